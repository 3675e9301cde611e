/*
 * Decodes a created rename request; only id is required, and status defaults to PENDING.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
data class RenameRequestCreated(
    val id: String,
    val requestedName: String = "",
    val status: String = "PENDING",
)

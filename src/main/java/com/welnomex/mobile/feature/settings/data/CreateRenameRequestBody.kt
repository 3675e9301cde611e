/*
 * Serializable request body holding the requested name and an optional reason.
 */
package com.welnomex.mobile.feature.settings.data

import kotlinx.serialization.Serializable

@Serializable
internal data class CreateRenameRequestBody(
    val requestedName: String,
    val reason: String? = null,
)

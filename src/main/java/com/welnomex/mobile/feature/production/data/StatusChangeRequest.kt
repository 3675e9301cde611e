/*
 * Serializable request body naming the target status, with an optional note that defaults to null.
 */
package com.welnomex.mobile.feature.production.data

import kotlinx.serialization.Serializable

@Serializable
data class StatusChangeRequest(
    val toStatus: String,
    val note: String? = null,
)

/*
 * Serializable request body carrying a single required message text string.
 */
package com.welnomex.mobile.feature.support.data

import kotlinx.serialization.Serializable

@Serializable
data class AddSupportMessageRequest(
    val body: String,
)

/*
 * Holds a serialized quote warning; only message is public, code stays private.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class QuoteWarning(
    private val code: String,
    val message: String,
)

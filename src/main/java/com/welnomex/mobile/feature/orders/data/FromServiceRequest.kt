/*
 * Serializable request payload with an index, a services version and an optional confirmation
 * flag.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * The confirmation flag defaults to null when not given, not false.
 */
@Serializable
data class FromServiceRequest(
    val index: Int,
    val servicesVersion: String,
    val confirmRemovesFromQuotation: Boolean? = null,
)

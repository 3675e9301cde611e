/*
 * Serializable customer rating row: revenue and average check in kopecks, plus order count; name
 * and last order time may be absent.
 */
package com.welnomex.mobile.feature.pricing.data

import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.serialization.Serializable

@OptIn(ExperimentalTime::class)
@Serializable
data class CustomerRatingItem(
    val customerId: String,
    val name: String = "",
    val revenueKopecks: Long,
    val ordersCount: Int,
    val avgCheckKopecks: Long,
    val lastOrderAt: Instant? = null,
)

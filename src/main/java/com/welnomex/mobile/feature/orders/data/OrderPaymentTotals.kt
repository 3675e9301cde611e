package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/**
 * Order totals in minor currency units. totalsVersion is optional in the payload
 * and defaults to null when absent.
 */
@Serializable
data class OrderPaymentTotals(
    val orderCurrency: String,
    val totalMinor: Long,
    val paidMinor: Long,
    val remainderMinor: Long,
    val ledgerVersion: Long,
    val totalsVersion: Long? = null,
)

package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

/** A recorded payment entry together with the order totals that go with it. */
@Serializable
data class OrderPaymentResult(
    val entry: OrderPaymentEntry,
    val totals: OrderPaymentTotals,
    /** Optional in the payload; defaults to false when absent. */
    val replayed: Boolean = false,
)

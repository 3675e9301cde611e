/*
 * Serializable result pairing an order with three counters, each zero when absent.
 */
package com.welnomex.mobile.feature.orders.data

import kotlinx.serialization.Serializable

@Serializable
data class OrderMarkupResponse(
    val order: OrderDetail,
    val recalculated: Int = 0,
    val skippedLocked: Int = 0,
    val skippedIncompatible: Int = 0,
) {
    /**
     * Copy with only the order replaced; counters carry over unchanged.
     */
    fun withOrder(detail: OrderDetail) = copy(
        order = detail,
        recalculated = recalculated,
        skippedLocked = skippedLocked,
        skippedIncompatible = skippedIncompatible,
    )
}

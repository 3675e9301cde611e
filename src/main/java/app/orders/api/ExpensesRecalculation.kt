/*
 * Carries an order detail with two lists of skipped entries, a count of excluded draft positions
 * and warning texts. toString prints every field under the Internal label.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.OrderDetail

data class ExpensesRecalculation(
    val order: OrderDetail,
    val skippedOverridden: List<String>,
    val skippedMissingItem: List<String>,
    val excludedDraftPositions: Int,
    val warnings: List<String>,
) {
    override fun toString(): String =
        "InternalExpensesRecalculation(order=$order, skippedOverridden=$skippedOverridden, " +
            "skippedMissingItem=$skippedMissingItem, excludedDraftPositions=$excludedDraftPositions, " +
            "warnings=$warnings)"
}

/*
 * Holds order prices together with a no-argument click callback; data-class equality compares that
 * callback by reference.
 */
package app.orders.ui

import app.transfer.OrderPrices as Prices

data class MoneyBlockInput(
    val prices: Prices,
    val onDetailedCalcClick: () -> Unit,
)

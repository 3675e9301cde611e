/*
 * Order-cost state once loaded: the cost breakdown, the currency to format it in, and an optional
 * note.
 */
package app.calculation

import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse

data class ContentState(val breakdown: OrderCostBreakdownResponse, val currency: CurrencyMeta, val costNote: String?) : OrderCostState {
    /**
     * Prints under the shorter name Content instead of ContentState.
     */
    override fun toString(): String = "Content(breakdown=$breakdown, currency=$currency, costNote=$costNote)"
}

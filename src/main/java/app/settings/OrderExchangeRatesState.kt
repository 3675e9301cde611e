@file:JvmName("ExchangeRates")

package app.settings

import api.result.Outcome
import com.welnomex.mobile.feature.settings.data.OrderExchangeRates
import kotlinx.coroutines.launch

/** The order payment exchange rates: [busy] while a load runs, then its [result]. */
data class OrderExchangeRatesState(
    val busy: Boolean = false,
    val result: Outcome<OrderExchangeRates>? = null,
)

/** Loads the rates in the holder's scope and stores the outcome, clearing busy. */
fun loadExchangeRates(holder: LinkStateHolder) {
    holder.scope.launch {
        val result = holder.repository.getOrderExchangeRates()
        holder.state.value = OrderExchangeRatesState(busy = false, result = result)
    }
}

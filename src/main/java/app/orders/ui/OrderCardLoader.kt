package app.orders.ui

import api.result.FailedResult
import api.result.Success
import app.navigation2.LambdaDispatcher
import app.network.modules.HttpHolder
import app.orders.api.OrderApiClient
import app.orders.api.loadOrderCost
import app.tenant.TenantCurrencyProvider
import app.transfer.OrderPrices
import com.welnomex.mobile.core.money.CurrencyMeta

/**
 * Loads the order card: the order, the tenant currency and, where the role may see cost, the
 * positions' prices from the order's cost breakdown.
 */
class OrderCardLoader(
    private val api: OrderApiClient,
    private val cost: HttpHolder,
    private val tenantCurrency: TenantCurrencyProvider,
    private val orderId: String,
    private val canSeeCost: Boolean,
) {
    /**
     * A failed price fetch keeps [preserved] and reports the prices as not refreshed; a role
     * without cost rights shows the order's own prices.
     */
    suspend fun load(preserved: OrderPrices): LoadedOrderCard {
        val order = when (val loaded = api.getOrder(orderId)) {
            is FailedResult -> return LoadedOrderCard(ErrorContent(loaded.failure), false)
            is Success -> loaded.value
        }
        val currency = runCatching { tenantCurrency.current() }.getOrDefault(CurrencyMeta.Unknown)
        if (!canSeeCost) return LoadedOrderCard(OrderContent(order, currency, OrderPrices.Empty), true)
        // navigation2's LambdaDispatcher (kind 3) prices the order from the breakdown, or keeps [preserved] when it failed.
        val breakdown = cost.loadOrderCost(orderId)
        return LoadedOrderCard(LambdaDispatcher(currency, breakdown, null, preserved, 3)(order) as OrderContent, breakdown is Success)
    }
}

/*
 * Groups five API clients and HTTP holders into one immutable value, with data-class equality and
 * copy.
 */
package app.calculation

import pelvabex.api.ApiClientHolder
import app.serializers.CalculationsApi
import app.serializers.CalculationsClient
import app.orders.api.OrderApiClient
import app.network.modules.HttpHolder

data class CalculationCardApis(
    val calculations: CalculationsApi,
    val catalog: CalculationsClient,
    val pelvaBex: ApiClientHolder,
    val cost: HttpHolder,
    val orders: OrderApiClient
)

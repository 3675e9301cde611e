package app.notifications.ui

import app.transfer.OrderPrices
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse

/** The order card's prices from the order's cost breakdown (kind 20; navigation2's LambdaDispatcher maps them so). */
class DispatchLambda(
    host: Any?,
    detail: Any?,
    fallback: Any?,
    kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        OrderPrices((value as OrderCostBreakdownResponse).positions.associate { it.calculationId to it.finalPriceKopecks })
}

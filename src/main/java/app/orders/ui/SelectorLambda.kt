package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderStatusHistoryItem

/** The key of a lazy list's item: [kind] 1 keys a status-history entry by its id. */
class SelectorLambda(private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? = (p1 as OrderStatusHistoryItem).id
}

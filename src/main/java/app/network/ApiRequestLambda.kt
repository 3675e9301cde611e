package app.network

import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderEditFields
import kotlin.coroutines.Continuation

/**
 * The order card's suspend call under the first commit's name (written from app.orders.ui.PaymentActionRef's
 * `ApiRequestContinuation(owner, fields, null, 7)`): kind 7 saves the contact fields. The bodies the first
 * commit kept for it stand in ApiRequestContinuation.kt.
 */
internal class ApiRequestContinuation(
    private val owner: OrderDetailViewModel,
    private val fields: OrderEditFields,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.saveFields(fields)
    }
}

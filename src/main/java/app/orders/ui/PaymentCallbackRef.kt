package app.orders.ui

import kotlin.coroutines.Continuation

/** Bound callbacks of the order screens, selected by [kind]. */
internal class PaymentCallbackRef(
    private val receiver: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            // Kinds 0 and 1 both reload with true.
            1 -> callReload(value)
            0 -> callReload(value)
            // Its other kind, a library callback, is in src/lib-halves.
            else -> Unit
        }

    // Runs the suspending reload with the continuation handed in by the caller.
    @Suppress("UNCHECKED_CAST")
    private fun callReload(continuation: Any?): Any? {
        // A suspend function can also be called as a plain function with a trailing Continuation.
        // The result is then either the value or the suspension marker, and the caller must handle
        // both.
        val reload: suspend (Boolean) -> Any? = (receiver as OrderDetailViewModel)::reload
        return (reload as (Boolean, Continuation<Any?>) -> Any?)(
            true,
            continuation as Continuation<Any?>,
        )
    }
}

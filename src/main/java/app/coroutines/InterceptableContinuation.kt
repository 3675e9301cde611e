/*
 * Continuation base that holds a coroutine context and caches the continuation wrapped for its
 * dispatcher. intercepted() builds that wrapper on its first call and returns the cached value
 * after that. releaseIntercepted() waits until the wrapper is no longer claimed, detaches any
 * cancellable continuation it holds, and then marks the cache with ReleasedContinuation.
 */
package app.coroutines

import app.concurrent.CancellableContinuation
import app.concurrent.Dispatcher
import kotlin.coroutines.Continuation
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

internal abstract class InterceptableContinuation(
    completion: Continuation<Any?>?,
    private val _context: CoroutineContext?,
) : BaseContinuation(completion) {
    private var intercepted: Continuation<Any?>? = null

    constructor(completion: Continuation<Any?>?) : this(completion, completion?.context)

    /**
     * Throws if neither an explicit context nor the completion's context was supplied.
     */
    override val context: CoroutineContext
        get() = _context!!

    fun intercepted(): Continuation<Any?> {
        val intercepted = this.intercepted
        return (
            if (intercepted == null) {
                val interceptor = this.context[ContinuationInterceptor]
                // A Dispatcher interceptor yields a DispatchedContinuation wrapper. With no
                // interceptor, the continuation itself is cached, so later calls skip the context
                // lookup.
                val c: Continuation<Any?> = (interceptor as Dispatcher?)?.let { dispatcher ->
                    DispatchedContinuation(dispatcher, this)
                } ?: this
                this.intercepted = c
                this.intercepted
            } else {
                intercepted
            }
        )!!
    }

    override fun releaseIntercepted() {
        val intercepted = this.intercepted
        // Nothing needs detaching when no wrapper was built or when the continuation stood as its
        // own intercepted value.
        if (intercepted != null && (intercepted !== this)) {
            // The interceptor must still be present in the context.
            this.context[ContinuationInterceptor]!!
            val dispatched = intercepted as DispatchedContinuation<Any?>
            // Wait while the continuation is still claimed.
            while (DispatchedContinuation.updater.get(dispatched) === UndecidedState.CLAIMED) {
                continue
            }
            val o = DispatchedContinuation.updater.get(dispatched)
            val cancellable = o as? CancellableContinuation<*>
            cancellable?.detach()
        }
        this.intercepted = ReleasedContinuation
    }
}

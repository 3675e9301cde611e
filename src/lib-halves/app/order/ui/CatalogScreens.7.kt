// Library members cut out of src/main/java/app/order/ui/CatalogScreens.7.kt (a minifier-merged facade that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import kotlin.coroutines.Continuation
import kotlin.coroutines.EmptyCoroutineContext

object CatalogScreens {

    /**
     * Any method other than exactly "GET" or "HEAD" counts as having a body, and the comparison is
     * case-sensitive.
     */
    fun hasRequestBody(method: String): Boolean = method != "GET" && method != "HEAD"

    /**
     * The cast relies on a suspend extension lambda taking the receiver and a continuation as its
     * two arguments. The result is either the block's value or the suspension marker.
     */
    fun <R, T> (suspend R.() -> T).invokeWithWrappedCompletion(receiver: R, completion: Continuation<T>): Any? {
        val context = completion.context
        // Wrap the completion in a continuation frame matching its context before invoking the block
        val wrapped =
            if (context === EmptyCoroutineContext) EmptyContextContinuation(completion) else ContextContinuation(completion, context)
        @Suppress("UNCHECKED_CAST")
        return (this as (R, Continuation<Any?>) -> Any?).invoke(receiver, wrapped)
    }
}

package app.orders.ui

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The job DeferredAction launches with two values and a kind (1 over the payments section's totals, 11 over the plan
 * form's view model), written from those two calls, the only lines that name it: no file holds the kinds' bodies, so
 * it keeps what it is handed and runs nothing more.
 */
class ResumableJob(
    val first: Any?,
    val second: Any?,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = Unit
}

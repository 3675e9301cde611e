/*
 * Runs a delayed flip of a shared MutableState flag as a hand-built suspend lambda. Variant 0
 * waits 700 ms and sets the flag false, but returns at once if the flag is already false; any
 * other variant waits 800 ms and sets it true. invoke makes a fresh copy through create and starts
 * it with a unit result, and invokeSuspend sends each run to the body chosen by variant.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.order

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** A flag set false after 700 ms (variant 0, only when it is true) or true after 800 ms (a LaunchedEffect body). */
@Suppress("UNCHECKED_CAST")
class DelayedToggleLambda(
    val toggle: MutableState<Any?>,
    completion: Continuation<*>?,
    val variant: Int
) : SuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * Holds 0 before the delay starts and 1 when the coroutine resumes after it; any other value
     * throws.
     */
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // The copy carries variant, so it runs the same body, and it starts again at label 0.
        val lambda = when (variant) {
            0 -> DelayedToggleLambda(toggle, completion, 0)
            else -> DelayedToggleLambda(toggle, completion, 1)
        }
        return lambda as Continuation<Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as CoroutineScope, completion as Continuation<*>) as DelayedToggleLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return when (variant) {
            0 -> hideAfterDelay(result)
            else -> showAfterDelay(result)
        }
    }

    private fun hideAfterDelay(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                // The flag is read as a Boolean, so any other stored value throws
                // ClassCastException here.
                if (!(toggle.value as Boolean)) {
                    return Unit
                }
                // The label is set before the delay starts, so that a resume enters branch 1 and
                // not the start again.
                label = 1
                // If the delay completes without suspending, control falls through and the flag is
                // set in the same call.
                if (suspend { delay(700L) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
            // getOrThrow rethrows a failed or cancelled delay, so the flag is then left unchanged.
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        toggle.value = false
        return Unit
    }

    private fun showAfterDelay(result: Result<Any?>): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                result.getOrThrow()
                label = 1
                if (suspend { delay(800L) }.startCoroutineUninterceptedOrReturn(this) === suspended) {
                    return suspended
                }
            }
            1 -> result.getOrThrow()
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        toggle.value = true
        return Unit
    }
}

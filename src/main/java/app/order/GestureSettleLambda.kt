/*
 * Runs a pointer-input coroutine that waits for the first touch and starts tracking only when the
 * touch lands within the owner's edgeWidth. It then passes control to decideSwipe. When the swipe
 * completes, it invokes the callback held in third only if the key from first is the same as at
 * the start and not null, the flag from second is true, and the two shared counters are equal.
 * Label 0 waits for the down, label 1 resumes with the down, and label 2 resumes with
 * decideSwipe's Boolean. scopeValue holds the receiver and savedValue holds the starting key
 * across suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.order

import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.foundation.gestures.awaitFirstDown
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.RestrictedSuspendLambda

/**
 * Pointer-input coroutine bodies run on a pointer scope; [variant] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class GestureSettleLambda(
    val owner: Any?,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    completion: Continuation<*>?,
    val variant: Int
) : RestrictedSuspendLambda(2, completion as Continuation<Any?>?), Function2<Any?, Any?, Any?> {

    /**
     * 0 at the start, 1 when resuming after awaitFirstDown, 2 when resuming after decideSwipe.
     */
    var label: Int = 0
    /**
     * Set by create to the receiver, and cleared once decideSwipe takes over, since later steps do
     * not read it.
     */
    var scopeValue: Any? = null
    /**
     * Holds the key read at the start of the gesture, so the label 2 path can compare it after
     * resuming.
     */
    var savedValue: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        // Each start gets a new instance, so the label and saved values never leak from an earlier
        // gesture.
        val lambda = GestureSettleLambda(owner, first, second, third, completion, variant)
        lambda.scopeValue = value
        return lambda as Continuation<Unit>
    }

    /**
     * The receiver must be the pointer scope (AwaitPointerEventScope). The coroutine starts with a unit result.
     */
    override fun invoke(receiver: Any?, completion: Any?): Any? {
        return (create(receiver as AwaitPointerEventScope, completion as Continuation<*>) as GestureSettleLambda)
            .invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        return settleFirst(result)
    }

    private fun settleFirst(result: Result<Any?>): Any? {
        val keySource = first as State<*>
        val state = owner as ApiClientHolder
        val suspended = COROUTINE_SUSPENDED
        val keyAtStart: String?
        val decision: Any?
        if (label == 2) {
            keyAtStart = savedValue as String?
            decision = result.getOrThrow()
        } else {
            val scope = scopeValue as AwaitPointerEventScope
            val downResult: Any?
            when (label) {
                0 -> {
                    result.getOrThrow()
                    label = 1
                    // requireUnconsumed is false, so a down that something else has already
                    // consumed still counts; the Initial pass sees it before child handlers do.
                    downResult = (AwaitPointerEventScope::awaitFirstDown as (AwaitPointerEventScope, Boolean, PointerEventPass, Continuation<Any?>) -> Any?)(scope, false, PointerEventPass.Initial, this)
                    if (downResult === suspended) {
                        return suspended
                    }
                }
                1 -> {
                    downResult = result.getOrThrow()
                }
                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val down = downResult as PointerInputChange
            val downX = down.position.x
            // The offset is reset for each new gesture, before decideSwipe writes to it.
            state.dragOffset = 0.0f
            val status =
                if (0.0f <= downX && downX <= state.edgeWidth) GestureStatus.POSSIBLE else GestureStatus.IDLE
            state.status = status
            // Only gestures starting within the edge area are tracked.
            if (status != GestureStatus.POSSIBLE) {
                return Unit
            }
            // The key is captured at the start, so a change during the drag blocks the callback
            // later.
            keyAtStart = (keySource.value as () -> Any?).invoke() as String?
            val tracker = VelocityTracker()
            // The down is seeded into the tracker, so the velocity includes the first sample.
            tracker.addPosition(down.uptimeMillis, down.position)
            scopeValue = null
            savedValue = keyAtStart
            // The key and label are stored before the call, so a suspended decideSwipe resumes
            // into the label 2 branch.
            label = 2
            decision = decideSwipe(scope, state, down, tracker, this)
            if (decision === suspended) {
                return suspended
            }
        }
        if (decision as Boolean) {
            val keyNow = (keySource.value as () -> Any?).invoke() as String?
            val allowed = ((second as State<*>).value as () -> Any?).invoke() as Boolean
            // The difference must be zero for the callback to run; for example, counters of 3 and
            // 2 block it.
            val pending = SharedCounters.primaryCounter.intValue - SharedCounters.secondaryCounter.intValue
            if (keyAtStart != null && keyAtStart == keyNow && allowed && pending == 0) {
                ((third as State<*>).value as () -> Any?).invoke()
            }
        }
        return Unit
    }
}

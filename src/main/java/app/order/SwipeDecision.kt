/*
 * decideSwipe follows one pointer after a down and returns whether an edge swipe should complete.
 * It is a hand-written suspend state machine that keeps scope, state, down and tracker in an
 * IdleContent continuation across suspensions: label 0 is the first entry and label 1 resumes
 * after each pointer event. Each event adds a velocity sample and updates dragOffset and
 * GestureStatus. POSSIBLE becomes CLAIMED or CANCELLED once the movement passes touchSlop. On
 * release, the swipe completes only if it is CLAIMED and either the offset reaches commitDistance,
 * or it reaches flingDistance with enough horizontal velocity. Every Boolean return first resets
 * the status to IDLE.
 */
@file:JvmName("SwipeDecisionKt")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.order

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.unit.Velocity
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Follows the pointer of [down] until it is lifted or the swipe is rejected, updating [state]
 * and [tracker]; resolves to whether the swipe should complete.
 */
fun decideSwipe(
    scope: AwaitPointerEventScope?,
    state: ApiClientHolder?,
    down: PointerInputChange?,
    tracker: VelocityTracker?,
    completion: Continuation<Any?>
): Any? {
    val continuation: IdleContent
    // A continuation of type IdleContent whose label has the sign bit set is reused with the bit
    // cleared; anything else is wrapped in a new IdleContent.
    if (completion is IdleContent && (completion.label and Int.MIN_VALUE) != 0) {
        continuation = completion
        continuation.label -= Int.MIN_VALUE
    } else {
        continuation = IdleContent(completion)
    }
    // On resume this holds the pointer event, or the failure, that the awaited call delivered.
    var event: Any? = continuation.result
    val suspended = COROUTINE_SUSPENDED
    var completed = true
    val pointerScope: AwaitPointerEventScope
    val swipeState: ApiClientHolder
    val velocityTracker: VelocityTracker
    val firstDown: PointerInputChange
    when (continuation.label) {
        0 -> {
            Result<Any?>(event).getOrThrow()
            // The arguments must be non-null only on first entry; on resume they are read from the
            // continuation, and the parameters are ignored.
            pointerScope = scope!!
            firstDown = down!!
            velocityTracker = tracker!!
            swipeState = state!!
            continuation.scope = pointerScope
            continuation.state = swipeState
            continuation.down = firstDown
            continuation.tracker = velocityTracker
            // All four values are saved before suspending, so branch 1 can restore them.
            continuation.label = 1
            event = awaitPointerEvent(pointerScope, PointerEventPass.Initial, continuation)
            if (event === suspended) {
                return suspended
            }
        }
        1 -> {
            velocityTracker = continuation.tracker
            firstDown = continuation.down
            swipeState = continuation.state
            pointerScope = continuation.scope
            Result<Any?>(event).getOrThrow()
        }
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    do {
        var match: PointerInputChange? = null
        // Only the change with the id of the original down is followed; if that pointer is missing
        // from an event, the gesture ends as not completed.
        for (candidate in (event as PointerEvent).changes as Iterable<*>) {
            if ((candidate as PointerInputChange).id == firstDown.id) {
                match = candidate
                break
            }
        }
        if (match == null) {
            swipeState.status = GestureStatus.IDLE
            return false
        }
        val position = match.position
        val uptime = match.uptimeMillis
        velocityTracker.addPosition(uptime, position)
        if (match.changedToUp()) {
            // Pointer lifted: the swipe completes when dragged far enough, or far enough and fast enough.
            if (swipeState.status == GestureStatus.CLAIMED) {
                match.consume()
            }
            // Passing Float.MAX_VALUE as the maximum lets the measured velocity through without
            // clamping.
            val velocityX = velocityTracker.calculateVelocity(Velocity(Float.MAX_VALUE, Float.MAX_VALUE)).x
            if (swipeState.status == GestureStatus.CLAIMED) {
                val offset = swipeState.dragOffset
                // For example, with commitDistance 100, flingDistance 48 and flingVelocity 600: an
                // offset of 120 completes, an offset of 60 at 700 completes, and an offset of 60
                // at 300 does not.
                if (!(offset >= swipeState.commitDistance) &&
                    (!(offset >= swipeState.flingDistance) || !(velocityX >= swipeState.flingVelocity))
                ) {
                    completed = false
                }
            } else {
                completed = false
            }
            swipeState.status = GestureStatus.IDLE
            return completed
        }
        // The delta is measured from the original down, not from the previous event, so dragOffset
        // is the total horizontal travel.
        val delta = position - firstDown.position
        val dx = delta.x
        val dy = delta.y
        val slop = swipeState.touchSlop
        val status = swipeState.status
        // IDLE and CANCELLED gestures leave the offset and status untouched here.
        if (status != GestureStatus.IDLE && status != GestureStatus.CANCELLED) {
            swipeState.dragOffset = dx
            if (status != GestureStatus.CLAIMED) {
                // With slop 8: dx 10 and dy 6 give CLAIMED, dx 5 and dy 12 give CANCELLED, dx -9
                // gives CANCELLED, and dx 5 and dy 3 keep POSSIBLE.
                val horizontal = dx > slop && dx >= Math.abs(dy)
                val vertical = Math.abs(dy) > slop && Math.abs(dy) > Math.abs(dx)
                val next = if (horizontal) {
                    GestureStatus.CLAIMED
                } else if (vertical || dx < -slop) {
                    GestureStatus.CANCELLED
                } else {
                    swipeState.status
                }
                swipeState.status = next
                if (next == GestureStatus.CLAIMED) {
                    // Moves are consumed from the moment of the claim onward, so handlers that run
                    // later see them as consumed.
                    match.consume()
                }
            } else {
                match.consume()
            }
        }
        // A pointer that is no longer pressed, but was not reported as up, also ends the gesture
        // as not completed.
        if (swipeState.status == GestureStatus.CANCELLED || !match.pressed) {
            swipeState.status = GestureStatus.IDLE
            return false
        }
        continuation.scope = pointerScope
        continuation.state = swipeState
        continuation.down = firstDown
        continuation.tracker = velocityTracker
        continuation.label = 1
        // If the next event is already available without suspending, the loop handles it in the
        // same call; otherwise suspension returns to the caller.
        event = awaitPointerEvent(pointerScope, PointerEventPass.Initial, continuation)
    } while (event !== suspended)
    return suspended
}

// AwaitPointerEventScope.awaitPointerEvent called with an explicit continuation, as the state machine above resumes it.
@Suppress("UNCHECKED_CAST")
private fun awaitPointerEvent(scope: AwaitPointerEventScope, pass: PointerEventPass, continuation: Continuation<Any?>): Any? =
    (AwaitPointerEventScope::awaitPointerEvent as (AwaitPointerEventScope, PointerEventPass, Continuation<Any?>) -> Any?)(scope, pass, continuation)

@JvmField
val minOffset: Float = 20f

@JvmField
val minFlingDistance: Float = 48f

@JvmField
val flingVelocity: Float = 600f

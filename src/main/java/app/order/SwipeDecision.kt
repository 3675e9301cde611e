package app.order

/**
 * Follows the pointer of [down] until it is lifted or the swipe is rejected, updating [state]
 * and [tracker]; resolves to whether the swipe should complete.
 */
fun decideSwipe(
    scope: m2.j0_2,
    state: ApiClientHolder,
    down: m2.w_2,
    tracker: n2.d_2,
    completion: qa.a_2
): Any? {
    val continuation: SwipeDecisionContinuation
    // The sign bit of label marks a resumption of this same continuation. It is cleared before
    // dispatch, and any other completion gets a new continuation.
    if (completion is SwipeDecisionContinuation && (completion.label and Int.MIN_VALUE) != 0) {
        continuation = completion
        continuation.label -= Int.MIN_VALUE
    } else {
        continuation = SwipeDecisionContinuation(completion)
    }
    var event: Any? = continuation.result
    val suspended = pa.a_2.COROUTINE_SUSPENDED
    var completed = true
    val pointerScope: m2.j0_2
    val swipeState: ApiClientHolder
    val velocityTracker: n2.d_2
    val firstDown: m2.w_2
    when (continuation.label) {
        0 -> {
            b7.o_2.s0(event)
            pointerScope = scope
            firstDown = down
            velocityTracker = tracker
            swipeState = state
            continuation.scope = pointerScope
            continuation.state = swipeState
            continuation.down = firstDown
            continuation.tracker = velocityTracker
            continuation.label = 1
            // Events are read in the Initial pass, so a claimed swipe consumes changes before
            // children see them.
            event = pointerScope.a(m2.o_2.Initial, continuation)
            if (event === suspended) {
                return suspended
            }
        }
        1 -> {
            velocityTracker = continuation.tracker
            firstDown = continuation.down
            swipeState = continuation.state
            pointerScope = continuation.scope
            b7.o_2.s0(event)
        }
        else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    // Each iteration handles one event for the tracked pointer and then waits for the next. It
    // ends by returning a result or by suspending.
    do {
        var match: m2.w_2? = null
        for (candidate in (event as m2.n_2).a as Iterable<*>) {
            if (m2.v_2.e((candidate as m2.w_2).a, firstDown.a)) {
                match = candidate
                break
            }
        }
        // Losing the tracked pointer id ends the gesture as not completed.
        if (match == null) {
            swipeState.status = GestureStatus.IDLE
            return false
        }
        val position = match.c
        val uptime = match.b
        (velocityTracker.j as b6.f_2).a(uptime, position)
        if (m2.v_2.d(match)) {
            // Pointer lifted: the swipe completes when dragged far enough, or far enough and fast enough.
            if (swipeState.status == GestureStatus.CLAIMED) {
                match.a()
            }
            // Velocity is computed with no upper bound. Only the x component is used.
            val velocityX = p3.w_2.b(velocityTracker.m(p3.x_2.p(Float.MAX_VALUE, Float.MAX_VALUE)))
            if (swipeState.status == GestureStatus.CLAIMED) {
                val offset = swipeState.dragOffset
                // Completion needs offset >= commitDistance, or offset >= flingDistance together
                // with velocity >= flingVelocity. For example, with 100, 48 and 600: offset 60 at
                // 700 completes, and offset 60 at 500 does not.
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
        val delta = y1.a_2.e(position, firstDown.c)
        val dx = java.lang.Float.intBitsToFloat((delta shr 32).toInt())
        val dy = java.lang.Float.intBitsToFloat((delta and 0xffffffffL).toInt())
        val slop = swipeState.touchSlop
        val status = swipeState.status
        // An IDLE or CANCELLED gesture neither updates the offset nor consumes changes.
        if (status != GestureStatus.IDLE && status != GestureStatus.CANCELLED) {
            swipeState.dragOffset = dx
            if (status != GestureStatus.CLAIMED) {
                // With slop 8: dx 10, dy 5 claims; dx 5, dy 12 cancels; dx -9 cancels. When dx
                // equals |dy|, the move counts as horizontal.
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
                    match.a()
                }
            } else {
                match.a()
            }
        }
        // A cancelled gesture, or a match whose d flag is false, ends the gesture as not
        // completed.
        if (swipeState.status == GestureStatus.CANCELLED || !match.d) {
            swipeState.status = GestureStatus.IDLE
            return false
        }
        // The locals are stored before suspending, because label 1 restores them from the
        // continuation.
        continuation.scope = pointerScope
        continuation.state = swipeState
        continuation.down = firstDown
        continuation.tracker = velocityTracker
        continuation.label = 1
        event = pointerScope.a(m2.o_2.Initial, continuation)
    } while (event !== suspended)
    return suspended
}

@JvmField
val minOffset: Float = 20f

@JvmField
val minFlingDistance: Float = 48f

@JvmField
val flingVelocity: Float = 600f

/*
 * Runs one of three suspendable input handlers over a CoroutineAction, chosen by kind, as a state
 * machine. label records which await the body is parked in, and scope carries the action across
 * suspensions. invoke builds a fresh instance through create and starts invokeSuspend. When an
 * await returns the suspension marker, the body returns it, and a later resume re-enters at the
 * saved label. Kind 0 passes the position of the first awaited snapshot to block, kind 1 sends a
 * flag per event forever, and kind 2 tracks a pressed snapshot's id and position in a Frame until
 * nothing is pressed.
 */
package app.sync

import api.result.awaitFirstResult
import api.result.unwrapFailure
import app.collect.LabelComposable
import app.continuation.Continuation
import app.coroutines.FunctionLambda
import app.events.ActionPhase
import app.events.CoroutineAction
import app.events.Snapshot
import app.events.ValueHolder
import app.events.WindowSize
import app.frames.Frame
import app.functions.Function1
import app.functions.Function2
import app.geometry.PackedVector2I
import app.mapping.FailureMapper
import app.order.ui.CoroutineSingletons

// kind selects which of the three merged lambda bodies runs
class SyncSuspendLambda(
    private val block: Any?,
    completion: Continuation<*>?,
    private val kind: Int,
) : FunctionLambda(2, completion), Function2<Any?, Continuation<Any?>, Any?> {
    /**
     * This is the resume point: 0 before the first run, afterwards the await the body is parked
     * in; a value the current kind does not use throws IllegalStateException.
     */
    private var label = 0
    /**
     * This is the CoroutineAction receiver; create stores it, and each resumed branch reloads it
     * from here because locals do not survive suspension.
     */
    private var scope: Any? = null

    /**
     * Each call yields a new instance with the same block and kind and the argument as scope, so
     * every invocation runs its own state from label 0.
     */
    override fun create(
        value: Any?,
        completion: Continuation<*>,
    ): Continuation<*> =
        when (kind) {
            0 -> {
                val continuation = SyncSuspendLambda(block, completion, 0)
                continuation.scope = value
                continuation
            }
            1 -> {
                val continuation = SyncSuspendLambda(block, completion, 1)
                continuation.scope = value
                continuation
            }
            else -> {
                val continuation = SyncSuspendLambda(block, completion, 2)
                continuation.scope = value
                continuation
            }
        }

    override fun invoke(
        p1: Any?,
        p2: Continuation<Any?>,
    ): Any? =
        when (kind) {
            0 -> (create(p1, p2) as SyncSuspendLambda).invokeSuspend(Unit)
            1 -> {
                (create(p1, p2) as SyncSuspendLambda).invokeSuspend(Unit)
                // Kind 1 leaves its body only by suspending or throwing, so reporting suspension
                // here matches whatever invokeSuspend returned.
                CoroutineSingletons.COROUTINE_SUSPENDED
            }
            else -> (create(p1, p2) as SyncSuspendLambda).invokeSuspend(Unit)
        }

    override fun invokeSuspend(result: Any?): Any? {
        var value = result
        // This holds the suspension marker, not a continuation; any await that returns it means
        // the body must return it unchanged.
        val continuation = CoroutineSingletons.COROUTINE_SUSPENDED
        when (kind) {
            0 -> {
                // The body was resumed after the release wait, so only the released snapshot is
                // left to consume.
                if (label == 2) {
                    unwrapFailure(value)
                } else {
                    val action: CoroutineAction
                    if (label == 0) {
                        unwrapFailure(value)
                        action = scope as CoroutineAction
                        scope = action
                        // label is set before awaiting so that a later resume enters the label 1
                        // branch carrying the result.
                        label = 1
                        value = awaitFirstResult(action, this)
                        if (value === continuation) return continuation
                    } else if (label == 1) {
                        action = scope as CoroutineAction
                        unwrapFailure(value)
                    } else {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    // The direct and the resumed paths meet here: the snapshot is consumed and
                    // block receives its position wrapped in PackedVector2I.
                    val snapshot = value as Snapshot
                    snapshot.consume()
                    (block as Function1<Any?, Any?>).invoke(PackedVector2I(snapshot.position))
                    // The action is not read after the release wait, so scope is cleared.
                    scope = null
                    label = 2
                    value = LabelComposable.awaitRelease(action, ActionPhase.Main, this)
                    if (value === continuation) return continuation
                }
                (value as Snapshot?)?.consume()
                return Unit
            }
            // Kind 1 never finishes normally: after each Initial-phase event it calls block and
            // then waits for the next one.
            1 -> {
                val action: CoroutineAction
                if (label == 0) {
                    unwrapFailure(value)
                    action = scope as CoroutineAction
                    scope = action
                    label = 1
                    value = action.awaitEvent(ActionPhase.Initial, this)
                    if (value === continuation) return continuation
                } else if (label == 1) {
                    action = scope as CoroutineAction
                    unwrapFailure(value)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    // block receives true when FailureMapper.isHandled returns false for the
                    // holder, and false otherwise.
                    val holder = value as ValueHolder
                    (block as Function1<Any?, Any?>).invoke(!FailureMapper.isHandled(holder))
                    scope = action
                    label = 1
                    value = action.awaitEvent(ActionPhase.Initial, this)
                    if (value === continuation) return continuation
                }
            }
            else -> {
                // Kind 2 casts block to the Frame whose active id and position it keeps updated.
                val frame = block as Frame
                val action: CoroutineAction
                val snapshot: Snapshot
                if (label == 0) {
                    unwrapFailure(value)
                    action = scope as CoroutineAction
                    scope = action
                    label = 1
                    // This waits for a down event; when it returns without suspending, the
                    // snapshot is recorded here exactly as the label 1 branch records it after a
                    // resume.
                    value = LabelComposable.awaitDown(action, this, 2)
                    if (value === continuation) return continuation
                    snapshot = value as Snapshot
                    frame.activeId = snapshot.id
                    frame.activePosition = snapshot.position
                    scope = action
                    label = 2
                    value = action.awaitEvent(ActionPhase.Main, this)
                    if (value === continuation) return continuation
                } else if (label == 1) {
                    action = scope as CoroutineAction
                    unwrapFailure(value)
                    snapshot = value as Snapshot
                    frame.activeId = snapshot.id
                    frame.activePosition = snapshot.position
                    scope = action
                    label = 2
                    value = action.awaitEvent(ActionPhase.Main, this)
                    if (value === continuation) return continuation
                } else if (label == 2) {
                    action = scope as CoroutineAction
                    unwrapFailure(value)
                } else {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                while (true) {
                    // Only pressed snapshots count, and an event with none pressed ends the
                    // tracking.
                    val unread =
                        (value as ValueHolder).snapshots
                            .filter(Snapshot::pressed)
                    // This prefers the pressed snapshot that WindowSize.same links to the active
                    // id, else the first pressed one; for example, pressed ids [5, 9] with no
                    // match move the frame to 5.
                    val nearAnchor = unread.firstOrNull { WindowSize.same(it.id, frame.activeId) } ?: unread.firstOrNull()
                    if (nearAnchor != null) {
                        frame.activeId = nearAnchor.id
                        frame.activePosition = nearAnchor.position
                    }
                    // With nothing pressed, the frame keeps its last position but activeId becomes
                    // -1, and the handler returns Unit.
                    if (unread.isEmpty()) {
                        frame.activeId = -1L
                        return Unit
                    }
                    scope = action
                    label = 2
                    value = action.awaitEvent(ActionPhase.Main, this)
                    if (value === continuation) return continuation
                }
            }
        }
    }
}

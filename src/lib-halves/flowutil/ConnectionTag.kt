// Library cases cut out of src/main/java/flowutil/ConnectionTag.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.content.Context
import androidx.compose.runtime.composeRuntimeError
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.runtime.snapshots.SnapshotStateObserver
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.text.TextRange
import app.flags.ObserverSet
import app.scroll.ScrollByTask
import app.scroll.ScrollTarget
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.launch
import m0.a_2
import app.ui.compose.k
import v0.m_2
import v0.r_2
import v0.s0_2

// ...
            0 ->
                with(payload as FlowCollectorState) {
                    // Kind 0 is one step of a fold over the emitting coroutine's context. Each
                    // element that matches the collection context adds one. Any other mismatch
                    // sets the count to Int.MIN_VALUE, so later increments keep it far below any
                    // real count.
                    var collectorIndex = p1 as Int
                    val element = p2 as CoroutineContext.Element
                    val key = element.key
                    val previousState = collectContext[key]
                    // For the Job element, the new job must lead back to the collecting job
                    // through scope coroutines only; otherwise check throws IllegalStateException
                    // with the flow-invariant message.
                    if (key === Job.Key) {
                        val previousJob = previousState as Job?
                        val newJob = element as Job?

                        // Walks up through scope coroutines until the expected job or a non-scope job is reached
                        fun Job?.findRootJob(): Job? {
                            var current = this
                            // The walk stops at the expected job, at null, or at the first job
                            // that is not a ScopeCoroutine. A scope coroutine without a parent
                            // handle yields null, which passes the check only when previousJob is
                            // null too.
                            while (current != null && current !== previousJob && current is ScopeCoroutine<*>) {
                                val handle = current.parentHandle ?: return null
                                current = handle.parent
                            }
                            return current
                        }

                        val actualRootJob = newJob.findRootJob()
                        check(actualRootJob === previousJob) {
                            "Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of " +
                                actualRootJob + ", expected child of " + previousJob +
                                ".\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        }

                        // The Job counts only when the collection context had one; two null jobs
                        // pass the check without adding to the count.
                        if (previousJob != null) collectorIndex++
                    } else if (element != previousState) {
                        collectorIndex = Int.MIN_VALUE
                    } else {
                        collectorIndex++
                    }
                    collectorIndex
                }
// ...
            1 ->
                with(payload as SnapshotStateObserver) {
                    // Kind 1 records the set of changed states from an apply notification; the
                    // snapshot argument is not read.
                    val holded = p1 as Set<*>

                    @Suppress("UNUSED_VARIABLE")
                    val notification = p2 as Snapshot

                    while (true) {
                        val oldSets = pendingChanges.get()
                        // pendingChanges grows from null to a single set, and then to a list of
                        // sets. compareAndSet retries whenever another thread replaced the value
                        // after get, so no set is dropped.
                        val newSets: Any =
                            when (oldSets) {
                                null -> holded
                                is Set<*> -> listOf(oldSets, holded)
                                is List<*> -> oldSets + listOf(holded)
                                else -> composeRuntimeError("Unexpected notification")
                            }
                        if (pendingChanges.compareAndSet(oldSets, newSets)) break
                    }

                    // Notifications are queued on onChangedExecutor only when drainChanges returns
                    // true.
                    if (drainChanges()) {
                        onChangedExecutor {
                            sendNotifications()
                        }
                    }
                }
// ...
            10 ->
                with(payload as Ref.LongRef) {
                    val change = p1 as PointerInputChange
                    val offset = p2 as Offset
                    // Kind 10 consumes the pointer change and stores the offset's packed Long in
                    // the ref.
                    change.consume()
                    element = offset.packedValue
                }
// ...
            11 ->
                with(payload as s0_2) {
                    val scope = p1 as a_2
                    val context = p2 as Context

                    // Kind 11 passes the pair from d(), or two nulls when d() returns null, as the
                    // text and range to r_2.a, together with w and a kind 9 k callback bound to
                    // this receiver and the context.
                    val state = d()

                    r_2.a(
                        scope,
                        context,
                        false,
                        state?.first as AnnotatedString?,
                        state?.second as TextRange?,
                        w,
                        k(9, this, context),
                    )
                }
// ...
            12 ->
                with(payload as LayoutCoordinates) {
                    val original = p1 as m_2
                    val other = p2 as m_2
                    val originalBounds = original.c()
                    val otherBounds = other.c()

                    // For each bound, its top-left and bottom-right corners are taken in this
                    // layout's coordinates; a null bound collapses to a 0×0 box at the zero
                    // offset.
                    val originalChildOriginInRoot =
                        if (originalBounds != null) localPositionOf(originalBounds, Offset.Zero) else Offset.Zero
                    val originalChildSegmentInRoot =
                        if (originalBounds != null) {
                            Offset(
                                originalChildOriginInRoot.x + originalBounds.size.width,
                                originalChildOriginInRoot.y + originalBounds.size.height,
                            )
                        } else {
                            Offset.Zero
                        }
                    val otherChildOriginInRoot =
                        if (otherBounds != null) localPositionOf(otherBounds, Offset.Zero) else Offset.Zero
                    val otherChildSegmentInRoot =
                        if (otherBounds != null) {
                            Offset(
                                otherChildOriginInRoot.x + otherBounds.size.width,
                                otherChildOriginInRoot.y + otherBounds.size.height,
                            )
                        } else {
                            Offset.Zero
                        }

                    // Overlap along each axis is clamped at 0; for example, rows 0..100 and
                    // 60..160 overlap by 40, which is less than half of either 100-high item.
                    val originalHeight = originalChildSegmentInRoot.y - originalChildOriginInRoot.y
                    val originalWidth = originalChildSegmentInRoot.x - originalChildOriginInRoot.x
                    val otherHeight = otherChildSegmentInRoot.y - otherChildOriginInRoot.y
                    val otherWidth = otherChildSegmentInRoot.x - otherChildOriginInRoot.x
                    val intersectionHeight =
                        maxOf(
                            0f,
                            minOf(originalChildSegmentInRoot.y, otherChildSegmentInRoot.y) -
                                maxOf(originalChildOriginInRoot.y, otherChildOriginInRoot.y),
                        )
                    val intersectionWidth =
                        maxOf(
                            0f,
                            minOf(originalChildSegmentInRoot.x, otherChildSegmentInRoot.x) -
                                maxOf(originalChildOriginInRoot.x, otherChildOriginInRoot.x),
                        )
                    // Items sharing at least half of a row but not half of a column are ordered left to right,
                    // all others top to bottom.
                    if ((intersectionHeight >= originalHeight * 0.5f || intersectionHeight >= otherHeight * 0.5f) &&
                        intersectionWidth < originalWidth * 0.5f &&
                        intersectionWidth < otherWidth * 0.5f
                    ) {
                        // Example: two 100×100 items at (0, 0) and (120, 20) overlap by 80 in
                        // height, which is at least 50, and by 0 in width, which is below 50, so x
                        // decides and the first sorts before the second (-1).
                        originalChildOriginInRoot.x.compareTo(otherChildOriginInRoot.x)
                    } else {
                        // A zero-width item never takes the row branch, because no width overlap
                        // is below half of zero.
                        originalChildOriginInRoot.y.compareTo(otherChildOriginInRoot.y)
                    }
                }
// ...
            19 ->
                with(payload as Ref.FloatRef) {
                    val change = p1 as PointerInputChange
                    val amount = p2 as Float
                    // Kind 19 consumes the change and keeps the drag amount in the float ref.
                    change.consume()
                    element = amount
                }
// ...
            20 ->
                with(payload as ScrollTarget) {
                    val dx = p1 as Float
                    val dy = p2 as Float

                    // Kind 20 launches ScrollByTask in the target's scope and returns true without
                    // waiting for the scroll.
                    scope.launch(block = ScrollByTask(this, dx, dy, null))
                    true
                }
// ...
            else ->
                with(payload as ObserverSet) {
                    val key = p1
                    val enabled = p2 as Boolean

                    // Each observer's flag under key is updated with whether enabled differs from
                    // its current value; a missing entry counts as false, so enabled true then
                    // gives true.
                    for (observer in observers) {
                        val current = observer.flags.values[key] == true
                        observer.flags.update(key, enabled != current)
                    }
                }

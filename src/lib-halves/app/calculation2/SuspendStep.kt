// Library cases cut out of src/main/java/app/calculation2/SuspendStep.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
// compose-foundation: interaction emits (5, 6), indication collection (7), ripple animation (8), interaction collection (9),
// drag (12), gesture receive and loop (13, 14), scroll (15), fling velocity (16, 17), dismiss animation (18);
// androidx.room: inserts of stored entries (10, 11).
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import blocks.DragBlocks
import collectors.IndicationCollectors
import dismiss.DismissController
import gestures.DragRequest
import gestures.DragStateHolder
import gestures.FlingFinisher
import gestures.GestureEvent
import gestures.GestureThresholds
import gestures.ScrollDriver
import gestures.ScrollDriverScope
import gestures.ScrollNode
import gestures.VelocityEvent
import indication.IndicationNode
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.isActive
import listeners.InteractionCollectors
import motion.AnimationHolder
import records.StoredEntry
import storage.LocalStore
import storage.StoredRecord
import targets.InteractionTarget
import tasks.BackgroundTasks
import tracking.GestureEventLoop

            /**
             * emit is a suspending call, so this case returns only after the source has taken the
             * interaction; case 6 below does the same thing.
             */
            5 -> (first as MutableInteractionSource).let { source ->
                (second as Interaction).let { interaction ->
                    source.emit(interaction)
                }
            }

            6 -> (first as MutableInteractionSource).let { source ->
                (second as Interaction).let { interaction ->
                    source.emit(interaction)
                }
            }

            /**
             * Collects the node's interaction flow with a collector built from the node and the
             * surrounding scope; collect suspends until the flow completes or this coroutine is
             * cancelled.
             */
            7 -> (second as IndicationNode).let { node ->
                node.interactionSource.interactions.collect(IndicationCollectors(5, node, scope))
            }

            /**
             * animateTo suspends until the animatable reaches 0 under the given spec, and throws a
             * cancellation exception if another animation interrupts it.
             */
            8 -> (first as AnimationHolder).let { holder ->
                (second as AnimationSpec<Float>).let { spec ->
                    holder.animatable.animateTo(0.0f, spec)
                }
            }

            /**
             * Collects the source's interactions with a collector made for the target; like case
             * 7, this suspends for as long as the flow keeps running.
             */
            9 -> (first as MutableInteractionSource).let { source ->
                (second as InteractionTarget).let { target ->
                    source.interactions.collect(InteractionCollectors(4, target))
                }
            }

            /**
             * Cases 10 and 11 pass the cast object straight to the DAO, so a wrong argument type
             * fails with ClassCastException before any database work starts.
             */
            10 -> (first as LocalStore).let { store ->
                (second as StoredEntry).let { entry ->
                    store.dao().insertEntry(entry)
                }
            }

            11 -> (first as LocalStore).let { store ->
                (second as StoredRecord).let { record ->
                    store.dao().insertRecord(record)
                }
            }

            /**
             * Runs the drag block through mutateWith at UserInput priority on the state's drag
             * scope, so the mutex can weigh this drag against other mutations of the same state.
             */
            12 -> (first as DragStateHolder).let { state ->
                (second as DragRequest).let { request ->
                    state.mutex.mutateWith(
                        state.dragScope,
                        MutatePriority.UserInput,
                        DragBlocks(state, request, null, 23),
                    )
                }
            }

            /**
             * A helper job runs alongside the wait, and the finally cancels it whether receive
             * returns, throws or is cancelled, so the job never outlives the wait.
             */
            13 -> (second as Channel<GestureEvent>).let { events ->
                val job = scope.launch(block = BackgroundTasks(2, null))
                try {
                    // receive suspends until an event arrives and throws if the channel is closed.
                    return events.receive()
                } finally {
                    job.cancel()
                }
            }

            14 -> (second as GestureEventLoop).let { loop ->
                try {
                    // Handles one event per pass until the scope is cancelled; both thresholds are
                    // converted to pixels on every pass, so a change in density takes effect from
                    // the next event.
                    while (scope.coroutineContext.isActive) {
                        val event = loop.events.receive()
                        val primary = loop.density.toPx(GestureThresholds.primary)
                        val secondary = loop.density.toPx(GestureThresholds.secondary)
                        loop.process(loop.target, event, primary, secondary)
                    }
                } finally {
                    // Clears the session however the loop ends, including by cancellation or by a
                    // closed channel.
                    loop.session = null
                }
            }

            15 -> (first as ScrollDriver).let { driver ->
                (second as suspend ScrollDriverScope.() -> Unit).let { block ->
                    driver.scroll(MutatePriority.UserInput, block)
                }
            }

            16 -> (first as VelocityEvent).let { event ->
                (second as ScrollNode).let { node ->
                    val sign = if (event.reversed) -1.0f else 1.0f
                    val driver = node.scrollDriver
                    // Two floats packed in one Long; both are multiplied by the sign.
                    val packed = event.velocity
                    // The high 32 bits hold x and the low 32 bits hold y; with reversed set, a
                    // packed (3f, -2f) becomes (-3f, 2f) before dispatch.
                    val x = Float.fromBits((packed shr 32).toInt()) * sign
                    val y = Float.fromBits((packed and 0xffffffffL).toInt()) * sign
                    // Masking y to its low 32 bits stops the sign extension of a negative y from
                    // overwriting the x half.
                    val scaled = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)
                    driver.dispatchVelocity(scaled, false)
                }
            }

            /**
             * join returns normally even when the job failed or was cancelled, so the finisher
             * always runs after the job has ended, unless this coroutine itself is cancelled.
             */
            17 -> (first as Job).let { job ->
                job.join()
                (second as FlingFinisher).finish()
            }

            18 -> (first as DismissController).let { controller ->
                val animator = controller.offsetAnimator
                // Animates by the negated offset to bring it back to 0, e.g. offset 40 gives
                // animateBy(-40); the visibility flag and the callback change only after animateBy
                // returns.
                animator.animateBy(0.0f - animator.offset)
                controller.visibility.shown.value = false
                (second as Runnable).run()
            }


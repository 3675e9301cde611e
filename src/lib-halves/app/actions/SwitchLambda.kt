// Library cases cut out of src/main/java/app/actions/SwitchLambda.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real library from the registry supplies them.
import android.view.View
import androidx.lifecycle.LifecycleOwner
import app.backhandler.ActionAwareListener
import app.backhandler.BackCallbackListener
import app.backhandler.DisposeAction
import app.channel.Subscriber
import app.collection.ScatterSet
import navigation.NavigationBinder
import app.flow.DisposableEffectScope
import app.flow.FlowEntry
import app.flow.ShutdownController
import app.flow.ShutdownState
import app.flow.State
import app.flow.Subscriptions
import app.flow.ValueSink
import app.formula.Constraints
import app.formula.PackedInts
import app.formula.PackedSize
import app.formula.ScreenDensity
import app.graph.hierarchyOf
import app.layout2.ItemFactory
import app.layout2.LaneMeasures
import app.layout3.PathMeasureHolder
import app.layout3.Placeable
import app.navigation.NavDestination
import app.navigation.NavGraph
import app.navigation.NavOptionsDraft
import app.navigation.NavigateScope
import app.navigation.RouteController
import app.navigation.compose.ComposableNavigator
import app.navigation.compose.OwnerEffectResult
import app.navigation2.LaneMeasurer
import app.saveable.SaveableEntry
import saveable.SaveableStateRegistry
import app.ui.actions.ActionResult
import app.ui.form.FormHolder
import app.ui.form.ListState
import app.ui.form.TrackerHolder
import app.ui.util.InsetPlacement
import app.ui.util.OffsetPlacement
import app.ui.util.SizedPlacement
import app.ui.util.ViewAttachment
import java.util.concurrent.CancellationException
// ...
    /** Kind 29: passes the height of a packed size, converted with the density and increased by 8, to the wrapped function. */
    constructor(outer: Function1<*, *>, captured: ScreenDensity) : this(29, outer, captured)
// ...
            3 -> {
                // Kind 3 appends a FlowEntry pairing the value with a subscriber, which may be
                // null.
                val subs = outer as Subscriptions
                val subscriber = captured as Subscriber?
                subs.entries.add(FlowEntry(value, subscriber))
                Unit
            }
// ...
            4 -> {
                @Suppress("UNCHECKED_CAST")
                val registry = outer as Set<Any?>
                val subs = captured as Subscriptions
                // Values missing from the registry set leave pending untouched.
                if (registry.contains(value)) {
                    // An index entry is either one Subscriber or a ScatterSet of them, and each
                    // found subscriber is added to pending.
                    val found = subs.index.get(value)
                    val cancelled = subs.pending
                    if (found != null) {
                        if (found is ScatterSet<*>) {
                            // Walks the set's slot groups and adds every occupied element.
                            val elements = found.elements
                            val metadata = found.metadata
                            // The last metadata word is left out of the walk; with 3 words
                            // lastIndex is 1, so groups 0 and 1 are visited.
                            val lastIndex = metadata.size - 2
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // Only groups that pass this whole-word test are scanned byte
                                    // by byte; the others are skipped in one step.
                                    if ((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                                        // For i below lastIndex, i - lastIndex is negative, its
                                        // inverse is non-negative and the shift gives 0, so count
                                        // is 8; at i == lastIndex the inverse of 0 is -1, the
                                        // shift gives 1 and count is 7.
                                        val count = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (slotIndex in 0 until count) {
                                            // A low byte below 128 marks a filled slot, and
                                            // element index i*8 + slotIndex matches it.
                                            if ((slot and 0xffL) < 128L) {
                                                cancelled.add(elements[(i shl 3) + slotIndex] as Subscriber)
                                            }
                                            slot = slot shr 8
                                        }
                                        // A count below 8 occurs only in the final group, so the
                                        // walk ends there.
                                        if (count != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            cancelled.add(found as Subscriber)
                        }
                    }
                }
                Unit
            }
// ...
            5 -> {
                val flow = outer as ValueSink
                @Suppress("UNCHECKED_CAST")
                val target = captured as ScatterSet<Any?>?
                flow.record(value)
                target?.add(value)
                Unit
            }
// ...
            6 -> {
                val sc = outer as ShutdownController
                val cause = captured as Throwable?
                val supp = value as Throwable?
                synchronized(sc.lock) {
                    // The lock keeps closeCause and the ShutDown state consistent with each other,
                    // and a second throwable is attached only when both exist and it is not a
                    // cancellation.
                    if (cause != null && supp != null && supp !is CancellationException) {
                        cause.addSuppressed(supp)
                    }
                    sc.closeCause = cause
                    sc.state.value = ShutdownState.ShutDown
                }
                Unit
            }
// ...
            7 -> {
                val dest = outer as NavDestination
                val navController = (captured as RouteController).navController
                val scope = value as NavigateScope
                val b = scope.options
                // Enter and exit animations are cleared for every navigation handled here.
                b.enterAnim = 0
                b.exitAnim = 0
                if (dest is NavGraph) {
                    // Pops up to the graph's start destination unless the current destination's parent is in this graph's hierarchy.
                    if (dest.hierarchyOf().none { it == navController.currentDestination()?.parent }) {
                        @Suppress("UNCHECKED_CAST")
                        val nextStart = FinishListener(7) as (NavDestination) -> NavDestination?
                        scope.popUpToId = generateSequence(navController.graph(), nextStart).last().info.id
                        scope.inclusive = false
                        val draft = NavOptionsDraft()
                        draft.saveState = true
                        // inclusive is then taken from a fresh NavOptionsDraft, while saveState is
                        // set to true.
                        scope.inclusive = draft.inclusive
                        scope.saveState = draft.saveState
                    }
                }
                Unit
            }
// ...
            8 -> {
                val manager = outer as NavigationBinder
                val listener = captured as ActionAwareListener
                val disposableEffectScope = value as DisposableEffectScope
                // Registration happens when the effect enters, and the returned DisposeAction of
                // kind 0 holds the manager and listener for disposal.
                manager.register(listener)
                DisposeAction(0, manager, listener)
            }
// ...
            9 -> {
                val manager = outer as NavigationBinder
                val listener = captured as BackCallbackListener
                val disposableEffectScope = value as DisposableEffectScope
                // Same as kind 8, but for a back-callback listener, with dispose kind 1.
                manager.register(listener)
                DisposeAction(1, manager, listener)
            }
// ...
            10 -> {
                val r = outer as OffsetPlacement
                val pl = captured as Placeable
                val measure = value as PathMeasureHolder
                // The reversed flag chooses the placement direction, and both bounds are converted
                // to pixels first.
                if (r.reversed) measure.placeReversed(pl, measure.toPx(r.start), measure.toPx(r.end))
                else measure.placeForward(pl, measure.toPx(r.start), measure.toPx(r.end))
                Unit
            }
// ...
            11 -> {
                val config = outer as SizedPlacement
                val pl = captured as Placeable
                val measure = value as PathMeasureHolder
                // The high 32 bits hold the width and the low 32 bits the height, so a packed
                // 0x0000006400000032 gives 100 by 50.
                val d = (config.size.invoke(measure) as PackedInts).packedValue
                val intW = (d shr 32).toInt()
                val intH = (d and 0xffffffffL).toInt()
                if (config.fixed) measure.placeFixed(pl, intW, intH)
                else measure.placeFixedOffset(pl, intW, intH)
                Unit
            }
// ...
            12 -> {
                val r = outer as InsetPlacement
                val pl = captured as Placeable
                val measure = value as PathMeasureHolder
                // Same as kind 10, except that the inset flag chooses the direction.
                if (r.inset) measure.placeReversed(pl, measure.toPx(r.start), measure.toPx(r.end))
                else measure.placeForward(pl, measure.toPx(r.start), measure.toPx(r.end))
                Unit
            }
// ...
            13 -> {
                val attachment = outer as ViewAttachment
                val v = captured as View
                val r = value as DisposableEffectScope
                // The view is attached at once, and DisposeAction kind 2 keeps the attachment and
                // view for disposal.
                attachment.attach(v)
                DisposeAction(2, attachment, v)
            }
// ...
            14 -> {
                val store = outer as State
                val navigator = captured as ComposableNavigator
                val disposableEffectScope = value as DisposableEffectScope
                // Nothing happens on entry; the only work is the DisposeAction built from the
                // store and navigator.
                DisposeAction(4, store, navigator)
            }
// ...
            15 -> {
                val r = outer as RouteController
                val owner = captured as LifecycleOwner
                val scope = value as DisposableEffectScope
                val navController = r.navController
                val observer = navController.lifecycleObserver
                // The observer moves only when the owner changes, so recomposing with the same
                // owner cannot register it twice; a null previous owner is skipped.
                if (owner != navController.lifecycleOwner) {
                    navController.lifecycleOwner?.lifecycle?.removeObserver(observer)
                    navController.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                OwnerEffectResult()
            }
// ...
            21 -> {
                val measurer = outer as LaneMeasurer
                val measures = captured as LaneMeasures
                val line = measurer.lineOf(value as Int)
                var itemIndex = line.firstIndex
                val spans = line.spans
                val list = ArrayList<Pair<Int, Constraints>>(spans.size)
                var lane = 0
                // Each span starts at the running lane, and the lane then advances by that span:
                // with spans 1 and 2 and firstIndex 5 this gives item 5 at lane 0 and item 6 at
                // lane 1.
                for (i in 0 until spans.size) {
                    val span = spans[i].packedValue.toInt()
                    list.add(Pair(itemIndex, Constraints(measures.childConstraints(lane, span))))
                    itemIndex++
                    lane += span
                }
                list
            }
// ...
            22 -> {
                val measures = outer as LaneMeasures
                val factory = captured as ItemFactory
                val index = value as Int
                val span = measures.measurer.spanOf(index)
                // A single item is always measured from lane 0 with its own span.
                val constraints = measures.childConstraints(0, span)
                factory.createItem(index, 0, span, factory.itemCount, constraints)
            }
// ...
            23 -> {
                val state = outer as ListState
                val hostController = captured as TrackerHolder
                val result = value as ActionResult
                // The handle is closed and cleared, then any waiting completion is completed and
                // dropped; null fields are skipped.
                state.actionHandle?.close()
                state.actionHandle = null
                hostController.completion?.complete(Unit)
                hostController.completion = null
                Unit
            }
// ...
            24 -> {
                val heldData = outer as FormHolder
                val key = captured
                val scope = value as DisposableEffectScope
                // The key stays active until DisposeAction kind 5 runs for this holder and key.
                heldData.activeKeys.add(key)
                DisposeAction(5, heldData, key)
            }
// ...
            25 -> {
                val registry = outer as SaveableStateRegistry
                val target = captured as SaveableEntry
                val initialData = value as Map<*, *>
                // Builds a holder that ties the registry and entry to the restored data map.
                FormHolder(registry, initialData, target)
            }
// ...
            else -> {
                // Kind 29 takes the low 32 bits of the packed size, converts them with the
                // density, adds 8.0 and discards the wrapped function's result.
                @Suppress("UNCHECKED_CAST")
                (outer as (Any?) -> Any?).invoke(
                    (captured as ScreenDensity).toDp(((value as PackedSize).packedValue and 0xffffffffL).toInt()) + 8.0
                )
                Unit
            }

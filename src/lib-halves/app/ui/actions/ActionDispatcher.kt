// Library cases cut out of src/main/java/app/ui/actions/ActionDispatcher.kt (a merged class that held app and library code),
// kept verbatim and never compiled: the real libraries from the registry (compose-ui, compose-foundation, compose-animation,
// compose-runtime-retain) supply them. Matched in the pinned jars: 0 compose-ui's "OnPositionedDispatch" trace, 1 the
// MutableState<Unit> poke of ObservableScopeInvalidator.invalidateScope, 2 InputMethodManagerImpl's imm, 3
// TextInputServiceAndroid's baseInputConnection, 4 NestedScrollNode's nested coroutine scope, 7 LayoutNode's dirty marking
// of its consumers and its measure/layout requests (6 handles the same consumer type), 8 the layout passes' invalidation, 9 PopupLayout's
// canCalculatePosition, 10 AnimatedVisibility's exit-finished check, 11 AndroidPlatformTextInputSession's scope cancel,
// 13 ManagedRetainedValuesStore's install (its message).
import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import app.collection.ItemList
import app.collection.ItemVector
import app.concurrent.TaskScope
import app.concurrent.TaskScopes
// ...
import app.diagnostics.ComposerDiagnostics
import app.dialog.DialogHost
import app.events.ActionKind
import app.flow.GraphicsContext
import app.input.LoadState
import app.layout3.Consumer2
import app.layout3.OrderLoadedState
import app.mapping3.ContinuationState
import app.nodes.HeaderState
import app.orders.markup.OrderSheetController
import app.platform.DeletionTarget
import app.platform.OrderLoadingState
import app.store.ManagedValuesStore
import app.transition.ExitState
// ...
            0 -> {
                // The pending-dispatch reference is cleared before the onPositioned callbacks run,
                // so any check of it during dispatch sees nothing scheduled. The finally block
                // closes the trace section even when a callback throws.
                val captured = target as ModifierHelper
                captured.scheduledDispatch = null
                Trace.beginSection("OnPositionedDispatch")
                try {
                    captured.dispatchOnPositioned()
                } finally {
                    Trace.endSection()
                }
                return Unit
            }
            1 -> {
                val captured = target as ActionKind
                // Case 1 carries no data: writing Unit into the trigger is its only effect, and
                // the case returns Unit.
                captured.trigger.setValue(Unit)
                return Unit
            }
            2 -> {
                val captured = target as GraphicsContext
                // The host must be a View, or this cast throws ClassCastException. The manager is
                // fetched through that view's context under the "input_method" service name.
                val view = captured.host as View
                return view.getContext().getSystemService("input_method") as InputMethodManager
            }
            3 -> {
                val captured = target as LoadState
                val base = captured.view
                // Each call builds a new BaseInputConnection. The false argument marks it as not a
                // full editor.
                return BaseInputConnection(base, false)
            }
            4 -> {
                val captured = target as OrderSheetController
                // Returns the controller's existing scope, cast to TaskScope; no new scope is
                // created.
                return captured.scope as TaskScope
            }
// ...
            6 -> {
                val captured = target as Consumer2
                // The handle is released only when the enabled state reads false and a handle
                // exists. An enabled consumer, or one without a handle, is left untouched.
                val enabled = captured.enabledState.getValue() as Boolean
                if (!enabled) {
                    val handle = captured.handle
                    if (handle != null) { handle.release() }
                }
                return Unit
            }
            7 -> {
                val captured = target as OrderLoadedState
                // Case 7 does nothing unless the header's live child count differs from the count
                // held in the state. When the counts are equal it returns without marking
                // consumers or scheduling work.
                val state = captured.currentState()
                val header = state.header
                val size = ((header.children() as ItemList).vector as ItemVector).size
                if (state.childCount != size) {
                    // the child count changed: mark every consumer in the set as dirty
                    val consumers = state.consumers
                    val elements = consumers.elements
                    val metadata = consumers.metadata
                    // The metadata array holds one word past the last group, so lastIndex is size
                    // minus 2. With fewer than two words the set is empty and the scan is skipped.
                    val lastIndex = metadata.size - 2
                    if (lastIndex >= 0) {
                        var index = 0
                        while (true) {
                            var word = metadata[index]
                            // each metadata word covers eight slots; a group with no occupied slot is skipped
                            val highBits = word.inv() shl 7
                            if ((highBits and word) and -0x7F7F7F7F7F7F7F80L != -0x7F7F7F7F7F7F7F80L) {
                                // Every group before the last covers 8 slots and the last covers
                                // 7. For index 3 and lastIndex 5, (3 - 5).inv() is 1 and 1 ushr 31
                                // is 0, which gives 8. At index 5, 0.inv() is -1 and ushr 31 gives
                                // 1, which gives 7.
                                val slotCount = 8 - ((index - lastIndex).inv() ushr 31)
                                var slot = 0
                                while (slot < slotCount) {
                                    // A slot byte below 128 has its top bit clear, which marks an
                                    // occupied slot. Shifting the word right by 8 brings the next
                                    // slot's byte into the low position.
                                    if ((0xFFL and word) < 128L) {
                                        (elements[(index shl 3) + slot] as Consumer2).dirty = true
                                    }
                                    word = word shr 8
                                    slot++
                                }
                                // Only the last group has fewer than 8 slots, so a short group
                                // ends the scan.
                                if (slotCount != 8) { break }
                            }
                            if (index == lastIndex) { break }
                            index++
                        }
                    }
                    // With a lookahead present, a measure is scheduled unless one is already
                    // pending. Otherwise a layout is scheduled unless the header is already
                    // pending. Repeated calls therefore do not queue duplicates.
                    if (header.lookahead != null) {
                        if (!header.layout.measurePending) { HeaderState.scheduleMeasure(header, false, 7) }
                    } else {
                        if (!header.isPending()) { HeaderState.scheduleLayout(header, false, 7) }
                    }
                }
                return Unit
            }
            8 -> {
                val captured = target as HeaderState
                val hl = captured.layout
                // The main pass is always marked invalid. The lookahead pass is marked only when
                // it exists.
                hl.mainPass.invalidated = true
                val lookaheadPass = hl.lookaheadPass
                if (lookaheadPass != null) {
                    lookaheadPass.invalidated = true
                }
                return Unit
            }
            9 -> {
                val captured = target as DialogHost
                val layout = DialogHost.parentLayout(captured)
                // Returns true only when the parent layout exists and is attached and the popup
                // content size is known. Either one missing gives false.
                val haloBounds = if (layout != null && layout.isAttached()) layout else null
                return (haloBounds != null) && (captured.popupContentSize != null)
            }
            10 -> {
                val captured = target as ContinuationState
                val current = captured.transition.currentState()
                val exitPost = ExitState.PostExit
                // True only when both the transition's current state and its target are PostExit.
                // A transition still heading to PostExit gives false.
                return current == exitPost && captured.targetState.getValue() == exitPost
            }
            11 -> {
                val captured = target as DeletionTarget
                // Cancels the target's scope with a null cause.
                TaskScopes.cancel(captured.scope, null)
                return Unit
            }
// ...
            13 -> {
                val captured = target as OrderLoadingState
                val store = captured.entry.store as ManagedValuesStore
                // install the store only once
                if (!store.disposed) {
                    if (store.installed) {
                        ComposerDiagnostics.reportError("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    store.install()
                    store.installed = true
                }
                return Unit
            }

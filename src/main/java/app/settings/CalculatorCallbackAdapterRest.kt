/*
 * Routes a single-argument callback by id to edits on the receiver, casting both the receiver and
 * the argument to what that id expects. Ids 4 to 12 act on the measurement editor's state. Most of
 * them find the selected node, check that it is a group, rebuild it and hand the result of
 * replaceNode to commit, or to showError on rejection. Id 23 edits a note's text on
 * CalculationEditViewModel through a compareAndSet loop. Id 24 builds an editing screen state from
 * a calculation and returns it; every other id, including unknown ones, returns Unit.
 */
package app.settings

import android.view.KeyCharacterMap
import android.view.KeyEvent

import androidx.compose.foundation.text.TextFieldKeyInput
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.text.input.CommitTextCommand
import androidx.compose.ui.input.key.KeyEvent as ComposeKeyEvent

import com.welnomex.mobile.feature.calculations.data.CalculationResponse

import app.calculation.CalculationEditViewModel
import app.customers.CustomerSuggestViewModel
import app.customers.CustomersViewModel
import editor.EditorView
import editor.MeasurementEditorViewModel
import editor.selectedItem
import formatting.formatDimensions
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Ref
import kotlinx.serialization.json.JsonObject
import labels.typeName
import app.layout.BarStyle
import layout.CannotRemoveLast
import layout.EditApplied
import layout.EditRejected
import layout.EditResult
import layout.GroupNode
import layout.IndexOutOfRange
import layout.NodeNotFound
import layout.NotAGroup
import layout.RemovalDone
import layout.RemovalFailed
import app.layout.RowSource
import nodes.findNode
import app.notifications.ui.NotificationsViewModel
import operations.KeyCommandBlock
import operations.replaceNode
import operations.setRowSource
import placement.MeasureTransform
import sketch.ProductPlacement
import app.sliding.CuttingMode
import segments.applyDistribution
import segments.distribute
import segments.segmentsOf
import segments.withSegments
import app.support2.NewTicketViewModel
import app.support2.SupportViewModel
import app.support2.TicketListViewModel

/**
 * The bodies of [CalculatorCallbackAdapter]'s ids 4, 5, 8 to 12, 23 and 24, moved out unchanged: the sketch editor's
 * edits on editor.MeasurementEditorViewModel and the layout, segments and operations helpers, which no file declares,
 * and the note editor's ScreenState. In the build, ids 8, 9, 11 and 23 call the view models' own edits.
 * tools/left-out.txt says case by case what each needs.
 */
internal class CalculatorCallbackAdapterRest(val receiver: Any?, val callbackId: Int) : Function1<Any?, Any?> {
    /**
     * The argument p has a different type for each id (Number, String, BarStyle, Boolean,
     * RowSource, CalculationResponse). A mismatch throws ClassCastException.
     */
    override fun invoke(p: Any?): Any? {
        return when (callbackId) {
            4 -> {
                val widthMm = (p as Number).toDouble()
                val st = (receiver as MeasurementEditorViewModel).state
                val current = st.value
                // The state is written only when the width actually differs, so an equal value
                // leaves the current state object in place.
                if (current.widthMm != widthMm) {
                    st.value = current.copy(widthMm = widthMm)
                }
                Unit
            }
            5 -> {
                val extras = p as String
                val vm = receiver as MeasurementEditorViewModel
                val current = vm.state.value
                val ref = current.selectedNode
                // With nothing selected, this id and the group edits after it do nothing. A
                // missing node gives NodeNotFound, a non-group gives NotAGroup, and both go to
                // showError with the snapshot taken before the edit.
                if (ref != null) {
                    val root = current.root
                    val layoutId = current.layoutId
                    val found = findNode(root, ref)
                    val result: EditResult = if (found == null) {
                        EditRejected(NodeNotFound(ref))
                    } else if (found !is GroupNode) {
                        EditRejected(NotAGroup(ref))
                    } else {
                        // The copy carries only the new extras; replaceNode also takes layoutId. A
                        // successful result commits the old snapshot together with the new root
                        // and no message.
                        replaceNode(root, ref, found.copy(extras = extras), layoutId)
                    }
                    when (result) {
                        is EditApplied -> vm.commit(current, result.root, null)
                        is EditRejected -> vm.showError(current, result)
                    }
                }
                Unit
            }
            8 -> {
                val barStyle = p as BarStyle
                val vm = receiver as MeasurementEditorViewModel
                val current = vm.state.value
                val ref = current.selectedNode
                if (ref != null) {
                    val root = current.root
                    val layoutId = current.layoutId
                    val found = findNode(root, ref)
                    val result: EditResult = if (found == null) {
                        EditRejected(NodeNotFound(ref))
                    } else if (found !is GroupNode) {
                        EditRejected(NotAGroup(ref))
                    } else {
                        // The node's params are rebuilt through la.x_2.X0 with "fields" and
                        // wrapped in a new JsonObject. Bar style and params are replaced together
                        // in one copy.
                        val params = la.x_2.X0("fields", found.params)
                        replaceNode(root, ref, found.copy(barStyle = barStyle, params = JsonObject(params)), layoutId)
                    }
                    when (result) {
                        is EditApplied -> vm.commit(current, result.root, null)
                        is EditRejected -> vm.showError(current, result)
                    }
                }
                Unit
            }
            9 -> {
                val loadCase = p as Boolean
                val vm = receiver as MeasurementEditorViewModel
                val current = vm.state.value
                val ref = current.selectedNode
                if (ref != null) {
                    val root = current.root
                    val layoutId = current.layoutId
                    val found = findNode(root, ref)
                    val result: EditResult = if (found == null) {
                        EditRejected(NodeNotFound(ref))
                    } else if (found !is GroupNode) {
                        EditRejected(NotAGroup(ref))
                    } else {
                        // Only true is stored; false is stored as null. So unticking clears the
                        // field rather than saving an explicit false.
                        replaceNode(root, ref, found.copy(loadCase = if (loadCase) true else null), layoutId)
                    }
                    when (result) {
                        is EditApplied -> vm.commit(current, result.root, null)
                        is EditRejected -> vm.showError(current, result)
                    }
                }
                Unit
            }
            10 -> {
                val side = p as RowSource
                val vm = receiver as MeasurementEditorViewModel
                val current = vm.state.value
                val ref = current.selectedNode
                if (ref != null) {
                    // setRowSource does the lookup and the checks itself. It returns the same
                    // EditApplied or EditRejected that the other ids commit or report.
                    val result = setRowSource(current.root, ref, side, current.layoutId)
                    when (result) {
                        is EditApplied -> vm.commit(current, result.root, null)
                        is EditRejected -> vm.showError(current, result)
                    }
                }
                Unit
            }
            11 -> {
                val index = (p as Number).toInt()
                val vm = receiver as MeasurementEditorViewModel
                val st = vm.state
                // The ratio is read from the state before the snapshot used for the edit.
                val ratio = st.value.panelRatio()
                val current = st.value
                val ref = current.selectedNode
                if (ref != null) {
                    val root = current.root
                    val layoutId = current.layoutId
                    val found = findNode(root, ref)
                    val result: EditResult = if (found == null) {
                        EditRejected(NodeNotFound(ref))
                    } else if (found !is GroupNode) {
                        EditRejected(NotAGroup(ref))
                    } else {
                        val segments = segmentsOf(found)
                        // The index is checked before the count. With one segment and index 5 the
                        // result is IndexOutOfRange, and with one segment and index 0 it is
                        // CannotRemoveLast. With three segments and index 1, the two left over are
                        // redistributed when the ratio is above zero; a null or non-positive ratio
                        // keeps them as they are.
                        val removal = if (index >= 0 && index < segments.size) {
                            if (segments.size < 2) {
                                RemovalFailed(CannotRemoveLast)
                            } else {
                                val remaining = segments.filterIndexed { i, _ -> i != index }
                                RemovalDone(
                                    withSegments(
                                        found,
                                        if (ratio != null && ratio > 0.0 && remaining.size >= 2)
                                            applyDistribution(remaining, distribute(remaining, ratio)) else remaining,
                                    )
                                )
                            }
                        } else {
                            RemovalFailed(IndexOutOfRange(index))
                        }
                        // A failed removal becomes an EditRejected carrying its error, so it
                        // reaches showError like a lookup failure does.
                        when (removal) {
                            is RemovalFailed -> EditRejected(removal.error)
                            is RemovalDone -> replaceNode(root, ref, removal.node, layoutId)
                        }
                    }
                    when (result) {
                        is EditApplied -> vm.commit(current, result.root, null)
                        is EditRejected -> vm.showError(current, result)
                    }
                }
                Unit
            }
            12 -> {
                val index = (p as Number).toInt()
                val vm = receiver as MeasurementEditorViewModel
                val context = vm.state.value
                val item = selectedItem(context)
                // selectOption gets the same snapshot that the item was found in, plus the tapped
                // index. With no item selected nothing happens.
                if (item != null) {
                    vm.selectOption(context, item, index)
                }
                Unit
            }
            23 -> {
                val text = p as String
                val _vm = receiver as CalculationEditViewModel
                val flow = _vm.editState
                // Each pass re-reads the state and tries compareAndSet; the loop repeats if
                // another writer changed the state in between. When the screen is not editing or a
                // save is running, compareAndSet(current, current) changes nothing and only ends
                // the loop.
                while (true) {
                    val current = flow.value
                    if (current !is CalculationEditViewModel.ScreenState.Editing) {
                        if (flow.compareAndSet(current, current)) break else continue
                    }
                    if (current.saving) {
                        if (flow.compareAndSet(current, current)) break else continue
                    }
                    // 最多保留 1000 字元，且不切斷代理字元對
                    val updated = if (text.length <= 1000) text else text.take(1000).let { if (Character.isHighSurrogate(it.last())) it.dropLast(1) else it }
                    // Every accepted change clears the error shown on the screen.
                    if (flow.compareAndSet(current, current.copy(text = updated, error = null))) break
                }
                Unit
            }
            24 -> {
                val r = p as CalculationResponse
                // A null note becomes empty text.
                val note = r.getNote() ?: ""
                val typeString = r.getProductType()
                // A raw type that CuttingMode.fromRaw doesn't recognise is shown as the raw string
                // itself.
                val cuttingMode = CuttingMode.fromRaw(typeString)
                val displayType = if (cuttingMode != null) typeName(cuttingMode) else typeString
                val dims = formatDimensions(r.getWidthMm(), r.getHeightMm())
                // This id returns the new state instead of Unit. text and originalText start out
                // equal, and the state begins neither saving nor saved.
                CalculationEditViewModel.ScreenState.Editing(
                    productType = displayType,
                    dimensionsLabel = dims,
                    text = note,
                    originalText = note,
                    saving = false,
                    error = null,
                    saved = false,
                )
            }
            else -> Unit
        }
    }
}

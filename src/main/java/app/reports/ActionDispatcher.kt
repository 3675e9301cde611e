package app.reports

import app.document.ui.RenderHost
import app.formula.ComposeUiHelpers
import app.formula.FormulaScreenKt
import app.layout.measure.AnchorState
import app.layout.measure.SelectionHolder
import app.lengths.AddStockLengthsLambda
import app.lengths.ProductionViewModel
import app.lengths.ReadyState
import app.lengths.ReadyState2
import app.lengths.StockLengthViewModel
import app.lengths.StockLengthsUiState
import app.network.ApiRequestContinuation
import app.orders.ui.ContinuationWorker
import app.pelvabex.ui.ProfileDetailLoading
import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.PelvaBexLoader
import app.pelvabex.ui.StickLengthViewModel
import app.remnants.ActionSubmitCoroutine
import app.remnants.InventoryDialog
import app.remnants.InventoryLoader
import app.remnants.InventoryUiState
import app.remnants.MovementsUiState
import app.remnants.MovementsViewModel
import app.remnants.NumberFormats
import app.remnants.RemnantReceiptViewModel
import app.remnants.StockMovementViewModel
import app.remnants.StockRefreshCoroutine
import com.welnomex.mobile.feature.production.data.AddCustomStockLengthRequest
import com.welnomex.mobile.feature.production.data.CuttableMaterial
import com.welnomex.mobile.feature.production.data.CuttableMaterialGroup
import com.welnomex.mobile.feature.production.data.ReplaceCustomStockLengthsRequest
import com.welnomex.mobile.feature.production.data.StockLengthOption
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import r.l0_2
import s2.e0_2
import w.i0_2
import x1.g_2
import x1.i_2
import x1.o_2
import x1.x_2
import x1.y_2

/**
 * Bound function reference that dispatches to one of several actions, selected by [caseIndex].
 */
public final class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    clazz: Class<*>,
    name: String,
    signature: String,
    propertyIndex: Int,
    public val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, clazz, name, signature, propertyIndex), Function0<Any?> {
    /**
     * Each case casts the receiver to its own type, so a caseIndex paired with the wrong receiver
     * throws ClassCastException.
     */
    public override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                (this.receiver as CalculationMappers).refresh()
                return Unit
            }

            1 -> {
                (this.receiver as ProductionViewModel).reload()
                return Unit
            }

            2 -> {
                (this.receiver as StockLengthViewModel).addLength()
                return Unit
            }

            3 -> {
                (this.receiver as StockLengthViewModel).addLength()
                return Unit
            }

            4 -> {
                (this.receiver as StockLengthViewModel).cancelEdit()
                return Unit
            }

            5 -> {
                (this.receiver as StockLengthViewModel).confirmAccept()
                return Unit
            }

            6 -> {
                (this.receiver as StockLengthViewModel).cancelAccept()
                return Unit
            }

            7 -> {
                (this.receiver as StockLengthViewModel).resetStatus()
                return Unit
            }

            8 -> {
                (this.receiver as StockLengthViewModel).resetStatus()
                return Unit
            }

            9 -> {
                (this.receiver as StockLengthViewModel).resetStatus()
                return Unit
            }

            10 -> {
                (this.receiver as StockLengthViewModel).saveDrafts()
                return Unit
            }

            11 -> {
                (this.receiver as StockLengthViewModel).resetDrafts()
                return Unit
            }

            12 -> {
                (this.receiver as StockLengthViewModel).reload()
                return Unit
            }

            13 -> {
                return y_2.T0((this.receiver as i0_2).D)
            }

            14 -> {
                val anchor: AnchorState = this.receiver as AnchorState
                val holder: SelectionHolder = anchor.holder
                val key: Any = anchor.key
                // The selection is cleared only if it still belongs to this anchor's key, so a
                // selection made elsewhere since then is left alone.
                if (holder.selectionState.value == key) {
                    holder.clearSelection()
                }
                return Unit
            }

            15 -> {
                val manager: i_2 = this.receiver as i_2
                val targetNodes: l0_2 = manager.c
                val eventNodes: l0_2 = manager.d
                val owner: o_2 = manager.a
                val activeNode: y_2? = owner.f()
                if (activeNode == null) {
                    // Every event node is told that it is inactive.
                    val elements = eventNodes.b
                    val metadata: LongArray = eventNodes.a
                    // metadata carries one more word than there are groups to scan, so a
                    // single-word array gives -1 and nothing is scanned.
                    val lastIndex: Int = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex: Int = 0
                        while (true) {
                            var slots: Long = metadata[groupIndex]
                            // Each Long in metadata packs eight one-byte slot markers, and a low
                            // byte below 128 marks an occupied slot. A group whose marker word
                            // fails this test has no occupied slot and is skipped.
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                // This covers eight slots for every group before lastIndex and
                                // seven for the group at lastIndex. With lastIndex 2, groups 0 and
                                // 1 read 8 slots and group 2 reads 7.
                                val slotCount: Int = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xFFL) < 128L) {
                                        (elements[(groupIndex shl 3) + slot] as g_2).K(x_2.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                // Only the group at lastIndex gets fewer than eight slots, so this
                                // ends the scan after the last group.
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex = groupIndex + 1
                        }
                    }
                } else if (activeNode.v) {
                    if (targetNodes.c(activeNode)) {
                        activeNode.R0()
                    }
                    val activeState: x_2 = activeNode.Q0()
                    if (!activeNode.i.v) {
                        p2.a_2.b("visitAncestors called on an unattached node")
                    }
                    var node: s1.o_2? = activeNode.i
                    var layoutNode: e0_2? = s2.k.v(activeNode)
                    var targetCount: Int = 0
                    // Walk up the ancestors and notify the event nodes found on the way.
                    while (layoutNode != null) {
                        // Only chains whose flags include a bit of 0x1400 are searched. Others are
                        // passed over without visiting their nodes.
                        if ((layoutNode.N.f.l and 0x1400) != 0) {
                            while (node != null) {
                                val kindSet: Int = node.k_2
                                if ((kindSet and 0x1400) != 0) {
                                    if ((kindSet and 0x400) != 0) {
                                        targetCount++
                                    }
                                    if (node is g_2 && eventNodes.c(node)) {
                                        // Up to the first node carrying bit 0x400, event nodes get
                                        // the active node's own state. After a second such node,
                                        // they get ActiveParent.
                                        if (targetCount <= 1) {
                                            node.K(activeState)
                                        } else {
                                            node.K(x_2.ActiveParent)
                                        }
                                        // This keeps the Inactive sweep below, which covers what
                                        // is left in eventNodes, from overwriting the state just
                                        // sent.
                                        eventNodes.l(node)
                                    }
                                }
                                node = node.m
                            }
                        }
                        layoutNode = layoutNode.u()
                        // After moving to the parent layout node, the walk restarts at the head of
                        // that node's chain.
                        node = layoutNode?.N?.e
                    }
                    // The remaining event nodes are told that they are inactive.
                    val elements = eventNodes.b
                    val metadata: LongArray = eventNodes.a
                    val lastIndex: Int = metadata.size - 2
                    if (lastIndex >= 0) {
                        var groupIndex: Int = 0
                        while (true) {
                            var slots: Long = metadata[groupIndex]
                            if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                                val slotCount: Int = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                                for (slot in 0 until slotCount) {
                                    if ((slots and 0xFFL) < 128L) {
                                        (elements[(groupIndex shl 3) + slot] as g_2).K(x_2.Inactive)
                                    }
                                    slots = slots shr 8
                                }
                                if (slotCount != 8) {
                                    break
                                }
                            }
                            if (groupIndex == lastIndex) {
                                break
                            }
                            groupIndex = groupIndex + 1
                        }
                    }
                }
                if (owner.f() == null || owner.c.Q0() == x_2.Inactive) {
                    owner.c()
                }
                targetNodes.b()
                eventNodes.b()
                manager.e = false
                return Unit
            }

            16 -> {
                (this.receiver as RenderHost).createState().invalidate()
                return Unit
            }

            17 -> {
                val viewModel: MovementsViewModel = this.receiver as MovementsViewModel
                viewModel.scope.launch(block = InventoryLoader(viewModel, null, 3))
                return Unit
            }

            18 -> {
                val viewModel: MovementsViewModel = this.receiver as MovementsViewModel
                viewModel.scope.launch(block = InventoryLoader(viewModel, null, 3))
                return Unit
            }

            19 -> {
                (this.receiver as MovementsViewModel).loadMore()
                return Unit
            }

            20 -> {
                (this.receiver as MovementsViewModel).submitAction()
                return Unit
            }

            21 -> {
                (this.receiver as MovementsViewModel).closeAction()
                return Unit
            }

            22 -> {
                val viewModel: MovementsViewModel = this.receiver as MovementsViewModel
                viewModel.scope.launch(block = InventoryLoader(viewModel, null, 3))
                return Unit
            }

            23 -> {
                (this.receiver as MovementsViewModel).loadMore()
                return Unit
            }

            24 -> {
                (this.receiver as StockMovementViewModel).loadMore()
                return Unit
            }

            25 -> {
                val viewModel: StockMovementViewModel = this.receiver as StockMovementViewModel
                viewModel.scope.launch(block = StockRefreshCoroutine(viewModel, null, 3))
                return Unit
            }

            26 -> {
                (this.receiver as RemnantReceiptViewModel).submit()
                return Unit
            }

            27 -> {
                (this.receiver as RemnantReceiptViewModel).submit()
                return Unit
            }

            28 -> {
                (this.receiver as StickLengthViewModel).load()
                return Unit
            }

            else -> {
                val viewModel: ProfileDetailViewModel = this.receiver as ProfileDetailViewModel
                // The detail state is set to loading before the loader starts, so the previous
                // result is not shown while it runs.
                viewModel.detailState.value = ProfileDetailLoading
                viewModel.scope.launch(block = PelvaBexLoader(viewModel, null, 0))
                return Unit
            }
        }
    }
}

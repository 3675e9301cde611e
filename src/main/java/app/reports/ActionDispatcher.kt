/*
 * Implements a zero-argument function object that routes each call to one action on its bound
 * receiver, chosen by the case index fixed at construction. The receiver is cast to the type that
 * case expects. Most cases call one receiver method or launch a coroutine on the receiver's scope.
 * Others rewrite a MutableStateFlow in place through compareAndSet retry loops, so a concurrent
 * writer's update is never overwritten with a stale copy. Several cases check busy flags, edit
 * permission or loaded data first and return early with no side effect, and every path returns
 * Unit.
 */
package app.reports

import app.document.ui.RenderHost
import app.formula.countChangedDrafts
import app.formula.filterUnusedLengths
import app.formula.indexMaterialsByCode
import app.lengths.AddStockLengthsLambda
import app.lengths.ProductionViewModel
import app.lengths.ReadyState
import app.lengths.ReadyState2
import app.lengths.StockLengthViewModel
import app.lengths.StockLengthsUiState
import app.network.ApiRequestContinuation
import app.orders.ui.ContinuationWorker
import app.layout.measure.AnchorState
import app.layout.measure.SelectionHolder
import app.pelvabex.ui.DetailLoading as ProfileDetailLoading
import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.PelvaBexLoader
import app.pelvabex.ui.StickLengthViewModel
import app.remnants.ActionSubmitCoroutine
import app.remnants.StockAction as InventoryDialog
import app.remnants.InventoryLoader
import app.remnants.InventoryUiState
import app.remnants.MovementsUiState
import app.remnants.MovementsViewModel
import app.remnants.NumberFormats
import app.remnants.RemnantReceiptViewModel
import app.remnants.StockMovementViewModel
import com.welnomex.mobile.feature.production.data.AddCustomStockLengthRequest
import com.welnomex.mobile.feature.production.data.CuttableMaterial
import com.welnomex.mobile.feature.production.data.CuttableMaterialGroup
import com.welnomex.mobile.feature.production.data.ReplaceCustomStockLengthsRequest
import com.welnomex.mobile.feature.production.data.StockLengthOption
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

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
     * A receiver of the wrong type for its case throws ClassCastException at the cast. Indices 13,
     * 15, negatives and anything above 28 have no branch, so they reach the else branch and are
     * treated as a ProfileDetailViewModel.
     */
    public override fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                (this.receiver as ProfitReportViewModel).refresh()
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

            // Same action as case 2.
            3 -> {
                (this.receiver as StockLengthViewModel).addLength()
                return Unit
            }

            4 -> {
                val state: MutableStateFlow<StockLengthsUiState> = (this.receiver as StockLengthViewModel).stateFlow
                // Re-reads the state and retries until no other writer changed it in between, then
                // clears the editing target, input text and input error together.
                do {
                    val value: StockLengthsUiState = state.value
                } while (!state.compareAndSet(value, value.copy(editingMaterialId = null, input = "", inputError = null)))
                return Unit
            }

            5 -> {
                val viewModel: StockLengthViewModel = this.receiver as StockLengthViewModel
                val state: MutableStateFlow<StockLengthsUiState> = viewModel.stateFlow
                val value: StockLengthsUiState = state.value
                // Nothing happens unless a stick length is waiting for confirmation.
                val confirming: Int = value.confirmingLengthMm ?: return Unit
                // The suggestion must have finished loading into a ReadyState2 before its options
                // can be searched.
                val ready: ReadyState2 = value.suggestion as? ReadyState2 ?: return Unit
                // Picks the suggested option whose stick length equals the pending one; for
                // example, a pending 6000 matches only an option with stickLengthMm 6000, and if
                // none matches the call does nothing.
                val option: StockLengthOption = ready.response.options.firstOrNull { it.stickLengthMm == confirming }
                    ?: return Unit
                // Editing must be allowed and no other save may be in flight.
                if (!viewModel.canEdit || value.busy) {
                    return Unit
                }
                // Marking busy before the launch makes a repeated tap stop at the busy check above
                // instead of starting a second add.
                do {
                    val current: StockLengthsUiState = state.value
                } while (!state.compareAndSet(current, current.copy(busy = true)))
                // The coroutine gets the matched option, the view model, the confirmed length and
                // the loaded suggestion, all captured before the launch.
                viewModel.coroutineScope.launch(
                    block = AddStockLengthsLambda(option, viewModel, confirming, ready)
                )
                return Unit
            }

            6 -> {
                val state: MutableStateFlow<StockLengthsUiState> = (this.receiver as StockLengthViewModel).stateFlow
                do {
                    val value: StockLengthsUiState = state.value
                } while (!state.compareAndSet(value, value.copy(confirmingLengthMm = null)))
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
                val viewModel: StockLengthViewModel = this.receiver as StockLengthViewModel
                val state: MutableStateFlow<StockLengthsUiState> = viewModel.stateFlow
                val value: StockLengthsUiState = state.value
                // Saving needs the loaded material groups; while they are loading or have failed
                // there is nothing to build requests from.
                val ready: ReadyState = value.load as? ReadyState ?: return Unit
                if (!viewModel.canEdit || value.busy) {
                    return Unit
                }
                // Skips the request when there are no changed drafts and filterUnusedLengths
                // returns an empty list.
                if (countChangedDrafts(state = value) <= 0 && filterUnusedLengths(
                        value
                    ).isEmpty()
                ) {
                    return Unit
                }
                val groups: List<CuttableMaterialGroup> = ready.groups
                val overrides: Map<String, List<Int>> = value.drafts
                // Collects each material id once, in order of first appearance across all groups.
                val materialIds: Iterable<String> = groups.flatMap { group ->
                    group.materials.map({ material: CuttableMaterial -> material.materialId })
                }.distinct()
                val requests: ArrayList<AddCustomStockLengthRequest> = ArrayList<AddCustomStockLengthRequest>()
                for (materialId in materialIds) {
                    // Unedited materials keep the lengths they already have.
                    val customLengths: List<Int> = overrides.get(materialId)
                        ?: groups.flatMap { group -> group.materials }
                            .firstOrNull { material -> material.materialId == materialId }
                            ?.customStickLengthsMm
                        ?: emptyList()
                    // Duplicates are dropped and lengths sorted ascending; drafts of [3000, 6000,
                    // 3000] for one material yield two requests, 3000 then 6000. A material with
                    // no lengths adds no request.
                    requests.addAll(customLengths.distinct().sorted().map { stick ->
                        AddCustomStockLengthRequest(
                            materialId,
                            stick
                        )
                    })
                }
                // One replace request carries the full list for every material, edited or not.
                val call = ApiRequestContinuation(viewModel, ReplaceCustomStockLengthsRequest(requests), null, 16)
                // Sets busy and clears any old message before the request coroutine starts.
                do {
                    val current: StockLengthsUiState = state.value
                } while (!state.compareAndSet(current, current.copy(busy = true, message = null)))
                viewModel.coroutineScope.launch(
                    block = ContinuationWorker(call, viewModel, null, 17)
                        as suspend CoroutineScope.() -> Unit
                )
                return Unit
            }

            11 -> {
                val state: MutableStateFlow<StockLengthsUiState> = (this.receiver as StockLengthViewModel).stateFlow
                // Discarding is ignored while a save is running, so a save in flight does not have
                // its drafts reset under it.
                if (state.value.busy) {
                    return Unit
                }
                val ready: ReadyState = state.value.load as? ReadyState ?: return Unit
                // Rebuilds the drafts from the loaded groups, which drops every unsaved edit and
                // closes the input.
                do {
                    val current: StockLengthsUiState = state.value
                } while (!state.compareAndSet(
                        current, current.copy(
                            drafts = indexMaterialsByCode(ready.groups),
                            editingMaterialId = null,
                            input = "",
                            inputError = null
                        )
                    )
                )
                return Unit
            }

            12 -> {
                (this.receiver as StockLengthViewModel).reload()
                return Unit
            }

            14 -> {
                val anchor: AnchorState = this.receiver as AnchorState
                val holder: SelectionHolder = anchor.holder
                val key: Any = anchor.key
                // Clears the selection only when it still belongs to this anchor's key, so another
                // item's selection stays in place.
                if (holder.selectionState.value == key) {
                    holder.clearSelection()
                }
                return Unit
            }

            16 -> {
                (this.receiver as RenderHost).createState().close()
                return Unit
            }
            17 -> {
                val viewModel: MovementsViewModel = this.receiver as MovementsViewModel
                // Cases 17, 18 and 22 start the same loader coroutine.
                viewModel.scope.launch(block = InventoryLoader(viewModel, 3))
                return Unit
            }

            18 -> {
                val viewModel: MovementsViewModel = this.receiver as MovementsViewModel
                viewModel.scope.launch(block = InventoryLoader(viewModel, 3))
                return Unit
            }

            19 -> {
                (this.receiver as MovementsViewModel).loadMore()
                return Unit
            }

            20 -> {
                val viewModel: MovementsViewModel = this.receiver as MovementsViewModel
                // Submitting needs an open dialog that reports it can be submitted.
                val dialog: InventoryDialog = viewModel.uiState.value.action
                    ?: return Unit
                if (!dialog.canSubmit()) {
                    return Unit
                }
                // A quantity that NumberFormats cannot parse stops the submit before the dialog is
                // marked busy.
                val qty: Double = NumberFormats.parseNumber(dialog.quantity) ?: return Unit
                val state: MutableStateFlow<InventoryUiState> = viewModel.uiState
                // The action is read again just before marking it busy. This is a plain
                // assignment, not a compareAndSet loop.
                val current: InventoryDialog? = state.value.action
                if (current != null) {
                    state.value = state.value.copy(action = current.copy(busy = true))
                }
                // The coroutine receives the dialog as captured before the busy flag was set, plus
                // the parsed quantity.
                viewModel.scope.launch(block = ActionSubmitCoroutine(viewModel, dialog, qty))
                return Unit
            }

            21 -> {
                val viewModel: MovementsViewModel = this.receiver as MovementsViewModel
                // Closing the dialog drops it from the state, including any typed quantity.
                viewModel.uiState.value = viewModel.uiState.value.copy(action = null)
                return Unit
            }

            22 -> {
                val viewModel: MovementsViewModel = this.receiver as MovementsViewModel
                viewModel.scope.launch(block = InventoryLoader(viewModel, 3))
                return Unit
            }

            23 -> {
                (this.receiver as MovementsViewModel).loadMore()
                return Unit
            }

            24 -> {
                val viewModel: StockMovementViewModel = this.receiver as StockMovementViewModel
                val s: MovementsUiState = viewModel.state.value
                // Pages load only when no page is loading, at least one item is loaded, and more
                // remain. For example, loaded 20 of 45 fetches the next page, while loaded 20 of
                // 20 does nothing.
                if (s.loadingMore || s.loaded < 1 || s.loaded >= s.total) {
                    return Unit
                }
                viewModel.scope.launch { viewModel.fetchNextPage() }
                return Unit
            }

            25 -> {
                val viewModel: StockMovementViewModel = this.receiver as StockMovementViewModel
                // Reloads from the first page without the guards used for paging.
                viewModel.scope.launch { viewModel.refreshFirstPage() }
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
                // Sets the loading state before the launch, so observers see loading before the
                // coroutine runs.
                viewModel.detailState.value = ProfileDetailLoading
                viewModel.scope.launch { PelvaBexLoader.loadDetail(viewModel) }
                return Unit
            }
        }
    }
}

/*
 * Runs one of many view-model actions on the receiver bound into this function reference, picked
 * by id, so one class can serve as many no-argument callbacks. Ids 1 to 12 cast the receiver to
 * TeamManagementViewModel, 13 and 14 to TenantSettingsViewModel, and 15 to 28 plus every other id
 * to ProductConfiguratorViewModel. A receiver of any other type makes the cast throw
 * ClassCastException. Branches that change state directly read state.value, build a new value with
 * copy and assign it back. Edits to the layout tree go through editLeaf and then
 * applyPositionChange or showErrorMessage.
 */
package app.settings

import api.result.ApiError
import api.result.ApiResult
import app.actions.StaffActionRouter
import app.layout.LeafResult
import app.layout.ProductType
import app.layout.Rejected
import app.layout.Updated
import app.layout.addField
import app.layout.editLeaf
import app.mapping.ValueMapper
import app.network.ApiRequestContinuation
import app.sketch.FocusField
import app.sketch.ProductConfiguratorViewModel
import com.welnomex.mobile.feature.settings.data.TeamMember
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch

/**
 * Bound function reference; [id] selects which action is run on the bound receiver.
 */
class ActionDispatcher2(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val id: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function0<Any?> {

    /**
     * Always returns Unit, whichever branch runs, so callers only rely on the side effect.
     */
    override fun invoke(): Any? {
        // Several ids share one action: 2 and 3 clear the notice, 5, 7, 8 and 9 clear progress,
        // and 10 to 12 refresh.
        when (this.id) {
            1 -> {
                val viewModel = this.receiver as TeamManagementViewModel
                val state = viewModel.state
                // A safe cast gives null when the current invitation action is in any other state,
                // so the branch does nothing unless a revoke is awaiting confirmation.
                val revoke = state.value.invitationAction as? ConfirmingRevoke
                if (revoke != null && viewModel.canManage()) {
                    val invitationId = revoke.invitationId
                    // The state moves to WorkingState before the coroutine starts, so a second
                    // invoke on the same thread no longer finds ConfirmingRevoke and cannot launch
                    // a second revoke for the same invitation.
                    state.value = state.value.copy(invitationAction = WorkingState(invitationId, "Отзываем…"))
                    viewModel.scope.launch { revokeInvitation(viewModel, invitationId) }
                }
            }

            2 -> {
                (this.receiver as TeamManagementViewModel).clearNotice()
            }

            3 -> {
                (this.receiver as TeamManagementViewModel).clearNotice()
            }

            // Ids 13, 20 and 22 (below) call the view models' own actions; their bodies and id 0 stand unchanged in
            // ActionDispatcher2Rest.kt (left out).
            4 -> {
                val viewModel = this.receiver as TeamManagementViewModel
                // This only proceeds when the pending member action is a RoleConfirmation, and the
                // memberId comes from that confirmation.
                val confirmation = viewModel.state.value.memberAction as? RoleConfirmation
                if (confirmation != null) {
                    // changeRole gets the member id, a progress label, a mapper from ApiError to
                    // message text, a boolean flag and the suspend request to run. This call
                    // passes true, and the deactivation branch below passes false.
                    viewModel.changeRole(
                        confirmation.memberId,
                        "Меняем роль…",
                        StaffActionRouter(
                            ErrorMessages,
                            27
                        ) as (ApiError) -> String,
                        true,
                        ApiRequestContinuation(
                            viewModel,
                            confirmation,
                            null,
                            2
                        ) as suspend () -> ApiResult<TeamMember>
                    )
                }
            }

            5 -> {
                (this.receiver as TeamManagementViewModel).clearProgress()
            }

            6 -> {
                val viewModel = this.receiver as TeamManagementViewModel
                // This is the same pattern as the role change, but it is guarded by
                // DeactivationConfirmation. It passes false and a different mapper and request
                // variant.
                val confirmation = viewModel.state.value.memberAction as? DeactivationConfirmation
                if (confirmation != null) {
                    viewModel.changeRole(
                        confirmation.memberId,
                        "Отключаем…",
                        StaffActionRouter(
                            ErrorMessages,
                            26
                        ) as (ApiError) -> String,
                        false,
                        ApiRequestContinuation(
                            viewModel,
                            confirmation,
                            null,
                            1
                        ) as suspend () -> ApiResult<TeamMember>
                    )
                }
            }

            7 -> {
                (this.receiver as TeamManagementViewModel).clearProgress()
            }

            8 -> {
                (this.receiver as TeamManagementViewModel).clearProgress()
            }

            9 -> {
                (this.receiver as TeamManagementViewModel).clearProgress()
            }

            10 -> {
                (this.receiver as TeamManagementViewModel).refresh()
            }

            11 -> {
                (this.receiver as TeamManagementViewModel).refresh()
            }

            12 -> {
                (this.receiver as TeamManagementViewModel).refresh()
            }

            13 -> (this.receiver as TenantSettingsViewModel).saveStock()

            14 -> {
                (this.receiver as TenantSettingsViewModel).loadSettings()
            }

            15 -> {
                val state = (this.receiver as ProductConfiguratorViewModel).state
                val value = state.value
                // The shelf can only be unfolded or folded while the summary reports itself
                // tappable. Otherwise the state is left as it is.
                if (value.getSummary().tappable) {
                    state.value = value.copy(shelfUnfolded = !value.shelfUnfolded)
                }
            }

            16 -> {
                (this.receiver as ProductConfiguratorViewModel).undoLastAction()
            }

            17 -> {
                val state = (this.receiver as ProductConfiguratorViewModel).state
                // Selection, rejection and cell window are cleared in one copy, so no state is
                // ever published with a cell window still open for a cleared selection.
                state.value = state.value.copy(
                    selected = null,
                    rejection = null,
                    cellWindow = null
                )
            }

            18 -> {
                val viewModel = this.receiver as ProductConfiguratorViewModel
                val value = viewModel.state.value
                val selected = value.selected
                if (selected != null) {
                    // The lambda rewrites the selected leaf with opening set to FIXED and hinge
                    // and handle set to null. editLeaf gives Updated with a new root, or Rejected.
                    val result = editLeaf(value.root, selected, value.productType) { LeafResult(it.copy(opening = ProductType.FIXED, hinge = null, handle = null)) }
                    // applyPositionChange and showErrorMessage get the snapshot taken before the
                    // edit, not a re-read of state.value.
                    when (result) {
                        is Updated -> viewModel.applyPositionChange(value, result.root, null)
                        is Rejected -> viewModel.showErrorMessage(value, result)
                    }
                }
            }

            19 -> {
                (this.receiver as ProductConfiguratorViewModel).clearPendingInput()
            }

            20 -> (this.receiver as ProductConfiguratorViewModel).releaseGrab()

            21 -> {
                (this.receiver as ProductConfiguratorViewModel).clearSelectedItem()
            }

            22 -> (this.receiver as ProductConfiguratorViewModel).makeDoor()

            23 -> {
                val viewModel = this.receiver as ProductConfiguratorViewModel
                val value = viewModel.state.value
                val selected = value.selected
                if (selected != null) {
                    // The body matches id 18 step for step.
                    val result = editLeaf(value.root, selected, value.productType) { LeafResult(it.copy(opening = ProductType.FIXED, hinge = null, handle = null)) }
                    when (result) {
                        is Updated -> viewModel.applyPositionChange(value, result.root, null)
                        is Rejected -> viewModel.showErrorMessage(value, result)
                    }
                }
            }

            24 -> {
                (this.receiver as ProductConfiguratorViewModel).toggleOpeningType()
            }

            25 -> {
                val viewModel = this.receiver as ProductConfiguratorViewModel
                val state = viewModel.state
                // The dimension and the snapshot come from the same state.value, so addField uses
                // the dimension that matches the tree being edited.
                val dimension = state.value.selectedDimensionValue
                val value = state.value
                val selected = value.selected
                if (selected != null) {
                    // addField returns the leaf result for the selected leaf with the chosen
                    // dimension applied. Nothing happens when no leaf is selected.
                    val result = editLeaf(value.root, selected, value.productType) { addField(it, dimension) }
                    when (result) {
                        is Updated -> viewModel.applyPositionChange(value, result.root, null)
                        is Rejected -> viewModel.showErrorMessage(value, result)
                    }
                }
            }

            26 -> {
                val viewModel = this.receiver as ProductConfiguratorViewModel
                val state = viewModel.state
                val dimension = state.value.selectedDimensionValue
                val value = state.value
                val selected = value.selected
                if (selected != null) {
                    val result = editLeaf(value.root, selected, value.productType) { addField(it, dimension) }
                    when (result) {
                        is Updated -> viewModel.applyPositionChange(value, result.root, null)
                        is Rejected -> viewModel.showErrorMessage(value, result)
                    }
                }
                // This re-reads state.value after the edit rather than using the snapshot, so it
                // sees a rejection that showErrorMessage may have just set. The focus check also
                // runs when nothing was selected.
                if (state.value.rejection == null) {
                    viewModel.setSelectedView(FocusField.FIELDS)
                }
            }

            27 -> {
                val viewModel = this.receiver as ProductConfiguratorViewModel
                // The selection is cleared first, so the restore that follows is the last write
                // and the remembered path and window are what remain.
                viewModel.clearSelectedItem()
                val eventSink = viewModel.lastSelection
                if (eventSink != null) {
                    // lastSelection is set to null before it is restored, so a remembered
                    // selection is brought back at most once.
                    viewModel.lastSelection = null
                    val state = viewModel.state
                    state.value = state.value.copy(
                        selected = eventSink.path,
                        cellWindow = eventSink.window
                    )
                }
            }

            28 -> {
                (this.receiver as ProductConfiguratorViewModel).applyMeasureTransform(ValueMapper(26) as (Double) -> Double)
            }

            else -> {
                // Every id not listed, zero included, lands here and only closes the cell window.
                val state = (this.receiver as ProductConfiguratorViewModel).state
                val value = state.value
                // When the window is already null, no new state is assigned.
                if (value.cellWindow != null) {
                    state.value = value.copy(cellWindow = null)
                }
            }
        }
        return Unit
    }
}

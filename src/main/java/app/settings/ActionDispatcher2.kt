package app.settings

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
     * Each id casts the receiver to one fixed type, so a reference built with a receiver of
     * another type throws ClassCastException when invoked.
     */
    override fun invoke(): Any? {
        when (this.id) {
            1 -> {
                val viewModel = this.receiver as TeamManagementViewModel
                val state = viewModel.state
                val revoke = state.value.invitationAction as? ConfirmingRevoke
                // Revoking needs both a pending ConfirmingRevoke and canManage(). Otherwise
                // nothing happens and no progress label is shown.
                if (revoke != null && viewModel.canManage()) {
                    val invitationId = revoke.invitationId
                    // The progress label is set before the launch, so it is already in state when
                    // the coroutine starts.
                    state.value = state.value.copy(invitationAction = WorkingState(invitationId, "Отзываем…"))
                    viewModel.scope.launch { revokeInvitation(viewModel, invitationId) }
                }
            }

            // Ids 2 and 3 run the same action.
            2 -> {
                (this.receiver as TeamManagementViewModel).clearNotice()
            }

            3 -> {
                (this.receiver as TeamManagementViewModel).clearNotice()
            }

            4 -> (this.receiver as TeamManagementViewModel).confirmRoleChange()

            5 -> {
                (this.receiver as TeamManagementViewModel).clearProgress()
            }

            6 -> (this.receiver as TeamManagementViewModel).confirmDeactivation()

            // Ids 5, 7, 8 and 9 all clear progress.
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

            // Ids 10 to 12 all refresh.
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

            // Ids 4, 6 and 13 call the view models' own actions; the bodies of ids 0, 4, 6, 13 and 15 and up stand unchanged
            // in ActionDispatcher2Rest.kt (left out).
            else -> Unit
        }
        return Unit
    }
}

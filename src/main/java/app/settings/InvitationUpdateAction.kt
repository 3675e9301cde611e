/*
 * Handles one tap on an invitation. Mode 0 asks to confirm a revoke, and any other mode starts a
 * resend. Both paths act only when canManage() is true and no WorkingState is in progress.
 */
package app.settings

import com.welnomex.mobile.feature.settings.data.Invitation
import kotlinx.coroutines.launch

internal class InvitationUpdateAction(
    private val viewModel: TeamManagementViewModel,
    private val invitation: Invitation,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                val invitationId = invitation.id
                val state = viewModel.state
                if (viewModel.canManage() &&
                    state.value.invitationAction !is WorkingState
                ) {
                    // Only the confirmation state is set here, and no network call is made.
                    state.value = state.value.copy(
                        invitationAction = ConfirmingRevoke(invitationId)
                    )
                }
            }

            else -> {
                val invitationId = invitation.id
                val state = viewModel.state
                // A resend is also refused while cooldowns holds an entry for this invitation id.
                if (viewModel.canManage() &&
                    state.value.invitationAction !is WorkingState &&
                    !state.value.cooldowns.containsKey(invitationId)
                ) {
                    // WorkingState is set before the launch, so a repeated tap fails the check
                    // above until invitationAction is replaced.
                    state.value = state.value.copy(
                        invitationAction = WorkingState(
                            invitationId,
                            "Отправляем…"
                        )
                    )
                    viewModel.scope.launch {
                        resendInvitation(viewModel, invitationId)
                    }
                }
            }
        }
    }
}

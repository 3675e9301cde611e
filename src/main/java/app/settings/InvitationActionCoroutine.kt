/*
 * Handles the outcome of revoking or resending a team invitation by writing into a
 * TeamManagementViewModel's state flow. Revoking goes through viewModel.cancelInvitation. On
 * success it drops the invitation and its stored link and clears invitationAction. On failure it
 * picks a user-facing message for showError. Resending calls teamApi inside
 * TokenRefresher.runSuspendCatching, stores any returned invite link, starts a cooldown and
 * reloads the list. Both paths call ensureAccess before reporting a forbidden failure.
 */
package app.settings

import api.result.FailedResult
import api.result.Success
import api.result.TokenRefresher
import app.order.ApiClient
import app.order.ContentState
import com.welnomex.mobile.feature.settings.data.Invitation
import com.welnomex.mobile.feature.settings.data.ResentInvitation
import kotlinx.coroutines.launch

internal suspend fun revokeInvitation(viewModel: TeamManagementViewModel, invitationId: String) {
    val result = viewModel.cancelInvitation(invitationId)
    when (result) {
        is Success -> {
            val state = viewModel.state
            // Drop the revoked invitation from the loaded list, if there is one
            val remaining = (state.value.invitations as? ContentState<Invitation>)?.items
                ?.filter { it.id != invitationId }
            // If invitations is not a ContentState, remaining is null and the list stays as it
            // was. The invitation's entry is still removed from links either way.
            state.value = state.value.copy(
                invitations = if (remaining != null) ApiClient.toResult(remaining) else state.value.invitations,
                invitationAction = null,
                links = state.value.links - invitationId
            )
        }

        is FailedResult -> {
            if (isForbidden(result.failure)) {
                viewModel.ensureAccess()
            }
            val failure = result.failure
            // The message is chosen in this order: toUserMessage's text, then the
            // INVITATION_NOT_PENDING code, then HTTP status 404 or 403, then a generic retry text.
            // For example, a 404 with no user message and a different code gets the "not found"
            // text.
            val message = ErrorMessages.toUserMessage(failure)
                ?: if (ErrorMessages.errorCode(failure) == "INVITATION_NOT_PENDING") {
                    "Это приглашение уже не ожидает ответа — обновите список."
                } else {
                    when (ErrorMessages.httpStatus(failure)) {
                        404 -> "Приглашение не найдено — возможно, оно уже обработано. Обновите список."
                        403 -> "Отзывать приглашения может только владелец компании."
                        else -> "Не удалось отозвать приглашение. Попробуйте ещё раз."
                    }
                }
            viewModel.showError(invitationId, message)
        }
    }
}

internal suspend fun resendInvitation(viewModel: TeamManagementViewModel, invitationId: String) {
    val result = TokenRefresher.runSuspendCatching {
        viewModel.teamApi.resendInvitation(invitationId)
    }
    when (result) {
        is Success -> {
            val current = viewModel.state.value
            val resent = result.value
            val link = resent.inviteLink
            // A null inviteLink leaves links untouched, so an earlier link for this id is kept.
            val updated = current.copy(
                invitationAction = null,
                links = if (link != null) current.links + (invitationId to link) else current.links
            )
            viewModel.state.value = updated
            // The cooldown runs in its own coroutine, so the reload below does not wait for it to
            // finish.
            viewModel.scope.launch { viewModel.startResendCooldown(invitationId) }
            viewModel.loadInvitations()
        }

        is FailedResult -> {
            if (isForbidden(result.failure)) {
                viewModel.ensureAccess()
            }
            viewModel.showError(
                invitationId,
                ErrorMessages.toInviteErrorMessage(result.failure)
            )
        }
    }
}

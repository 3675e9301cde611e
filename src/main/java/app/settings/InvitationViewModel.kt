/*
 * Keeps the invite-member form in a MutableStateFlow that the UI reads through uiState. Field
 * edits reach updateState by way of StaffActionRouter. updateState accepts them only while nothing
 * is being submitted and nothing has been sent. submit sets submitting and launches
 * createInvitation with the snapshot it checked. resendExisting does the same for a pending
 * invitation through resendInvitation. checkPermission withdraws manage rights when a forbidden
 * failure turns out to come from a user who is not the company owner.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Failure
import api.result.Success
import api.result.TokenRefresher
import app.mapping2.UserRole
import app.network.TeamApi
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class InvitationViewModel(
    private val teamApi: TeamApi,
    private val session: SessionManager,
    seats: SeatUsage? = null,
    scope: CoroutineScope? = null
) : ViewModel() {

    /**
     * A supplied scope is used in place of viewModelScope.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    /**
     * When there is no last session, the role comparison is false and canManage starts false.
     */
    internal val state = MutableStateFlow(InviteMemberUiState(
        canManage = session.lastSession.value?.role == UserRole.COMPANY_OWNER,
        email = "",
        firstName = "",
        lastName = "",
        role = UserRole.SALES_MANAGER,
        submitting = false,
        error = null,
        existingInvitationId = null,
        sent = null,
        seats = seats
    ))
    val uiState: StateFlow<InviteMemberUiState> = state.asStateFlow()

    /**
     * Non-forbidden failures return at once. Otherwise ownership is checked again, and a non-owner
     * loses canManage and any sent result.
     */
    suspend fun checkPermission(failure: Failure) {
        if (!isForbidden(failure)) {
            return
        }
        if (!isCompanyOwner(teamApi, session)) {
            state.value = state.value.copy(canManage = false, sent = null)
        }
    }

    suspend fun lookupMember(email: String): String? {
        val needle = email.trim().lowercase()
        val result = TokenRefresher.runSuspendCatching { teamApi.fetchMeOrInvitations() }
        return when (result) {
            is Success -> result.value.firstOrNull { it.email.lowercase() == needle }?.id
            is FailedResult -> null
        }
    }

    fun showInviteSent(current: InviteMemberUiState, link: String?) {
        // The sent email and role come from the passed snapshot, while every other field is copied
        // from the live state.
        state.value = state.value.copy(
            submitting = false,
            error = null,
            existingInvitationId = null,
            sent = InviteSent(
                email = current.email.trim(),
                role = current.role,
                link = link
            )
        )
    }

    // Edits are ignored while submitting or once the invite has been sent
    fun updateState(update: (InviteMemberUiState) -> InviteMemberUiState) {
        val current = state.value
        if (!current.submitting && current.sent == null) {
            // Each accepted edit clears error and existingInvitationId, so an earlier "already
            // invited" result goes away once the input changes.
            state.value = update(current).copy(error = null, existingInvitationId = null)
        }
    }

    fun onFirstNameChange(raw: String) {
        // Each change handler builds a StaffActionRouter with its own code and passes it the raw
        // value.
        app.actions.StaffActionRouter(this, 18)(raw)
    }

    fun onLastNameChange(raw: String) {
        app.actions.StaffActionRouter(this, 19)(raw)
    }

    fun onEmailChange(raw: String) {
        app.actions.StaffActionRouter(this, 20)(raw)
    }

    fun onRoleChange(role: UserRole) {
        app.actions.StaffActionRouter(this, 21)(role)
    }

    /** The team calls, as the invite form's calls name them. */
    internal val repository: TeamApi get() = teamApi

    /** Sends the invitation ([createInvitation]); on success [InviteMemberUiState.sent] holds the result. */
    fun submit() {
        val current = state.value
        if (!current.canSubmit) return
        state.value = current.copy(submitting = true, error = null, existingInvitationId = null)
        // createInvitation receives the snapshot taken before submitting was set.
        scope.launch { createInvitation(current, this@InvitationViewModel) }
    }

    /** Sends again the invitation already pending for the address ([resendInvitation]). */
    fun resendExisting() {
        val current = state.value
        // Without a pending invitation id nothing happens. A resend is also ignored while one is
        // already submitting.
        val invitationId = current.existingInvitationId ?: return
        if (current.submitting) return
        state.value = current.copy(submitting = true, error = null)
        scope.launch { resendInvitation(this@InvitationViewModel, invitationId, current) }
    }
}

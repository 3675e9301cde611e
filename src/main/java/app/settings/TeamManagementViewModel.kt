package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ApiError
import api.result.ApiResult
import api.result.FailedResult
import api.result.Success
import app.mapping2.UserRole
import app.network.ApiClient
import app.network.TeamApi
import app.session.SessionManager
import app.state.RemoteContent
import app.util.ensureListResult
import app.util.toListResult
import com.welnomex.mobile.feature.settings.data.TeamMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TeamManagementViewModel(
    private val api: ApiClient,
    private val teamApi: TeamApi,
    private val session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * A given scope replaces viewModelScope, so its coroutines are not cancelled when this
     * ViewModel is cleared.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope
    private val state: MutableStateFlow<TeamUiState>
    val uiState: StateFlow<TeamUiState>

    init {
        // Read once from the current user; with no user, managing is off and the id is null.
        val teamManager = session.currentUser.value?.role == UserRole.COMPANY_OWNER
        val currentUserId = session.currentUser.value?.id
        state = MutableStateFlow(
            TeamUiState(
                RemoteContent.Loading,
                null,
                false,
                null,
                0L,
                teamManager,
                currentUserId,
                Tab.MEMBERS,
                RemoteContent.Loading,
                null,
                null,
                emptyList(),
                emptyList(),
            ),
        )
        uiState = state.asStateFlow()
        // Must run after state is assigned, because refresh reads state.value.
        refresh()
    }

    fun findMember(memberId: String): TeamMember? {
        // Null while the roster is loading or failed, so member actions are ignored until it
        // loads.
        val items = (state.value.roster as? RemoteContent.Success)?.items ?: return null
        return items.find { it.id == memberId }
    }

    fun canManage(): Boolean = state.value.canManage

    fun clearNotice() {
        val current = state.value.invitationAction
        // A running invitation action is never dismissed here.
        if (current is TeamLinkActionState.Working) return
        state.value = state.value.copy(invitationAction = null)
    }

    /** Opens the action built by [createAction] for a member, unless another one is running. */
    fun startMemberAction(memberId: String, allowSelf: Boolean, createAction: (String) -> TeamMemberActionState) {
        val member = findMember(memberId) ?: return
        val value = state.value
        // Acting on oneself needs allowSelf, and a running member action blocks opening another.
        if (value.canManage && (allowSelf || member.id != value.currentUserId)) {
            if (state.value.memberAction is TeamMemberActionState.Working) return
            state.value = state.value.copy(
                memberAction = createAction(memberId),
            )
        }
    }

    /** Runs [action] for a member and replaces it in the roster on success. */
    fun runMemberAction(
        memberId: String,
        label: String,
        errorText: (ApiError) -> String,
        allowSelf: Boolean,
        action: suspend () -> ApiResult<TeamMember>,
    ) {
        val member = findMember(memberId) ?: return
        val value = state.value
        if (value.canManage && (allowSelf || member.id != value.currentUserId)) {
            // Marked Working before launching, so the action shows as running before the call
            // returns.
            state.value = state.value.copy(
                memberAction = TeamMemberActionState.Working(memberId, label),
            )
            scope.launch {
                when (val result = action()) {
                    is Success -> replaceMember(result.value)
                    is FailedResult -> state.value = state.value.copy(
                        memberAction = Failed(memberId, errorText(result.error)),
                    )
                }
            }
        }
    }

    suspend fun replaceMember(member: TeamMember) {
        // The roster is reloaded first; if it is then not loaded, the action is cleared and the
        // member is dropped.
        loadMembers()
        val roster = state.value.roster as? RemoteContent.Success
        if (roster == null) {
            state.value = state.value.copy(memberAction = null)
            return
        }
        val items = roster.items.map { entry ->
            if (entry.id == member.id) member else entry
        }.sortedBy { it.id }
        state.value = state.value.copy(memberAction = null, roster = RemoteContent.Success(items))
    }

    fun showError(invitationId: String, text: String) {
        state.value = state.value.copy(
            invitationAction = TeamLinkActionState.Failed(invitationId, text),
        )
    }

    suspend fun loadMembers() {
        // Non-managers never fetch, so the roster keeps its current state.
        if (!canManage()) return
        val outcome = api.getTeamMembers()
        outcome.fold(
            onSuccess = { members: List<TeamMember> ->
                state.value = state.value.copy(roster = members.toListResult())
            },
            onFailure = { state.value = state.value.copy(roster = RemoteContent.Failed(it)) },
        )
    }

    suspend fun loadInvitations() {
        if (!canManage()) return
        val outcome = teamApi.getInvitations()
        when (outcome) {
            is Success -> {
                val r = outcome.value.invitations
                state.value = state.value.copy(invitations = r.toListResult())
            }
            is FailedResult -> {
                val err: ApiError = outcome.error
                state.value = state.value.copy(invitations = RemoteContent.Failed(err))
                // A forbidden reply re-checks ownership and may remove the management state.
                if (err.isForbidden) {
                    ensureAccess()
                }
            }
        }
    }

    /** Reloads the screen, keeping only actions that are still in progress. */
    fun refresh() {
        // Only Working actions survive a refresh; failed or opened actions are cleared.
        state.value = state.value.copy(
            roster = state.value.roster.ensureListResult(),
            memberAction = (state.value.memberAction as? TeamMemberActionState.Working),
            invitationAction = (state.value.invitationAction as? TeamLinkActionState.Working),
        )
        scope.launch {
            // Members load before invitations, one after the other in the same coroutine.
            loadMembers()
            loadInvitations()
        }
    }

    fun clearProgress() {
        val current = state.value.memberAction
        // A running member action is never cleared here.
        if (current is TeamMemberActionState.Working) return
        state.value = state.value.copy(memberAction = null)
    }

    /** Drops the management state once the user is no longer the company owner. */
    suspend fun ensureAccess() {
        val allowed = isCompanyOwner(teamApi, session)
        if (allowed) return
        // Roster and member action are kept; only invitation state and the tab are reset.
        state.value = state.value.copy(
            inviteLink = null,
            isCreatingInvite = false,
            inviteError = null,
            canManage = false,
            tab = Tab.MEMBERS,
            invitations = RemoteContent.Loading,
            invitationAction = null,
            links = emptyList(),
        )
    }
}

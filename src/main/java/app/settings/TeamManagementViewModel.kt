/*
 * Holds the team-management screen's state in one MutableStateFlow, exposed read-only as uiState,
 * and rebuilds it with copy on every change. Construction reads the last session to decide
 * management rights and the current user id, then starts a refresh that loads plan, members and
 * invitations in that order on one coroutine. Member calls set memberAction to Working while they
 * run, and replaceMember clears it after reloading the roster. Roster and invitation loads are
 * skipped when canManage is false, and a forbidden invitation load re-checks ownership through
 * ensureAccess.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ApiError
import api.result.ApiResult
import api.result.FailedResult
import api.result.Success
import app.mapping2.UserRole
import app.flow.DispatchingSuspendLambda
import app.network.ApiClient
import app.network.TeamApi
import app.order.ContentState
import app.order.ErrorState
import app.order.Loading
import app.session.SessionManager
import com.welnomex.mobile.feature.settings.data.TeamMember
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TeamManagementViewModel(
    private val api: ApiClient,
    internal val teamApi: TeamApi,
    private val session: SessionManager,
    scope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * A passed scope replaces viewModelScope for every launch in this class.
     */
    internal val scope: CoroutineScope = scope ?: viewModelScope
    internal val state: MutableStateFlow<TeamUiState>
    internal val uiState: StateFlow<TeamUiState>

    init {
        // A missing session counts as not a manager and leaves currentUserId null.
        val teamManager = session.lastSession.value?.role == UserRole.COMPANY_OWNER
        val currentUserId = session.lastSession.value?.id
        state = MutableStateFlow(
            TeamUiState(
                Loading,
                null,
                false,
                null,
                0L,
                teamManager,
                currentUserId,
                TeamTab.MEMBERS,
                Loading,
                null,
                null,
                emptyMap(),
                emptyMap(),
            ),
        )
        uiState = state.asStateFlow()
        // Must come after state and uiState are assigned, since refresh reads and writes state.
        refresh()
    }

    fun findMember(memberId: String): TeamMember? {
        // Returns null while the roster is Loading or ErrorState, not only when the id is absent.
        val items = (state.value.roster as? ContentState<TeamMember>)?.items ?: return null
        return items.find { it.id == memberId }
    }

    fun canManage(): Boolean = state.value.canManage

    fun selectTab(tab: TeamTab) {
        app.actions.StaffActionRouter(this, 25)(tab)
    }

    fun clearNotice() {
        val current = state.value.invitationAction
        // A notice for an invitation call still in progress is kept; only finished notices are
        // cleared.
        if (current is WorkingState) return
        state.value = state.value.copy(invitationAction = null)
    }

    /** Opens the action built by [createAction] for a member, unless another one is running. */
    fun removeMember(memberId: String, allowSelf: Boolean, createAction: (String) -> TeamMemberActionState) {
        val member = findMember(memberId) ?: return
        val value = state.value
        // Acting on oneself needs allowSelf: with currentUserId u1 and memberId u1, nothing
        // happens unless allowSelf is true.
        if (value.canManage && (allowSelf || member.id != value.currentUserId)) {
            if (state.value.memberAction is Working) return
            state.value = state.value.copy(
                memberAction = createAction(memberId),
            )
        }
    }

    /** Runs [action] for a member and replaces it in the roster on success. */
    fun changeRole(
        memberId: String,
        label: String,
        errorText: (ApiError) -> String,
        allowSelf: Boolean,
        action: suspend () -> ApiResult<TeamMember>,
    ) {
        val member = findMember(memberId) ?: return
        val value = state.value
        if (value.canManage && (allowSelf || member.id != value.currentUserId)) {
            // Working is set before the launch, so removeMember ignores new requests until
            // memberAction is changed again.
            state.value = state.value.copy(
                memberAction = Working(memberId, label),
            )
            scope.launch { DispatchingSuspendLambda(action, this@TeamManagementViewModel, memberId, errorText).invoke(null) }
        }
    }

    /** [refresh] under the name the member call's result (DispatchingSuspendLambda case 3) calls. */
    fun reload() = refresh()

    /** Opens the role choice for [member]. */
    fun startRoleChange(member: TeamMember) = MemberAction(this, member, 1).invoke()

    /** Asks to confirm switching [member]'s access off. */
    fun startDeactivation(member: TeamMember) = MemberAction(this, member, 0).invoke()

    /** Asks to confirm giving [member] the [role]; the role the member has only closes the choice. */
    fun pickRole(member: TeamMember, role: UserRole) {
        app.actions.SwitchLambda(18, this, member)(role)
    }

    /** Gives an inactive member access back. */
    fun reactivate(member: TeamMember) = MemberAction(this, member, 2).invoke()

    suspend fun replaceMember(member: TeamMember) {
        // Reloads the whole roster first, so the swap below applies to fresh items rather than the
        // old list.
        loadMembers()
        val roster = state.value.roster as? ContentState<TeamMember>
        // When the reload failed or management is off, the roster is not content and the action is
        // only closed.
        if (roster == null) {
            state.value = state.value.copy(memberAction = null)
            return
        }
        val items = roster.items.map { entry ->
            if (entry.id == member.id) member else entry
        }.sortedWith(SortKeyComparator(1))
        state.value = state.value.copy(memberAction = null, roster = ContentState(items))
    }

    fun showError(invitationId: String, text: String) {
        state.value = state.value.copy(
            invitationAction = InvitationFailed(invitationId, text),
        )
    }

    suspend fun loadMembers() {
        // For non-managers the roster stays as it was, usually Loading from construction.
        if (!canManage()) return
        when (val outcome = api.getTeamMembers()) {
            is Success -> state.value = TeamStateReducer(this, 2).invoke(outcome.value) as TeamUiState
            is FailedResult -> state.value = state.value.copy(roster = ErrorState(outcome.failure))
        }
    }

    /** The plan and its seats; a failure only hides them. */
    suspend fun loadPlan() {
        when (val outcome = api.getEntitlements()) {
            is Success -> TeamStateReducer(this, 0).invoke(outcome.value)
            is FailedResult -> TeamStateReducer(this, 1).invoke(null)
        }
    }

    suspend fun loadInvitations() {
        if (!canManage()) return
        val outcome = teamApi.getInvitations()
        when (outcome) {
            is Success -> {
                val r = outcome.value.data
                // The response data goes through toResult to become the invitations state.
                state.value = state.value.copy(invitations = app.order.ApiClient.toResult(r))
            }
            is FailedResult -> {
                val err: ApiError = outcome.error
                state.value = state.value.copy(invitations = ErrorState(err))
                // Only a forbidden error re-checks ownership; other failures stay shown as
                // ErrorState.
                if (isForbidden(err)) {
                    ensureAccess()
                }
            }
        }
    }

    /** Reloads the screen, keeping only actions that are still in progress. */
    fun refresh() {
        // A loaded roster stays visible during the reload; an error or anything else becomes
        // Loading.
        state.value = state.value.copy(
            roster = state.value.roster as? ContentState<TeamMember> ?: Loading,
            memberAction = (state.value.memberAction as? Working),
            invitationAction = (state.value.invitationAction as? WorkingState),
        )
        // Each load waits for the previous one in a single coroutine, so invitations always load
        // last.
        scope.launch {
            loadPlan()
            loadMembers()
            loadInvitations()
        }
    }

    fun clearProgress() {
        val current = state.value.memberAction
        // Same rule as clearNotice: a member call in progress keeps its state.
        if (current is Working) return
        state.value = state.value.copy(memberAction = null)
    }

    /** Counts a minute down before the invitation may be sent again. */
    suspend fun startResendCooldown(invitationId: String) {
        // One-minute cooldown, updated once per second.
        for (seconds in 60 downTo 1) {
            // Each tick stores the remaining seconds under the invitation id, so the map shows 60
            // first and 1 last.
            state.value = state.value.copy(cooldowns = state.value.cooldowns + (invitationId to seconds))
            delay(1000L)
        }
        // Removing the key marks the invitation as free to resend.
        state.value = state.value.copy(cooldowns = state.value.cooldowns - invitationId)
    }

    /** Drops the management state once the user is no longer the company owner. */
    suspend fun ensureAccess() {
        val allowed = isCompanyOwner(teamApi, session)
        if (allowed) return
        // Returns to the MEMBERS tab and puts invitations back to Loading, clearing the invitation
        // action and links.
        state.value = state.value.copy(
            canManage = false,
            tab = TeamTab.MEMBERS,
            invitations = Loading,
            invitationAction = null,
            links = emptyMap(),
        )
    }
}

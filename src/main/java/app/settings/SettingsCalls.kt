/*
 * Wraps the settings screens' server requests as suspend extension functions on ApiClient, TeamApi
 * and RenameRequestService. Most of them build a call object from app.network, some with an
 * integer that picks the request, then invoke it and cast the untyped result to the type the
 * caller expects. Those returning Outcome run the call inside runSuspendCatching or its
 * TokenRefresher variant, while the rest return the bare value and let any exception reach the
 * caller. The TeamManagementViewModel helpers at the end read teamApi and the confirmation's
 * fields first, then pass the plain TeamApi calls through runRequest.
 */
@file:JvmMultifileClass
@file:JvmName("TenantSettingsScreens")

package app.settings

import api.result.Failure
import api.result.Outcome
import api.result.ServerFailure
import api.result.Success
import api.result.TokenRefresher
import api.result.runSuspendCatching
import app.mapping2.UserRole
import app.network.ApiClient
import app.network.ChangeRoleCall
import app.network.CreateInvitationCall
import app.network.FetchMeOrInvitations
import app.network.MemberActionCall
import app.network.RenameRequestCreate
import app.network.RenameRequestService
import app.network.SettingsApiCall
import app.network.TeamApi
import app.network.TenantFetchLambda
import app.network.UpdateTenantSettingsLambda
import app.session.SessionManager
import com.welnomex.mobile.core.session.MeResponse
import com.welnomex.mobile.feature.settings.data.CreateInvitationRequest
import com.welnomex.mobile.feature.settings.data.CreatedInvitation
import com.welnomex.mobile.feature.settings.data.Invitation
import com.welnomex.mobile.feature.settings.data.InvitationsResponse
import com.welnomex.mobile.feature.settings.data.OrderExchangeRates
import com.welnomex.mobile.feature.settings.data.RenameRequestCreated
import com.welnomex.mobile.feature.settings.data.RenameRequestStatus
import com.welnomex.mobile.feature.settings.data.ResentInvitation
import com.welnomex.mobile.feature.settings.data.TeamMember
import com.welnomex.mobile.feature.settings.data.TeamMembersResponse
import com.welnomex.mobile.feature.settings.data.TelegramBindLink
import com.welnomex.mobile.feature.settings.data.TenantEntitlementsResponse
import com.welnomex.mobile.feature.settings.data.TenantSettingsResponse
import com.welnomex.mobile.feature.settings.data.UpdateTenantSettingsRequest
import com.welnomex.mobile.feature.settings.data.UsdRateSuggestionResponse
import io.ktor.client.call.body
import io.ktor.client.request.delete

// The calls the settings view models make, over the call classes of app.network.

internal suspend fun ApiClient.getTeamMembers(): Outcome<TeamMembersResponse> =
    runSuspendCatching { TenantFetchLambda(this, 3)() as TeamMembersResponse }

/**
 * The integer passed to TenantFetchLambda decides which response comes back, and the cast must
 * match it. A mismatch only shows at run time, inside runSuspendCatching.
 */
internal suspend fun ApiClient.getEntitlements(): Outcome<TenantEntitlementsResponse> =
    runSuspendCatching { TenantFetchLambda(this, 0)() as TenantEntitlementsResponse }

internal suspend fun ApiClient.getTenantSettings(): Outcome<TenantSettingsResponse> =
    runSuspendCatching { TenantFetchLambda(this, 2)() as TenantSettingsResponse }

internal suspend fun ApiClient.getOrderExchangeRates(): Outcome<OrderExchangeRates> =
    runSuspendCatching { TenantFetchLambda(this, 1)() as OrderExchangeRates }

internal suspend fun ApiClient.fetchUsdRateSuggestion(): Outcome<UsdRateSuggestionResponse> =
    runSuspendCatching { TenantFetchLambda(this, 4)() as UsdRateSuggestionResponse }

/**
 * No cast is needed here, since the lambda's invoke result already has the type the Outcome
 * carries.
 */
internal suspend fun ApiClient.updateTenantSettings(request: UpdateTenantSettingsRequest): Outcome<TenantSettingsResponse> =
    runSuspendCatching { UpdateTenantSettingsLambda(this, request)() }

/**
 * This uses the same call and selector as fetchMeOrInvitations below, but keeps the whole response
 * inside an Outcome. The other one unwraps .data and does not catch anything.
 */
internal suspend fun TeamApi.getInvitations(): Outcome<InvitationsResponse> =
    runSuspendCatching { FetchMeOrInvitations(1, this)() as InvitationsResponse }

/** The pending invitations, for finding one by e-mail. */
internal suspend fun TeamApi.fetchMeOrInvitations(): List<Invitation> =
    (FetchMeOrInvitations(1, this)() as InvitationsResponse).data

/**
 * Unlike the Outcome-returning calls, this and the other bare TeamApi calls below hand any thrown
 * exception to the caller. The view model helpers at the end wrap some of them in runRequest.
 */
internal suspend fun TeamApi.createInvitation(request: CreateInvitationRequest): CreatedInvitation =
    CreateInvitationCall(this, request)()

internal suspend fun TeamApi.changeRole(memberId: String, role: String): TeamMember =
    ChangeRoleCall(this, memberId, role)()

/** Deactivates a member. */
internal suspend fun TeamApi.removeMember(memberId: String): TeamMember =
    MemberActionCall(0, this, memberId)() as TeamMember

/**
 * Unlike removeMember, reactivate wraps its own result in an Outcome.
 */
internal suspend fun TeamApi.reactivate(memberId: String): Outcome<TeamMember> =
    runSuspendCatching { MemberActionCall(1, this, memberId)() as TeamMember }

internal suspend fun TeamApi.resendInvitation(invitationId: String): ResentInvitation =
    MemberActionCall(2, this, invitationId)() as ResentInvitation

/** Revokes (deletes) a pending invitation. */
internal suspend fun TeamApi.cancelInvitation(invitationId: String) {
    // The result is discarded, so no cast is needed and the function returns Unit.
    MemberActionCall(3, this, invitationId)()
}

/** Orders the roster: by the place of the member's role in [ManagerRoles.roles], then by name. */
internal fun sortKey(member: TeamMember): String {
    // indexOfFirst gives -1 for a role not in ManagerRoles.roles, and mapping that to roles.size
    // places such members after every listed role. With three listed roles, an unknown role gets
    // rank 3, after ranks 0 to 2.
    val rank = ManagerRoles.roles.indexOfFirst { it.name == member.role }.let { if (it < 0) ManagerRoles.roles.size else it }
    // Padding to two digits keeps string order the same as rank order while there are fewer than
    // 100 roles. For example, "02anna" sorts before "10bob", whereas unpadded "2anna" would sort
    // after "10bob". Lowercasing makes names within one rank compare case-insensitively.
    return rank.toString().padStart(2, '0') + member.getDisplayName().lowercase()
}

/** A 403 from the server. */
internal fun isForbidden(failure: Failure): Boolean = failure is ServerFailure && failure.statusCode == 403

/**
 * Asks the server whether the signed-in user still owns the company. When it cannot tell (no
 * answer), the answer is the role the session holds.
 */
internal suspend fun isCompanyOwner(teamApi: TeamApi, session: SessionManager): Boolean =
    when (val me = runSuspendCatching { FetchMeOrInvitations(0, teamApi)() as MeResponse }) {
        is Success -> me.value.role == UserRole.COMPANY_OWNER.name
        else -> session.lastSession.value?.role == UserRole.COMPANY_OWNER
    }

/** The current rename request: none, one or its status, as a list. */
internal suspend fun RenameRequestService.listRenameRequests(): Outcome<List<RenameRequestStatus>> =
    when (val result = fetchRenameStatus()) {
        is Success -> Success(listOfNotNull(result.value))
        else -> result as Outcome<Nothing>
    }

/**
 * RenameRequestCreate is run with execute() rather than invoked like the other call objects.
 */
internal suspend fun RenameRequestService.createRenameRequest(name: String, reason: String): Outcome<RenameRequestCreated> =
    runSuspendCatching { RenameRequestCreate(this, name, reason).execute() }

/**
 * deleteRenameRequest below does no wrapping of its own, so its failures go through this
 * runSuspendCatching.
 */
internal suspend fun RenameRequestService.cancelRenameRequest(id: String): Outcome<Unit> =
    runSuspendCatching { deleteRenameRequest(id) }

/** Whether a Telegram account is bound to the signed-in user. */
internal suspend fun RenameRequestService.fetchTelegramStatus(): Boolean =
    SettingsApiCall(this).fetchTelegramMe() as Boolean

/**
 * Returns the link bare, with no Outcome, so a thrown exception reaches the caller.
 */
internal suspend fun RenameRequestService.getTelegramBindLink(): TelegramBindLink =
    SettingsApiCall(this).bindTelegram()

internal suspend fun RenameRequestService.unbindTelegram(): Outcome<Unit> =
    runSuspendCatching { SettingsApiCall(this).unbindTelegram() }

// The calls of the team and company views, moved out of app/network/ApiRequestContinuation.kt.

private suspend fun <T> runRequest(block: suspend () -> T): Outcome<T> = TokenRefresher.runSuspendCatching(block)

/**
 * Calls http.client directly with a DELETE path built from id, instead of going through a call
 * class.
 */
internal suspend fun RenameRequestService.deleteRenameRequest(id: String) {
    // The body is read as a String only to complete the call; its content is discarded.
    http.client.delete("/api/v1/tenant/rename-requests/$id").body<String>()
}

/**
 * Reads teamApi and memberId once, before runRequest, so the block only uses these locals.
 * runRequest goes through TokenRefresher's runSuspendCatching rather than the plain one used
 * above.
 */
internal suspend fun TeamManagementViewModel.deactivateMember(confirmation: DeactivationConfirmation): Outcome<TeamMember> {
    val api = teamApi
    val memberId = confirmation.memberId
    return runRequest { api.removeMember(memberId) }
}

internal suspend fun TeamManagementViewModel.changeMemberRole(confirmation: RoleConfirmation): Outcome<TeamMember> {
    val api = teamApi
    val memberId = confirmation.memberId
    // The role is sent to the server as its name string.
    val role = confirmation.role.name
    return runRequest { api.changeRole(memberId, role) }
}

/**
 * This shares its name with TeamApi.cancelInvitation. Inside the block, the call on api resolves
 * to the TeamApi version, not to this view model extension.
 */
internal suspend fun TeamManagementViewModel.cancelInvitation(invitationId: String): Outcome<Unit> {
    val api = teamApi
    return runRequest { api.cancelInvitation(invitationId) }
}

package app.settings

import app.mapping2.UserRole
import app.network.ApiClient
import app.network.TeamApi
import app.order.ContentState
import app.settings.PartServer.Companion.error
import app.settings.PartServer.Companion.waitUntil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The team screen's and the invite form's calls: members, roles, access, invitations and a new invitation. */
class TeamFlowsTest {
    @Volatile private var members = listOf(
        """{"id":"u1","email":"owner@example.com","firstName":"Анна","role":"COMPANY_OWNER","status":"ACTIVE"}""",
        """{"id":"u2","email":"sales@example.com","firstName":"Борис","role":"SALES_MANAGER","status":"ACTIVE"}""",
    )
    @Volatile private var invitations = listOf("""{"id":"i1","email":"new@example.com","role":"SURVEYOR","status":"PENDING"}""")

    private val server = PartServer { method, path, _, body ->
        when ("$method $path") {
            "GET /api/v1/users/me/entitlements" -> 200 to """{"planName":"Бизнес","seats":{"max":3,"used":2}}"""
            "GET /api/v1/users/me" -> 200 to """{"id":"u1","email":"owner@example.com","role":"COMPANY_OWNER"}"""
            "GET /api/v1/team/members" -> 200 to """{"data":[${members.joinToString(",")}],"meta":{"total":2,"page":1,"limit":100}}"""
            "GET /api/v1/team/invitations" -> 200 to """{"data":[${invitations.joinToString(",")}],"meta":{"total":1}}"""
            "PATCH /api/v1/team/members/u2/role" -> {
                members = members.map { it.replace("SALES_MANAGER", "TECHNOLOGIST") }
                200 to members[1]
            }
            "PATCH /api/v1/team/members/u2/deactivate" -> {
                members = members.map { if ("u2" in it) it.replace("ACTIVE", "INACTIVE") else it }
                200 to members[1]
            }
            "POST /api/v1/team/invitations/i1/resend" -> 200 to """{"id":"i1","inviteLink":"https://example.com/i/1"}"""
            "DELETE /api/v1/team/invitations/i1" -> { invitations = emptyList(); 200 to "" }
            "POST /api/v1/team/invitations" ->
                if ("taken@example.com" in body) error(409, "INVITATION_EXISTS")
                else 200 to """{"id":"i2","email":"x@example.com","role":"TECHNOLOGIST","inviteLink":"https://example.com/i/2"}"""
            else -> error(404)
        }
    }

    @After
    fun stop() = server.stop()

    private fun team(): TeamManagementViewModel {
        val session = server.session(UserRole.COMPANY_OWNER)
        val http = server.http(session)
        return TeamManagementViewModel(ApiClient(http), TeamApi(http), session, CoroutineScope(Dispatchers.Unconfined))
    }

    private fun roster(vm: TeamManagementViewModel) = (vm.uiState.value.roster as? ContentState)?.items.orEmpty()

    @Test
    fun theOwnerChangesARoleAndSwitchesAccessOff() {
        val vm = team()
        waitUntil { roster(vm).size == 2 && vm.uiState.value.invitations is ContentState<*> && vm.uiState.value.planLoaded }
        assertEquals(SeatUsage(2, 3), vm.uiState.value.seats)
        assertEquals("Бизнес", vm.uiState.value.planName)
        // The owner comes first whatever order the server sends.
        assertEquals(listOf("u1", "u2"), roster(vm).map { it.id })

        val boris = roster(vm)[1]
        vm.startRoleChange(boris)
        assertEquals(PickingRole("u2"), vm.uiState.value.memberAction)
        vm.pickRole(boris, UserRole.TECHNOLOGIST)
        assertEquals(RoleConfirmation("u2", UserRole.TECHNOLOGIST), vm.uiState.value.memberAction)
        vm.confirmRoleChange()
        waitUntil { roster(vm)[1].role == "TECHNOLOGIST" && vm.uiState.value.memberAction == null }
        assertTrue(server.requests.any { it == """PATCH /api/v1/team/members/u2/role {"role":"TECHNOLOGIST"}""" })

        // Nobody switches their own access off.
        vm.startDeactivation(roster(vm)[0])
        assertNull(vm.uiState.value.memberAction)
        vm.startDeactivation(roster(vm)[1])
        vm.confirmDeactivation()
        waitUntil { roster(vm)[1].status == "INACTIVE" && vm.uiState.value.memberAction == null }
    }

    @Test
    fun invitationsAreResentWithTheirLinkAndRevoked() {
        val vm = team()
        waitUntil { vm.uiState.value.invitations is ContentState<*> }
        val invitation = (vm.uiState.value.invitations as ContentState).items.single()

        InvitationUpdateAction(vm, invitation, 1).invoke()
        waitUntil { vm.uiState.value.links["i1"] != null && vm.uiState.value.cooldowns["i1"] != null }
        assertEquals("https://example.com/i/1", vm.uiState.value.links["i1"])
        // A second resend waits for the cooldown.
        InvitationUpdateAction(vm, invitation, 1).invoke()
        assertEquals(1, server.requests.count { it.startsWith("POST /api/v1/team/invitations/i1/resend") })

        InvitationUpdateAction(vm, invitation, 0).invoke()
        assertEquals(ConfirmingRevoke("i1"), vm.uiState.value.invitationAction)
        vm.confirmRevoke()
        waitUntil { vm.uiState.value.invitationAction == null && vm.uiState.value.invitations !is ContentState<*> }
        assertNull(vm.uiState.value.links["i1"])
    }

    @Test
    fun theInviteFormSendsAndExplainsAnAddressAlreadyInvited() {
        val session = server.session(UserRole.COMPANY_OWNER)
        val vm = InvitationViewModel(TeamApi(server.http(session)), session, SeatUsage(2, 3), CoroutineScope(Dispatchers.Unconfined))
        assertFalse(vm.uiState.value.canSubmit)
        vm.onEmailChange("taken@example.com")
        vm.onRoleChange(UserRole.TECHNOLOGIST)
        vm.submit()
        waitUntil { !vm.uiState.value.submitting && vm.uiState.value.error != null }
        assertEquals("На этот адрес уже отправлено приглашение или сотрудник уже в команде.", vm.uiState.value.error)

        vm.onEmailChange(" x@example.com ")
        vm.onFirstNameChange("Вера")
        vm.submit()
        waitUntil { vm.uiState.value.sent != null }
        assertEquals(InviteSent("x@example.com", UserRole.TECHNOLOGIST, "https://example.com/i/2"), vm.uiState.value.sent)
        assertTrue(server.requests.toString(), server.requests.any { it == """POST /api/v1/team/invitations {"email":"x@example.com","role":"TECHNOLOGIST","firstName":"Вера"}""" })

        // A full plan lets nobody be invited.
        val full = InvitationViewModel(TeamApi(server.http(session)), session, SeatUsage(3, 3), CoroutineScope(Dispatchers.Unconfined))
        full.onEmailChange("y@example.com")
        assertFalse(full.uiState.value.canSubmit)
    }
}

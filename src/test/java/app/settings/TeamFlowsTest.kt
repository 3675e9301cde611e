/*
 * Renders TeamScreen and InviteMemberScreen in a Compose test rule over view models that use the
 * signed-in owner's client. The tests click through the screens and check both the text shown and
 * the records in the backend store. Each test instance makes its own PartBackend, which @After
 * stops. The view models run on the main dispatcher, so every wait idles Robolectric's main looper
 * before checking, and a wait that times out prints the semantics tree. Invitations are created
 * straight through TeamApi to set up state before a screen opens.
 */
package app.settings

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import api.result.Success
import app.mapping2.UserRole
import app.network.ApiClient
import app.network.TeamApi
import app.order.ContentState
import app.ui3.AppTheme
import com.welnomex.mobile.feature.settings.data.CreateInvitationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The team screen and the invite form against the stand-in backend: members, roles, access and invitations. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class, qualifiers = "w411dp-h891dp")
class TeamFlowsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * Built again for each test, so each test starts a new server with the seeded company and the
     * owner signed in.
     */
    private val owner = PartBackend()
    private val teamApi = TeamApi(owner.http)
    // The view models run on the main thread, as viewModelScope would.
    private val scope = CoroutineScope(Dispatchers.Main.immediate)

    @After
    fun stop() = owner.stop()

    /** Runs [wait]; when it times out, prints what the screen shows. */
    private fun shown(wait: () -> Unit) = try {
        wait()
    } catch (e: Throwable) {
        // The unmerged tree lists every node, including those merged into their parents.
        println(rule.onRoot(useUnmergedTree = true).printToString())
        // Rethrown, so the test still fails after the tree is printed.
        throw e
    }

    /**
     * The main looper is idled on each poll so that coroutines posted by the view models run while
     * the rule waits.
     */
    private fun waitUntil(check: () -> Boolean) = shown { rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); check() } }

    /**
     * Substring matching lets the text sit inside a longer label.
     */
    private fun waitFor(text: String) = waitUntil { rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /**
     * Bypasses the screens, using the owner's client; runBlocking waits for the server's reply.
     */
    private fun invite(email: String) = runBlocking { teamApi.createInvitation(CreateInvitationRequest(email, UserRole.SURVEYOR.name)) }

    /**
     * Reads the server-side record, so the checks see what was stored rather than what the screen
     * shows.
     */
    private fun member(email: String) = owner.backend.store.userByEmail(email)!!

    @Test
    fun theOwnerSwitchesAccessOffAndChangesARole() {
        val vm = TeamManagementViewModel(ApiClient(owner.http), teamApi, owner.session, scope)
        rule.setContent { AppTheme(false) { TeamScreen({}, vm, null) } }
        waitFor("Рахимова Дилноза")
        // The owner's own card carries the mark, and the owner's role change is a plain label there.
        waitFor("это вы")
        // Three buttons. The owner's card has none, which makes index 2 below the last card.
        assertEquals(3, rule.onAllNodesWithText("Сменить роль").fetchSemanticsNodes().size)

        // The first card with this button belongs to the manager, as the store check below
        // confirms.
        rule.onAllNodesWithText("Отключить доступ")[0].performClick()
        waitFor("Отключить доступ?")
        rule.onNodeWithText("Отключить").performClick()
        waitUntil { member("manager@example.com").status == "INACTIVE" }
        waitFor("Доступ отключён")
        // Once access is off, the card offers to restore it instead.
        rule.onNodeWithText("Вернуть доступ").assertExists()

        // The technologist is listed last: the role choice opens on its card, then the change is confirmed.
        rule.onAllNodesWithText("Сменить роль")[2].performClick()
        waitFor("РОЛЬ СОТРУДНИКА")
        // Takes the member from the loaded roster and calls pickRole on the view model directly.
        val tech = (vm.uiState.value.roster as ContentState).items.first { it.email == "tech@example.com" }
        vm.pickRole(tech, UserRole.SALES_MANAGER)
        waitFor("Сменить роль?")
        rule.onNodeWithText("Сменить").performClick()
        waitUntil { member("tech@example.com").role == "SALES_MANAGER" }
    }

    @Test
    fun updatingYourOwnMemberReloadsTheWholeScreen() {
        val vm = TeamManagementViewModel(ApiClient(owner.http), teamApi, owner.session, scope)
        rule.setContent { AppTheme(false) { TeamScreen({}, vm, null) } }
        // Waits until the roster has loaded and the invitations have left Loading, so the steps
        // below start from a loaded screen.
        waitUntil { vm.uiState.value.roster is ContentState<*> && vm.uiState.value.invitations !is app.order.Loading }
        // Created outside the screen after it loaded, so only a reload can show it.
        invite("late@example.com")
        val me = (vm.uiState.value.roster as ContentState).items.first { it.id == vm.uiState.value.currentUserId }
        // Changing the viewer's own member, with the same member returned as the result, is what
        // makes the view model reload everything.
        vm.changeRole(me.id, "…", { "" }, true) { Success(me) }
        // After the reload, the list shown equals the tenant's invitations on the server,
        // including the one made after the first load.
        waitUntil { (vm.uiState.value.invitations as? ContentState<*>)?.items == owner.tenant.invitations.toList() }
    }

    @Test
    fun anInvitationIsResentWithItsCountdownAndRevoked() {
        invite("new@example.com")
        val vm = TeamManagementViewModel(ApiClient(owner.http), teamApi, owner.session, scope)
        rule.setContent { AppTheme(false) { TeamScreen({}, vm, null) } }
        waitFor("Ожидающие приглашения")
        rule.onNodeWithText("Ожидающие приглашения").performClick()
        waitFor("new@example.com")
        rule.onNodeWithText("Письмо отправлено", substring = true).assertExists()

        // The mail count before the resend, so exactly one new letter can be checked.
        val letters = owner.backend.store.mails.size
        rule.onNodeWithText("Отправить заново").performClick()
        // After a resend the button label gains a countdown in parentheses.
        waitFor("Отправить заново (")
        assertEquals(letters + 1, owner.backend.store.mails.size)
        // The resend ends with a reload of the list: wait until it holds the server's copy (the new send time).
        waitUntil {
            val state = vm.uiState.value
            state.invitationAction == null && (state.invitations as? ContentState<*>)?.items == owner.tenant.invitations.toList()
        }

        // The first click is on the card's button; the same text then appears on the dialog's
        // confirm button.
        rule.onNodeWithText("Отозвать").performClick()
        waitFor("Отозвать приглашение?")
        rule.onNodeWithText("Отозвать").performClick()
        // Revoking keeps the invitation on the server with status REVOKED, and the screen then
        // shows an empty pending list.
        waitUntil { owner.tenant.invitations.single().status == "REVOKED" }
        waitFor("Ожидающих приглашений нет")
    }

    @Test
    fun theInviteFormOffersToResendAnInvitationAlreadyPending() {
        invite("new@example.com")
        val vm = InvitationViewModel(teamApi, owner.session, SeatUsage(3, 10), scope)
        var done = false
        // The last lambda runs when the form finishes, and done records that it ran.
        rule.setContent { AppTheme(false) { InviteMemberScreen({}, vm) { done = true } } }
        rule.onNodeWithText("Сотрудник получит письмо со ссылкой", substring = true).assertExists()

        // The first text field on the form takes the email.
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("new@example.com")
        rule.onNodeWithText("Пригласить").performClick()
        // The server answers INVITATION_ALREADY_PENDING; the pending invitation is found by its address.
        waitFor("Отправить повторно")
        // The tenant has exactly one invitation, and the view model keeps its id after matching it
        // by address.
        assertEquals(owner.tenant.invitations.single().id, vm.uiState.value.existingInvitationId)

        val letters = owner.backend.store.mails.size
        rule.onNodeWithText("Отправить повторно").performClick()
        waitFor("Приглашение отправлено на new@example.com")
        assertEquals(letters + 1, owner.backend.store.mails.size)
        rule.onNodeWithText("Готово").performClick()
        // Clicking Готово calls the completion lambda.
        assertEquals(true, done)
    }
}

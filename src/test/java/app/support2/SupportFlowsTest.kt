/*
 * Runs support tickets end to end against PartBackend over its http client. Tickets are created
 * through TicketsApi, then the list screen or SupportViewModel is checked against what the backend
 * stores. The list test draws SupportScreen under Robolectric and waits for texts while idling the
 * main looper. The view model tests run on an unconfined scope and poll the state with waitUntil.
 * owner.tenant exposes the stored tickets, so each test also checks the server side, and stop is
 * called after each test.
 */
package app.support2

import androidx.compose.runtime.currentComposer
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.settings.PartBackend
import app.settings.PartBackend.Companion.waitUntil
import app.support.api.SupportApi
import app.support2.api.TicketsApi
import app.ui3.AppTheme
import com.welnomex.mobile.feature.support.data.CreateSupportTicketRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** Support tickets against the stand-in backend: the list with its filter, a new ticket, the conversation, a reply and closing. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SupportFlowsTest {
    @get:Rule
    val rule = createComposeRule()

    /**
     * A new backend for each test; its owner's session and client serve every call but those of
     * the other user.
     */
    private val owner = PartBackend()
    private val tickets = TicketsApi(SupportApi(owner.http))

    @After
    fun stop() = owner.stop()

    /** Runs [wait]; when it times out, prints what the screen shows. */
    private fun shown(wait: () -> Unit) = try {
        // If the wait fails, the unmerged semantics tree is printed before rethrowing, so a
        // timeout shows what the screen held.
        wait()
    } catch (e: Throwable) {
        println(rule.onRoot(useUnmergedTree = true).printToString())
        throw e
    }

    /**
     * Creates a ticket synchronously and returns its id; the cast fails the test if the backend
     * answers with anything but a success.
     */
    private fun newTicket(subject: String): String = runBlocking {
        (tickets.createTicket(CreateSupportTicketRequest(subject, "Створка не закрывается до конца", "TECHNICAL")) as api.result.Success).value.id
    }

    /**
     * Idles the main looper on each check, so work posted to the main thread runs while waiting up
     * to 20 seconds.
     */
    private fun waitFor(text: String) =
        shown { rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() } }

    @Test
    fun theTicketListFiltersCountsWhatIsHiddenAndOpensATicket() {
        val first = newTicket("Окно в спальне")
        // 50 more tickets make 51, one more than the first page holds.
        repeat(50) { newTicket("Обращение $it") }
        // Main.immediate runs the model's work on the main looper that waitFor idles.
        val vm = TicketListViewModel(tickets, CoroutineScope(Dispatchers.Main.immediate))
        val opened = mutableListOf<String>()
        var newTicketAsked = false
        rule.setContent {
            AppTheme(false) { SupportListScreens.SupportScreen(true, { opened += it }, { newTicketAsked = true }, vm, currentComposer, 0) }
        }
        waitFor("Обращение 49")
        rule.onNodeWithText("Поддержка").assertExists()
        // 51 tickets, the first page holds 50: the banner tells of the one left out.
        waitFor("Ещё 1 обращений")
        rule.onNodeWithText("Обращение 49").performClick()
        // The tapped ticket's id reaches the open callback, and it is a later ticket, not the
        // first one.
        assertTrue(opened.single().isNotEmpty() && opened.single() != first)

        // No ticket has been closed, so the closed filter shows its empty text.
        rule.onNodeWithText("Закрыт").performClick()
        waitFor("В статусе «Закрыт» обращений нет")
        rule.onNodeWithText("Новое обращение").performClick()
        assertTrue(newTicketAsked)
    }

    @Test
    fun theAuthorRepliesAndClosesTheTicket() {
        val id = newTicket("Окно")
        // Unconfined runs each launched step at once on the calling thread until its first
        // suspension.
        val vm = SupportViewModel(tickets, owner.session, id, CoroutineScope(Dispatchers.Unconfined))
        waitUntil { vm.ticketState.value is TicketContent }
        // The author of an open ticket may close it.
        assertTrue((vm.ticketState.value as TicketContent).canClose)

        // The reply is typed with spaces around it; only the trimmed text is stored.
        vm.onReplyChange("  Спасибо  ")
        vm.sendReply()
        // The ticket starts with one message, so the reply makes two, and sending must also have
        // finished.
        waitUntil { (vm.ticketState.value as TicketContent).messages.size == 2 && !vm.replyState.value.sending }
        // The reply field is emptied after a successful send.
        assertEquals("", vm.replyState.value.text)
        assertEquals("Спасибо", owner.tenant.tickets.single().messages.last().body)

        vm.close()
        // Closing ends the conversation for the reply form too.
        waitUntil { vm.replyState.value.conversationEnded }
        assertFalse((vm.ticketState.value as TicketContent).canClose)
        assertEquals("CLOSED", owner.tenant.tickets.single().view.status)
    }

    @Test
    fun anotherUserCannotCloseAndAClosedTicketTakesNoReply() {
        val id = newTicket("Окно")
        // A second user of the same company, with a session and client of its own.
        val (session, http) = owner.other("manager@example.com")
        val vm = SupportViewModel(TicketsApi(SupportApi(http)), session, id, CoroutineScope(Dispatchers.Unconfined))
        waitUntil { vm.ticketState.value is TicketContent }
        // Only the author may close, so this user gets no close action.
        assertFalse((vm.ticketState.value as TicketContent).canClose)

        vm.onReplyChange("Есть новости?")
        // The owner closes the ticket through its own client, so this model is not told.
        runBlocking { tickets.closeTicket(id) }
        vm.sendReply()
        waitUntil { vm.replyState.value.error != null }
        // The refused reply shows the closed-ticket text and ends the conversation, and the
        // backend keeps only the first message.
        assertEquals("Обращение закрыто, переписка в нём окончена. Создайте новое обращение", vm.replyState.value.error)
        assertTrue(vm.replyState.value.conversationEnded)
        assertEquals(1, owner.tenant.tickets.single().messages.size)
    }
}

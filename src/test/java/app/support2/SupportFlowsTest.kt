package app.support2

import app.mapping2.UserRole
import app.order.ContentState
import app.order.EmptyMembers
import app.settings.PartServer
import app.settings.PartServer.Companion.error
import app.settings.PartServer.Companion.waitUntil
import app.support.api.SupportApi
import app.support2.api.TicketsApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** Support tickets: the list with its filter, a new ticket, the conversation, a reply and closing. */
class SupportFlowsTest {
    @Volatile private var status = "OPEN"
    private val messages = mutableListOf(
        """{"id":"m1","authorKind":"USER","authorName":"Анна","body":"Створка не закрывается","createdAt":"2026-07-01T10:00:00Z"}""",
    )

    private fun ticket() =
        """{"id":"t1","subject":"Окно","status":"$status","createdByUserId":"u1","createdAt":"2026-07-01T10:00:00Z"}"""

    private val server = PartServer { method, path, query, body ->
        when ("$method $path") {
            "GET /api/v1/support/tickets" ->
                if ("status=CLOSED" in query) 200 to """{"data":[],"meta":{"total":0}}"""
                else 200 to """{"data":[${ticket()}],"meta":{"total":51}}"""
            "POST /api/v1/support/tickets" -> 200 to """{"id":"t2","subject":"Дверь","status":"OPEN"}"""
            "GET /api/v1/support/tickets/t1" -> 200 to """{"ticket":${ticket()},"messages":[${messages.joinToString(",")}]}"""
            "POST /api/v1/support/tickets/t1/messages" ->
                if (status == "CLOSED") error(409, "TICKET_CLOSED")
                else {
                    val text = Regex("\"body\":\"([^\"]+)\"").find(body)!!.groupValues[1]
                    val message = """{"id":"m${messages.size + 1}","authorKind":"USER","authorName":"Анна","body":"$text","createdAt":"2026-07-02T10:00:00Z"}"""
                    messages += message
                    200 to message
                }
            "POST /api/v1/support/tickets/t1/close" -> { status = "CLOSED"; 200 to "" }
            else -> error(404)
        }
    }

    @After
    fun stop() = server.stop()

    private fun api(role: UserRole = UserRole.SALES_MANAGER, userId: String = "u1") =
        server.session(role, userId).let { TicketsApi(SupportApi(server.http(it))) to it }

    @Test
    fun theListFiltersAndCountsWhatIsNotShown() {
        val vm = TicketListViewModel(api().first, CoroutineScope(Dispatchers.Unconfined))
        waitUntil { vm.ticketsState.value is ContentState<*> }
        assertEquals(50L, vm.hiddenCount.value)
        vm.onStatusFilterChange("CLOSED")
        waitUntil { vm.ticketsState.value is EmptyMembers }
        assertTrue(server.requests.contains("GET /api/v1/support/tickets"))
    }

    @Test
    fun aNewTicketIsSentOnlyWhenTheFormIsValid() {
        val vm = NewTicketViewModel(api().first, CoroutineScope(Dispatchers.Unconfined))
        vm.onSubjectChange("Дверь")
        vm.onDescriptionChange("коротко")
        vm.submit()
        assertTrue(server.requests.none { it.startsWith("POST") })
        vm.onDescriptionChange("Дверь не закрывается до конца")
        vm.onCategoryToggle("TECHNICAL")
        vm.submit()
        waitUntil { vm.stateFlow.value.createdId != null }
        assertEquals("t2", vm.stateFlow.value.createdId)
        assertTrue(server.requests.any { it.contains(""""category":"TECHNICAL"""") })
    }

    @Test
    fun theAuthorRepliesAndClosesTheTicket() {
        val (tickets, session) = api()
        val vm = SupportViewModel(tickets, session, "t1", CoroutineScope(Dispatchers.Unconfined))
        waitUntil { vm.ticketState.value is TicketContent }
        assertTrue((vm.ticketState.value as TicketContent).canClose)

        vm.onReplyChange("  Спасибо  ")
        vm.sendReply()
        waitUntil { (vm.ticketState.value as TicketContent).messages.size == 2 && !vm.replyState.value.sending }
        assertEquals("", vm.replyState.value.text)
        assertTrue(server.requests.any { it == """POST /api/v1/support/tickets/t1/messages {"body":"Спасибо"}""" })

        vm.close()
        waitUntil { vm.replyState.value.conversationEnded }
        assertFalse((vm.ticketState.value as TicketContent).canClose)
    }

    @Test
    fun anotherUserCannotCloseAndAClosedTicketTakesNoReply() {
        val (tickets, session) = api(UserRole.SALES_MANAGER, userId = "u9")
        val vm = SupportViewModel(tickets, session, "t1", CoroutineScope(Dispatchers.Unconfined))
        waitUntil { vm.ticketState.value is TicketContent }
        assertFalse((vm.ticketState.value as TicketContent).canClose)

        status = "PENDING_SUPPORT"
        vm.onReplyChange("Есть новости?")
        status = "CLOSED"
        vm.sendReply()
        waitUntil { vm.replyState.value.error != null }
        assertEquals("Обращение закрыто, переписка в нём окончена. Создайте новое обращение", vm.replyState.value.error)
        assertTrue(vm.replyState.value.conversationEnded)
    }
}

package app.notifications.ui

import android.content.ContextWrapper
import api.result.ApiConfig
import api.result.AuthedHttpClient
import app.notifications.data.NotificationRepository
import app.order.ContentState
import app.order.ErrorState
import app.remote.ApiClientHolder
import com.sun.net.httpserver.HttpServer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import app.session.SessionManager
import app.session.SessionRepository
import app.session.SessionStore
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The feed's paging, unread filter, read and dismiss against a small server on this machine. A plain
 * JVM test: nothing signs in, so the session store is never read.
 */
class NotificationsFeedTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val requests = CopyOnWriteArrayList<String>()
    @Volatile private var failReads = false

    private lateinit var viewModel: NotificationsViewModel

    private fun item(id: String, read: Boolean, type: String = "ANNOUNCEMENT") =
        """{"id":"$id","type":"$type","title":"T$id","body":"**Важно** $id","createdAt":"2026-07-01T10:00:00Z"""" +
            (if (read) ""","readAt":"2026-07-02T10:00:00Z"""" else "") + "}"

    @Before
    fun start() {
        server.createContext("/") { ex ->
            requests += ex.requestMethod + " " + ex.requestURI
            val path = ex.requestURI.path
            val query = ex.requestURI.query.orEmpty()
            val (status, body) = when {
                path == "/api/v1/notifications" && "unreadOnly=true" in query ->
                    200 to """{"data":[${item("n1", false)}],"meta":{}}"""
                path == "/api/v1/notifications" && "cursor=c2" in query ->
                    200 to """{"data":[${item("n3", false)}],"meta":{}}"""
                path == "/api/v1/notifications" ->
                    200 to """{"data":[${item("n1", false)},${item("n2", true)}],"meta":{"nextCursor":"c2"}}"""
                path.endsWith("/read") && failReads ->
                    503 to """{"statusCode":503,"error":"E","message":"m"}"""
                path == "/api/v1/notifications/n1/read" -> 200 to item("n1", true)
                path == "/api/v1/notifications/n2/dismiss" ->
                    200 to item("n2", true).dropLast(1) + ""","dismissedAt":"2026-07-03T10:00:00Z"}"""
                else -> 404 to """{"statusCode":404,"error":"E","message":"m"}"""
            }
            val bytes = body.encodeToByteArray()
            ex.responseHeaders.add("Content-Type", "application/json")
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        val session = SessionManager(SessionRepository(SessionStore(ContextWrapper(null)))) { emptyList() }
        val http = AuthedHttpClient(ApiConfig("http://127.0.0.1:${server.address.port}/"), session)
        viewModel = NotificationsViewModel(NotificationRepository(ApiClientHolder(http)), CoroutineScope(Dispatchers.Unconfined))
    }

    @After
    fun stop() {
        server.stop(0)
    }

    private fun loaded(): List<String> = runBlocking {
        withTimeout(5_000) {
            (viewModel.notifications.first { it is ContentState<*> || it is ErrorState<*> } as ContentState).items.map { it.id }
        }
    }

    private fun waitUntil(check: () -> Boolean) = runBlocking {
        withTimeout(5_000) { while (!check()) kotlinx.coroutines.delay(20) }
    }

    @Test
    fun pagesFiltersReadsAndDismisses() {
        assertEquals(listOf("n1", "n2"), loaded())
        assertTrue(viewModel.hasMoreState.value)

        viewModel.loadMore()
        waitUntil { viewModel.visibleItems().size == 3 && !viewModel.loadingMoreState.value }
        assertTrue("GET /api/v1/notifications?cursor=c2&limit=20" in requests)
        assertFalse(viewModel.hasMoreState.value)

        val n1 = viewModel.visibleItems().first { it.id == "n1" }
        viewModel.markRead(n1)
        waitUntil { viewModel.visibleItems().first { it.id == "n1" }.isUnread.not() }
        assertTrue("PATCH /api/v1/notifications/n1/read" in requests)

        viewModel.dismiss(viewModel.visibleItems().first { it.id == "n2" })
        waitUntil { viewModel.visibleItems().none { it.id == "n2" } }
        assertEquals(listOf("n1", "n3"), (viewModel.notifications.value as ContentState).items.map { it.id })

        viewModel.setUnreadOnly(true)
        waitUntil { viewModel.unreadOnlyState.value && viewModel.notifications.value is ContentState<*> }
        assertTrue("GET /api/v1/notifications?unreadOnly=true&limit=20" in requests)
        assertEquals(listOf("n1"), loaded())
    }

    @Test
    fun aFailedReadIsReportedAndTheItemStaysUnread() {
        loaded()
        failReads = true
        val n1 = viewModel.visibleItems().first { it.id == "n1" }
        viewModel.markRead(n1)
        waitUntil { viewModel.eventsState.value != null && viewModel.pendingIdsState.value.isEmpty() }
        assertEquals(LoadAction.READ, viewModel.eventsState.value!!.action)
        assertTrue(viewModel.visibleItems().first { it.id == "n1" }.isUnread)
    }
}

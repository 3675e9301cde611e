package app.notifications.ui

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.printToString
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.notifications.data.NotificationRepository
import app.order.ContentState
import app.remote.ApiClientHolder
import app.settings.PartBackend
import app.settings.PartBackend.Companion.waitUntil
import app.ui3.AppTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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

/** The notifications feed against the stand-in backend: the cards, the unread filter, read, dismiss and paging. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationsFeedTest {
    @get:Rule
    val rule = createComposeRule()

    private val owner = PartBackend()
    private val repository = NotificationRepository(ApiClientHolder(owner.http))

    @After
    fun stop() = owner.stop()

    /** Runs [wait]; when it times out, prints what the screen shows. */
    private fun shown(wait: () -> Unit) = try {
        // Runs the wait, and on failure prints the unmerged semantics tree before rethrowing, so
        // the failure is still reported.
        wait()
    } catch (e: Throwable) {
        println(rule.onRoot(useUnmergedTree = true).printToString())
        throw e
    }

    /**
     * Matches by substring and idles the Robolectric main looper on each poll, so that posted work
     * and recomposition run between checks; it gives up after 20 seconds.
     */
    private fun waitFor(text: String) =
        shown { rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); rule.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() } }

    private fun waitUntilIdle(check: () -> Boolean) = shown { rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(); check() } }

    @Test
    fun theFeedReadsFiltersAndDismisses() {
        // The seeded welcome note, and a newer price update above it.
        owner.tenant.notify("PRICE_UPDATE", "Новые цены", "Цены на **профиль** обновлены")
        // Main.immediate runs the view model's coroutines on the same main looper that the waits
        // idle.
        val vm = NotificationsViewModel(repository, CoroutineScope(Dispatchers.Main.immediate))
        rule.setContent { AppTheme(false) { NotificationsScreen(vm) } }
        waitFor("Новые цены")
        // A text for the PRICE_UPDATE kind must also be on the card.
        rule.onNodeWithText("Обновление цен").assertExists()

        // The newest card's «Прочитано» marks it read on the server.
        rule.onAllNodesWithText("Прочитано")[0].performClick()
        waitUntilIdle { owner.tenant.notifications.first().readAt != null }

        rule.onNodeWithText("Непрочитанные").performClick()
        // Once the newest card is read, the unread filter drops it and only the seeded welcome
        // note remains.
        waitUntilIdle { rule.onAllNodes(hasText("Новые цены")).fetchSemanticsNodes().isEmpty() }
        waitFor("Добро пожаловать")

        rule.onNodeWithText("Скрыть").performClick()
        waitUntilIdle { owner.tenant.notifications.last().dismissedAt != null }
        waitFor("Непрочитанных уведомлений нет")
    }

    @Test
    fun theFeedPagesAndAFailedReadLeavesTheItemUnread() {
        // 24 new notifications plus the seeded welcome give 25 in all.
        repeat(24) { owner.tenant.notify("ANNOUNCEMENT", "Новость $it", "Текст $it") }
        val vm = NotificationsViewModel(repository, CoroutineScope(Dispatchers.Unconfined))
        waitUntil { vm.notifications.value is ContentState<*> }
        // The first page holds 20, so more remain.
        assertEquals(20, vm.visibleItems().size)
        assertTrue(vm.hasMoreState.value)
        vm.loadMore()
        // The second page brings the last 5, after which there is no further page.
        waitUntil { vm.visibleItems().size == 25 && !vm.loadingMoreState.value }
        assertFalse(vm.hasMoreState.value)

        val newest = vm.visibleItems().first()
        // Only the next PATCH on this item's read path fails, with a 503.
        owner.backend.store.failNext("PATCH", "/api/v1/notifications/${newest.id}/read", 503, "UNAVAILABLE")
        NotificationItemAction(vm, newest, 0).invoke()
        // The test waits both for the event and for the item to leave the pending set, so it
        // checks the settled state.
        waitUntil { vm.eventsState.value != null && vm.pendingIdsState.value.isEmpty() }
        assertEquals(LoadAction.READ, vm.eventsState.value!!.action)
        // After the failure the item is unread both in the view model and on the server.
        assertTrue(vm.visibleItems().first().isUnread)
        assertTrue(owner.tenant.notifications.first().readAt == null)
    }

    @Test
    fun aReloadWhileLoadingMoreShowsOnlyTheFreshFirstPage() {
        repeat(24) { owner.tenant.notify("ANNOUNCEMENT", "Новость $it", "Текст $it") }
        val vm = NotificationsViewModel(repository, CoroutineScope(Dispatchers.Unconfined))
        waitUntil { vm.notifications.value is ContentState<*> }
        // The stand-in answers nothing while its store is held: the next page and the reload are both in flight.
        synchronized(owner.backend.store) {
            vm.loadMore()
            // The reload starts while the next page is still unanswered, and both are released
            // together when the lock is dropped.
            vm.reload()
        }
        waitUntil { vm.notifications.value is ContentState<*> && !vm.loadingMoreState.value }
        // 20 distinct ids and 20 items mean the late page was not appended to the fresh first
        // page, and the feed still reports more to load.
        assertEquals(20, vm.visibleItems().map { it.id }.toSet().size)
        assertEquals(20, vm.visibleItems().size)
        assertTrue(vm.hasMoreState.value)
    }
}

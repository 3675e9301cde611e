/*
 * Keeps a cursor-paged list of notifications and publishes it to the UI as StateFlows, along with
 * the unread filter, paging flags, busy ids and the latest failure. reload and loadMore both fetch
 * through loadPages, which appends pages to items before publishing the visible ones. markPending
 * runs one action per item and passes a successful result to applyUpdate. Load failures after the
 * first page, and failures passed to onActionFailed, go to events.
 */
package app.notifications.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.ApiResult
import api.result.FailedResult
import api.result.Failure
import app.actions.SuspendActions
import api.result.Success
import app.notifications.data.NotificationRepository
import app.order.ApiClient
import app.order.ErrorState
import app.order.Loading
import app.flow.DispatchLambda
import com.welnomex.mobile.feature.notifications.data.NotificationItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NotificationsViewModel(val repository: NotificationRepository, scope: CoroutineScope? = null) : ViewModel() {
    /**
     * A passed scope replaces viewModelScope, so every coroutine started here runs in the caller's
     * scope.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope
    /**
     * Holds all fetched notifications in server order, including dismissed and read ones; the UI
     * gets only visibleItems().
     */
    internal var items: List<NotificationItem> = emptyList()

    private var nextCursor: String? = null
    private var loadJob: Job? = null
    internal val notificationsFlow = MutableStateFlow<ApiClient<NotificationItem>>(Loading)
    val notifications: StateFlow<ApiClient<NotificationItem>> = notificationsFlow.asStateFlow()
    private val unreadOnly = MutableStateFlow(false)
    val unreadOnlyState: StateFlow<Boolean> = unreadOnly.asStateFlow()
    private val hasMore = MutableStateFlow(false)
    val hasMoreState: StateFlow<Boolean> = hasMore.asStateFlow()
    private val loadingMore = MutableStateFlow(false)
    val loadingMoreState: StateFlow<Boolean> = loadingMore.asStateFlow()
    internal val pendingIds = MutableStateFlow<Set<String>>(emptySet())
    val pendingIdsState: StateFlow<Set<String>> = pendingIds.asStateFlow()
    @JvmField internal val events = MutableStateFlow<NotificationActionFailure?>(null)
    val eventsState: StateFlow<NotificationActionFailure?> = events.asStateFlow()

    init {
        // Starts the first fetch during construction, so notifications begins as Loading.
        reload()
    }

    fun setUnreadOnly(value: Boolean) {
        if (unreadOnly.value == value) return
        unreadOnly.value = value
        reload()
    }

    fun reload() {
        items = emptyList()
        nextCursor = null
        hasMore.value = false
        events.value = null
        notificationsFlow.value = Loading
        // Cancels the earlier load so it can't append its pages to the list just cleared or
        // publish stale state.
        loadJob?.cancel()
        // Resets the flag here because a loadMore cancelled by this reload never reaches its own
        // reset.
        loadingMore.value = false
        loadJob = scope.launch {
            loadPages(initialCursor = null)
        }
    }

    fun loadMore() {
        // Runs only when a next page exists and no other loadMore is in flight, so the same cursor
        // isn't fetched twice at once.
        if (!hasMore.value || loadingMore.value) return
        loadingMore.value = true
        loadJob = scope.launch {
            loadPages(initialCursor = nextCursor)
            // Reached after both success and failure, because loadPages returns on failure instead
            // of throwing.
            loadingMore.value = false
        }
    }

    fun markPending(id: String, action: LoadAction, block: suspend () -> ApiResult<*>) {
        // Ignores an id that is already pending, so an item runs only one action at a time.
        if (id in pendingIds.value) return
        pendingIds.value = pendingIds.value + id
        events.value = null
        // The id is cleared whether the block succeeded or failed; the server's copy of a changed item replaces it.
        scope.launch {
            SuspendActions.runItemAction({ block().also(::applyUpdate) }, this@NotificationsViewModel, id, action)
        }
    }

    /** A failed read or dismiss of a notification is reported with its action. */
    fun onActionFailed(action: LoadAction, failure: Failure) {
        events.value = NotificationActionFailure(action, failure)
    }

    // The server's copy of a changed notification replaces the loaded one (DispatchLambda case 21).
    private fun applyUpdate(result: ApiResult<*>) {
        val changed = (result as? Success<*>)?.value as? NotificationItem ?: return
        DispatchLambda(21, this)(changed)
    }

    /**
     * Always hides dismissed items, and also hides read items while unreadOnly is on.
     */
    fun visibleItems(): List<NotificationItem> =
        items.filter { item ->
            !item.isDismissed && (!unreadOnly.value || item.isUnread)
        }

    /** Грузит страницы, пока не появятся новые видимые элементы (не более 5 запросов). */
    private suspend fun loadPages(initialCursor: String?) {
        var cursor = initialCursor
        // Sets the baseline for deciding whether the fetched pages added anything the user can
        // see.
        val initialVisibleCount = visibleItems().size
        var attempts = 0
        while (attempts < 5) {
            attempts += 1
            val response = repository.list(
                cursor = cursor,
                unreadOnly = unreadOnly.value,
            )

            when (response) {
                is Success -> {
                    val value = response.value
                    items = items + value.data
                    cursor = value.meta.nextCursor
                    // Stops on the last page or once the visible count grows. For example, with 3
                    // visible items and a page of only dismissed items, it fetches again, up to 5
                    // requests, and then keeps the cursor for loadMore.
                    if (cursor == null || visibleItems().size > initialVisibleCount) {
                        break
                    }
                }

                is FailedResult -> {
                    // With nothing loaded, the whole screen shows the error. Otherwise the list
                    // stays and the failure goes to events, leaving nextCursor and hasMore
                    // unchanged.
                    if (items.isEmpty()) {
                        notificationsFlow.value = ErrorState(response.failure)
                    } else {
                        events.value = NotificationActionFailure(LoadAction.LOAD_MORE, response.failure)
                    }
                    return
                }
            }
        }

        nextCursor = cursor
        hasMore.value = nextCursor != null
        notificationsFlow.value = ApiClient.toResult(visibleItems())
    }
}

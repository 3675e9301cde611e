package app.notifications.data

import api.result.ApiResult
import api.result.runSuspendCatching
import app.remote.ApiClientHolder
import app.remote.FetchListPage
import app.remote.NotificationStatusUpdate
import com.welnomex.mobile.feature.notifications.data.NotificationItem
import com.welnomex.mobile.feature.notifications.data.NotificationsListResponse

/** The notifications feed calls, each caught into an [ApiResult]. */
class NotificationRepository(private val api: ApiClientHolder) {

    /** One page after [cursor] (null for the first), unread ones only when [unreadOnly]. */
    suspend fun list(cursor: String?, unreadOnly: Boolean): ApiResult<NotificationsListResponse> =
        runSuspendCatching { FetchListPage(api, unreadOnly, cursor).fetchNotifications() }

    suspend fun markRead(id: String): ApiResult<NotificationItem> =
        runSuspendCatching { NotificationStatusUpdate(api, id, 1).run() }

    suspend fun dismiss(id: String): ApiResult<NotificationItem> =
        runSuspendCatching { NotificationStatusUpdate(api, id, 0).run() }
}

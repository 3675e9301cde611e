/*
 * Sends a PATCH for one notification and returns the updated item decoded from the response.
 */
package app.remote

import com.welnomex.mobile.feature.notifications.data.NotificationItem
import io.ktor.client.call.body
import io.ktor.client.request.patch

class NotificationStatusUpdate(
    private val holder: ApiClientHolder,
    private val notificationId: String,
    private val variant: Int,
) {
    suspend fun run(): NotificationItem {
        val client = holder.http.client
        // A variant of 0 selects dismiss, and any other value, including negatives, selects read.
        val path = if (variant == 0) "/api/v1/notifications/${notificationId}/dismiss" else "/api/v1/notifications/${notificationId}/read"
        return client.patch(path).body()
    }
}

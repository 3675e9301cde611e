/*
 * A serializable notification row whose two state flags are computed from nullable timestamps
 * instead of being stored, so missing JSON fields default to unread and not dismissed.
 */
package com.welnomex.mobile.feature.notifications.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

/**
 * One notification row.
 *
 * `readAt`/`dismissedAt` lifecycle:
 *  - readAt null = unread
 *  - dismissedAt set = dismissed
 */
@Serializable
data class NotificationItem(
    val id: String,
    val type: String = "",
    val title: String = "",
    val body: String = "",
    val createdAt: Instant? = null,
    val readAt: Instant? = null,
    val dismissedAt: Instant? = null,
) {
    /**
     * This ignores dismissedAt, so a row that was dismissed but never read still counts as unread.
     */
    val isUnread: Boolean get() = readAt == null
    val isDismissed: Boolean get() = dismissedAt != null
}

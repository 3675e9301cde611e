package com.welnomex.mobile.feature.notifications.data

import jb.d_2
import kotlinx.serialization.Serializable
import lc.i0_2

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
    @Serializable(with = i0_2::class)
    val createdAt: d_2? = null,
    @Serializable(with = i0_2::class)
    val readAt: d_2? = null,
    @Serializable(with = i0_2::class)
    val dismissedAt: d_2? = null,
) {
    /**
     * Depends only on readAt, so a dismissed item that was never read still counts as unread.
     */
    val isUnread: Boolean get() = readAt == null
    /**
     * Independent of readAt; an item can be both dismissed and unread.
     */
    val isDismissed: Boolean get() = dismissedAt != null
}

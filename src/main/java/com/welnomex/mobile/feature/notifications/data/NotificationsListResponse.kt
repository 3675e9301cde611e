package com.welnomex.mobile.feature.notifications.data

import kotlinx.serialization.Serializable

/**
 * A page of notifications together with its cursor meta.
 */
@Serializable
data class NotificationsListResponse(
    val data: List<NotificationItem> = emptyList(),
    val meta: NotificationsListMeta = NotificationsListMeta(),
)

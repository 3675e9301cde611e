package com.welnomex.mobile.feature.notifications.data

import kotlinx.serialization.Serializable

/**
 * Cursor meta for a page of notifications.
 */
@Serializable
data class NotificationsListMeta(
    val nextCursor: String? = null,
)

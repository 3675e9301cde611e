/*
 * Holds a page of ticket entries with its meta; absent fields fall back to their defaults.
 */
package com.welnomex.mobile.feature.support.data

import kotlinx.serialization.Serializable

@Serializable
data class SupportTicketListResponse(
    val data: List<SupportTicketListItem> = emptyList(),
    val meta: SupportPageMeta = SupportPageMeta(),
)

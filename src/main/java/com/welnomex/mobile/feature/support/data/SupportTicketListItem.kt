/*
 * Describes one entry in a ticket list, with its timestamps as kotlin.time Instant values; if
 * category or lastMessageAt is absent, it is decoded as null.
 */
package com.welnomex.mobile.feature.support.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class SupportTicketListItem(
    val id: String,
    val subject: String,
    val status: String,
    val category: String? = null,
    val createdByUserId: String,
    val createdAt: Instant,
    val lastMessageAt: Instant? = null,
)

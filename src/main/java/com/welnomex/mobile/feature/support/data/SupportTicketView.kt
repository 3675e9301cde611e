/*
 * Serializable support ticket record; id, subject, status and creator are required, while category
 * and every lifecycle timestamp default to null.
 */
package com.welnomex.mobile.feature.support.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class SupportTicketView(
    val id: String,
    val subject: String,
    val status: String,
    val category: String? = null,
    val createdByUserId: String,
    val createdAt: Instant? = null,
    val updatedAt: Instant? = null,
    val resolvedAt: Instant? = null,
    val closedAt: Instant? = null,
)

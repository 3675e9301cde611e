/*
 * Ticket reply with required id, subject and status; category and createdAt default to null when
 * absent.
 */
package com.welnomex.mobile.feature.support.data

import kotlin.time.Instant
import kotlinx.serialization.Serializable

@Serializable
data class CreateSupportTicketResponse(
    val id: String,
    val subject: String,
    val status: String,
    val category: String? = null,
    val createdAt: Instant? = null,
)

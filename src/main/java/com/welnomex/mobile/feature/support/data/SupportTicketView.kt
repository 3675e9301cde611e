package com.welnomex.mobile.feature.support.data

import jb.d_2
import kotlinx.serialization.Serializable

/**
 * Category and all four timestamps default to null when the payload omits them.
 */
@Serializable
data class SupportTicketView(
    val id: String,
    val subject: String,
    val status: String,
    val category: String? = null,
    val createdByUserId: String,
    val createdAt: d_2? = null,
    val updatedAt: d_2? = null,
    val resolvedAt: d_2? = null,
    val closedAt: d_2? = null,
)

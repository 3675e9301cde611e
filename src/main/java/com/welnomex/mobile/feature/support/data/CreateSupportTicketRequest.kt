/*
 * Serializable subject and description, plus an optional category that defaults to null.
 */
package com.welnomex.mobile.feature.support.data

import kotlinx.serialization.Serializable

@Serializable
data class CreateSupportTicketRequest(
    val subject: String,
    val description: String,
    val category: String? = null,
)

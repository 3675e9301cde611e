/*
 * Serializable holder for one required support ticket id string.
 */
package com.welnomex.mobile.app

import kotlinx.serialization.Serializable

@Serializable
data class SupportTicketRoute(
    val ticketId: String,
)

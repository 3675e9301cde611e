/*
 * Holds one ticket with its messages and attachments; if either list is absent, it is decoded as
 * empty.
 */
package com.welnomex.mobile.feature.support.data

import kotlinx.serialization.Serializable

@Serializable
data class SupportTicketDetailResponse(
    val ticket: SupportTicketView,
    val messages: List<SupportMessageView> = emptyList(),
    val attachments: List<SupportAttachmentView> = emptyList(),
)

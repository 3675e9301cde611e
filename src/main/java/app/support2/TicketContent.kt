/*
 * Holds a loaded ticket view with its messages, its attachments and whether it can be closed. It
 * prints as Content(...).
 */
package app.support2

import com.welnomex.mobile.feature.support.data.SupportTicketView

data class TicketContent(
    val ticket: SupportTicketView,
    val messages: List<Any?>,
    val attachments: List<Any?>,
    val canClose: Boolean,
) : Marker {
    override fun toString(): String =
        "Content(ticket=$ticket, messages=$messages, attachments=$attachments, canClose=$canClose)"
}

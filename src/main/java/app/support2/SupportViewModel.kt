package app.support2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.mapping2.UserRole
import app.session.SessionManager
import app.support2.api.TicketsApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The ticket is being fetched. */
data object TicketLoading : Marker {
    override fun toString(): String = "Loading"
}

/** One support ticket: its conversation, the reply form and closing. */
class SupportViewModel(
    val api: TicketsApi,
    private val session: SessionManager,
    val ticketId: String,
    scope: CoroutineScope? = null,
) : ViewModel() {
    private val scope: CoroutineScope = scope ?: viewModelScope

    private val ticket = MutableStateFlow<Marker>(TicketLoading)
    /** [TicketLoading], then [TicketContent] or [FailureState]. */
    val ticketState: StateFlow<Marker> = ticket.asStateFlow()

    val replyState = MutableStateFlow(SupportReplyState())

    init {
        refresh()
    }

    fun refresh() {
        scope.launch { refreshTicket() }
    }

    suspend fun loadTicket() {
        when (val result = api.getTicket(ticketId)) {
            is Success -> {
                val detail = result.value
                val user = session.lastSession.value
                // The author or the company owner may close a ticket that is not closed yet.
                val mayClose = user != null &&
                    (user.id == detail.ticket.createdByUserId || user.role == UserRole.COMPANY_OWNER)
                ticket.value = TicketContent(
                    ticket = detail.ticket,
                    messages = detail.messages,
                    attachments = detail.attachments,
                    canClose = mayClose && detail.ticket.status != "CLOSED",
                )
                if (detail.ticket.status == "CLOSED") {
                    replyState.value = replyState.value.copy(conversationEnded = true)
                }
            }
            is FailedResult -> {
                // A failed reload keeps a conversation already shown.
                if (ticket.value !is TicketContent) ticket.value = FailureState(result.failure)
            }
        }
    }

    fun onReplyChange(text: String) {
        replyState.value = replyState.value.copy(text = text, error = null, notice = null)
    }

    fun sendReply() {
        val reply = replyState.value
        if (!reply.isValid || reply.conversationEnded) return
        replyState.value = reply.copy(sending = true, error = null, notice = null)
        scope.launch {
            when (val result = api.addMessage(ticketId, reply.text.trim())) {
                is Success -> {
                    replyState.value = replyState.value.copy(text = "", sending = false, notice = "Ответ отправлен")
                    loadTicket()
                }
                is FailedResult -> ReplyFailureHandler(viewModel = this@SupportViewModel, mode = 1).invoke(result.failure)
            }
        }
    }

    fun close() {
        val reply = replyState.value
        if (reply.closing || reply.sending) return
        replyState.value = reply.copy(closing = true, error = null)
        scope.launch { closeTicket() }
    }
}

/*
 * Suspend extensions on SupportViewModel. On success, closeTicket clears closing and reloads the
 * ticket. On failure, it hands the failure to ReplyFailureHandler in mode 0.
 */
package app.support2

import api.result.FailedResult
import api.result.Success

suspend fun SupportViewModel.closeTicket() {
    val result = api.closeTicket(ticketId)
    when (result) {
        is Success -> {
            replyState.value = replyState.value.copy(closing = false)
            loadTicket()
        }
        is FailedResult -> {
            ReplyFailureHandler(viewModel = this, mode = 0).invoke(result.failure)
        }
    }
}

suspend fun SupportViewModel.refreshTicket() {
    loadTicket()
}

/*
 * Owns the new-ticket form state and sends it. submit marks the state as submitting, posts a
 * trimmed request built from a snapshot, and writes the outcome back into the same StateFlow.
 */
package app.support2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.support2.api.TicketsApi
import app.flow.DispatchLambda
import com.welnomex.mobile.feature.support.data.CreateSupportTicketRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class NewTicketViewModel(
    private val api: TicketsApi,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * A passed scope replaces viewModelScope for the request coroutine.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    internal val state = MutableStateFlow(
        NewTicketUiState(
            subject = "",
            description = "",
            category = null,
            submitting = false,
            error = null,
            createdId = null,
        )
    )
    val stateFlow: StateFlow<NewTicketUiState> = state.asStateFlow()

    /** Sends the ticket; on success [NewTicketUiState.createdId] carries the new id. */
    fun submit() {
        val current = state.value
        // Does nothing for invalid or already-submitting state, which also blocks a second submit
        // until this one ends.
        if (!current.isValid()) return
        state.value = current.copy(submitting = true, error = null)
        scope.launch {
            // Builds the request from the snapshot taken before launch, so edits made during the
            // request are not sent.
            val request = CreateSupportTicketRequest(
                subject = current.subject.trim(),
                description = current.description.trim(),
                category = current.category,
            )
            // On success it copies the latest state rather than the snapshot, so edits made
            // meanwhile survive while the new id is set.
            state.value = when (val result = api.createTicket(request)) {
                is Success -> state.value.copy(submitting = false, createdId = result.value.id)
                // The failure's message and the cleared flag are DispatchLambda case 22's.
                is FailedResult -> DispatchLambda(22, this@NewTicketViewModel)(result.failure) as NewTicketUiState
            }
        }
    }
}

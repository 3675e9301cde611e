package app.support2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.support.api.SupportApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

internal class NewTicketViewModel(
    private val api: SupportApi,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * A passed-in scope replaces viewModelScope; null falls back to it.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    /**
     * The form starts empty, with no category and nothing submitted.
     */
    private val _state = MutableStateFlow(
        NewTicketUiState(
            subject = "",
            description = "",
            category = null,
            submitting = false,
            error = null,
            createdId = null,
        )
    )
    val stateFlow: StateFlow<NewTicketUiState> = _state.asStateFlow()
}

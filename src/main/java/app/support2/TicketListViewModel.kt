package app.support2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.order.LoadState
import app.support.api.SupportApi
import com.welnomex.mobile.feature.support.data.SupportTicketListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

internal class TicketListViewModel(
    private val api: SupportApi,
    scope: CoroutineScope? = null,
) : ViewModel() {
    private val scope: CoroutineScope = scope ?: viewModelScope

    private val tickets = MutableStateFlow<LoadState<List<SupportTicketListItem>>>(LoadState.Loading)
    val ticketsState: StateFlow<LoadState<List<SupportTicketListItem>>> = tickets.asStateFlow()

    private val lastError = MutableStateFlow<Throwable?>(null)
    val lastErrorState: StateFlow<Throwable?> = lastError.asStateFlow()

    private val total = MutableStateFlow(0L)
    val totalState: StateFlow<Long> = total.asStateFlow()

    init {
        loadTickets()
    }

    fun loadTickets() {
        // Each call starts its own request without cancelling earlier ones, so the last response
        // to arrive sets the state.
        tickets.value = LoadState.Loading
        scope.launch {
            when (val result = api.listTickets()) {
                is Success -> {
                    tickets.value = LoadState.Success(result.value.items)
                    // total comes from the response and is kept as-is on failure, so it may not
                    // match the number of items.
                    total.value = result.value.total
                }
                is FailedResult -> tickets.value = LoadState.Error(result.failure)
            }
        }
    }
}

package app.support2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.order.ApiClient
import app.order.ContentState
import app.order.ErrorState
import app.order.Loading
import app.flow.DispatchLambda
import app.support2.api.TicketsApi
import com.welnomex.mobile.feature.support.data.SupportTicketListItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class TicketListViewModel(
    private val api: TicketsApi,
    scope: CoroutineScope? = null,
) : ViewModel() {
    private val scope: CoroutineScope = scope ?: viewModelScope

    private val tickets = MutableStateFlow<ApiClient<SupportTicketListItem>>(Loading)
    val ticketsState: StateFlow<ApiClient<SupportTicketListItem>> = tickets.asStateFlow()

    /** The status the list is filtered by; null lists every ticket. */
    val statusFilter = MutableStateFlow<String?>(null)

    private val total = MutableStateFlow(0L)
    val totalState: StateFlow<Long> = total.asStateFlow()

    /** Tickets on the server beyond the first page that the list shows. */
    internal val hidden = MutableStateFlow(0L)
    val hiddenCount: StateFlow<Long> = hidden.asStateFlow()

    private var loadJob: Job? = null

    init {
        loadTickets()
    }

    fun loadTickets() {
        // Each call cancels the earlier request, so only the latest request sets the state.
        tickets.value = Loading
        loadJob?.cancel()
        loadJob = scope.launch {
            when (val result = api.listTickets(statusFilter.value)) {
                is Success -> {
                    // The page and the hidden count are DispatchLambda case 23's.
                    tickets.value = DispatchLambda(23, this@TicketListViewModel)(result.value) as ApiClient<SupportTicketListItem>
                    // total comes from the response and is kept as-is on failure, so it may not
                    // match the number of items.
                    total.value = result.value.meta.total
                }
                is FailedResult -> tickets.value = ErrorState(result.failure)
            }
        }
    }

    fun refresh() = loadTickets()

    /** Filters by [status]; the list reloads only when the filter changes. */
    fun onStatusFilterChange(status: String?) {
        if (statusFilter.value != status) {
            statusFilter.value = status
            loadTickets()
        }
    }
}

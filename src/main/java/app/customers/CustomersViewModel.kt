package app.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Failure
import api.result.Success
import api.result.runSuspendCatching
import app.remote.FetchListPage
import com.welnomex.mobile.feature.customers.data.CustomerListItem
import customer.api.CustomerApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The customers list as the screen shows it: active or archived, with the search applied. */
data class CustomersUiState(
    val archived: Boolean,
    val isLoading: Boolean,
    val items: List<CustomerListItem>,
    val total: Long,
    val failure: Failure?,
)

/** The customers list (GET /api/v1/customers): search as typed, active or archived customers, reload. */
@OptIn(FlowPreview::class)
class CustomersViewModel(
    private val api: CustomerApiClient,
    scope: CoroutineScope? = null,
) : ViewModel() {
    private val scope = scope ?: viewModelScope

    /** The search text as typed; the list follows it once typing pauses. */
    val searchQueryState = MutableStateFlow("")

    private val state = MutableStateFlow(CustomersUiState(false, true, emptyList(), 0, null))
    val uiState: StateFlow<CustomersUiState> = state.asStateFlow()

    /** Loads run one at a time, so the last request's answer is the one shown. */
    private val lock = Mutex()

    init {
        reload()
        searchQueryState.drop(1).debounce(300).onEach { reload() }.launchIn(this.scope)
    }

    fun reload() {
        scope.launch { loadCustomers(searchQueryState.value, state.value.archived) }
    }

    /** Switches between the active customers and the archive. */
    fun setArchived(archived: Boolean) {
        if (state.value.archived == archived) return
        state.update { it.copy(archived = archived, items = emptyList(), total = 0) }
        reload()
    }

    private suspend fun loadCustomers(query: String?, archived: Boolean) = lock.withLock {
        state.update { it.copy(isLoading = true, failure = null) }
        val result = runSuspendCatching { FetchListPage(api, archived, query).fetchCustomers() }
        // An answer for the other list (the toggle moved meanwhile) is dropped.
        if (state.value.archived != archived) return@withLock
        state.update {
            when (result) {
                is Success -> it.copy(isLoading = false, items = result.value.data, total = result.value.total)
                is FailedResult -> it.copy(isLoading = false, failure = result.failure)
            }
        }
    }
}

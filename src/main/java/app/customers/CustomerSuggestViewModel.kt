package app.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import api.result.TokenRefresher
import app.actions.SuspendActionLambda
import app.ui.AppUtils
import app.ui.screens.FlowOperator
import customer.api.CustomerApiClient
import customer.api.CustomerRequestCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.launch

public class CustomerSuggestViewModel(
    private val api: CustomerApiClient,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * An injected scope replaces viewModelScope, so the lookup collector and the save coroutines
     * live as long as that scope.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope
    private val state: MutableStateFlow<NewCustomerUiState> =
        MutableStateFlow(NewCustomerUiState("", "", "", false, null, null, "", emptyList(), false, null))
    public val uiState: StateFlow<NewCustomerUiState> = this.state.asStateFlow()

    init {
        val upstream = ob.k0_2.g(ob.k0_2.h(MappedFlow(this.state, 0)))
        // The lookup collection is tied to this scope and stops when the scope is cancelled.
        FlowOperator(upstream, this::lookupSimilar, 4).launchIn(this.scope)
    }

    private suspend fun lookupSimilar(phone: String?) {
        // A null phone clears both the candidate list and the recorded query.
        if (phone == null) {
            val value1 = this.state.value
            this.state.value = value1.copy(similarCustomers = emptyList(), similarQuery = null)
        } else {
            // A failed request yields an empty list, so the screen cannot tell it apart from no
            // matches.
            val item = TokenRefresher.runSuspendCatching(CustomerRequestCall(this.api, phone))
            val candidates = when (item) {
                is Success -> item.value.data.take(3)
                is FailedResult -> emptyList()
            }
            val matchedId = AppUtils.findMatchingCustomer(this.state.value.phone, candidates)?.id
            val similarId = this.state.value.findSimilarCustomer()?.id
            // Confirmation survives only if it was already set and both lookups give the same id;
            // two null ids also count as equal.
            val confirmed = (this.state.value.confirmed && (matchedId == similarId))
            // Re-read after the suspending request so fields edited meanwhile are not overwritten.
            val value = this.state.value
            this.state.value = value.copy(similarCustomers = candidates, confirmed = confirmed, similarQuery = phone)
        }
    }

    public fun save() {
        val value = this.state.value
        if (value.isPostalValid()) {
            val uiState = value.copy(ignoreSimilar = true, email = null)
            this.state.value = uiState
            // The action gets the state read before the copy above, not the updated one.
            val action = SuspendActionLambda(value, this)
            scope.launch(action)
        }
    }
}

/*
 * Holds the new-customer form in one state flow and creates the customer from it, while looking up
 * existing customers that may be duplicates. Setters change single fields. A debounced stream from
 * that flow triggers a lookup, which stores up to three candidates along with the query that found
 * them. save launches the create call, which stores either the new id and display name or the
 * failure text.
 */
package app.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import api.result.TokenRefresher
import api.result.runSuspendCatching
import app.ui.common.failureMessage
import com.welnomex.mobile.feature.customers.data.CreateCustomerRequest
import com.welnomex.mobile.feature.customers.data.CustomerSuggestResponse
import customer.api.CreateCustomerCall
import customer.api.CustomerApiClient
import customer.api.CustomerRequestCall
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(FlowPreview::class)
public class CustomerSuggestViewModel(
    private val api: CustomerApiClient,
    scope: CoroutineScope? = null,
) : ViewModel() {
    private val scope: CoroutineScope = scope ?: viewModelScope
    internal val state: MutableStateFlow<NewCustomerUiState> =
        MutableStateFlow(NewCustomerUiState("", "", "", false, null, null, "", emptyList(), false, null))
    public val uiState: StateFlow<NewCustomerUiState> = this.state.asStateFlow()

    init {
        // A value reaches lookupSimilar only after it stays unchanged for 300 ms and differs from
        // the last one passed on, so fast typing yields one lookup.
        val upstream = MappedFlow(this.state, 0).debounce(300).distinctUntilChanged()
        upstream.onEach { lookupSimilar(it as String?) }.launchIn(this.scope)
    }

    private suspend fun lookupSimilar(phone: String?) {
        if (phone == null) {
            val value1 = this.state.value
            this.state.value = value1.copy(similar = emptyList(), similarQuery = null)
        } else {
            val item = TokenRefresher.runSuspendCatching(CustomerRequestCall(this.api, phone))
            // A failed lookup is dropped and treated as no candidates.
            val candidates = when (item) {
                is Success -> (item.value as CustomerSuggestResponse).data.take(3)
                is FailedResult -> emptyList()
            }
            // state.value is read after the request returns, so the match is made against the
            // phone typed in the meantime.
            val matchedId = findMatchingCustomer(this.state.value.phone, candidates)?.id
            val similarId = this.state.value.duplicatePhone?.id
            // A dismissed warning survives only if both ids agree. With duplicatePhone id 7, a
            // match of 7 keeps it true, while a match of 9 or no match resets it.
            val confirmed = (this.state.value.dismissExistingWarning && (matchedId == similarId))
            val value = this.state.value
            this.state.value = value.copy(similar = candidates, dismissExistingWarning = confirmed, similarQuery = phone)
        }
    }

    public fun save() {
        val value = this.state.value
        if (value.isValid) {
            val uiState = value.copy(isSaving = true, saveError = null)
            this.state.value = uiState
            // The pre-save snapshot builds the request, but the result is merged with update, so
            // edits made during the request are kept.
            scope.launch { createCustomer(value) }
        }
    }

    public fun setLastName(value: String) = state.update { it.copy(lastName = value) }

    public fun setFirstName(value: String) = state.update { it.copy(firstName = value) }

    public fun setPhone(value: String) = state.update { it.copy(phone = value) }

    /** The user keeps the new customer although another one has this phone. */
    public fun acceptDuplicate() = state.update { it.copy(dismissExistingWarning = true) }

    /** Creates the customer from [form]; the screen hands the new id on, or shows the failure. */
    private suspend fun createCustomer(form: NewCustomerUiState) {
        val request = CreateCustomerRequest(form.firstName.trim(), form.lastName.trim(), form.phone.trim().ifEmpty { null })
        when (val created = runSuspendCatching { CreateCustomerCall(api, request)() }) {
            is Success -> state.update {
                // The name is last name then first name, trimmed, so an empty first name leaves
                // just the last name.
                it.copy(isSaving = false, createdId = created.value.id, createdName = created.value.let { c -> "${c.lastName} ${c.firstName}".trim() })
            }
            is FailedResult -> state.update { it.copy(isSaving = false, saveError = failureMessage(created.failure)) }
        }
    }
}

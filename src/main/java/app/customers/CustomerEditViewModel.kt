/*
 * Loads one customer into an edit form and sends the edited fields back, but only for session
 * roles that may edit. The role is read once at construction. Allowed users start loading at once;
 * others get the denied state, and load and save do nothing for them. State moves from loading to
 * EditingState or LoadFailedState, and save runs only from a valid EditingState.
 */
package app.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import api.result.runSuspendCatching
import app.ui.common.failureMessage
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.customers.data.UpdateCustomerRequest
import customer.api.CustomerRequestCall
import customer.api.UpdateCustomerCall
import app.mapping2.UserRole
import app.session.SessionManager
import customer.api.CustomerApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

public class CustomerEditViewModel(
    private val api: CustomerApiClient,
    session: SessionManager,
    private val customerId: String,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * Declared before init, which calls load. Kotlin runs initializers in order, so the injected
     * scope or viewModelScope is ready when load launches on it.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope
    public val canEdit: Boolean
    internal val state: MutableStateFlow<ContactState>
    public val uiState: StateFlow<ContactState>

    init {
        val value = session.lastSession.value
        val role = if (value != null) value.role else null
        // A missing session gives a null role, so canEdit is false.
        val canEdit = (((role == UserRole.COMPANY_OWNER) || (role == UserRole.SALES_MANAGER)) || (role == UserRole.TECHNOLOGIST)) || (role == UserRole.SURVEYOR)
        this.canEdit = canEdit
        this.state = MutableStateFlow(if (canEdit) ContactStateLoading else ContactStateDenied)
        this.uiState = this.state.asStateFlow()
        if (canEdit) {
            load()
        }
    }

    public fun load() {
        if (!this.canEdit) {
            return
        }
        this.state.value = ContactStateLoading
        scope.launch { loadFields() }
    }

    public fun save() {
        if (this.canEdit) {
            val value = this.state.value as? EditingState
            if (value != null) {
                // isValid is false while saving and after a save, so repeated taps launch nothing.
                if (value.isValid()) {
                    val uiState = value.copy(saving = true, error = null)
                    this.state.value = uiState
                    scope.launch { saveFields(value) }
                }
            }
        }
    }

    /** Puts the customer into the form, or the failure text when it does not load. */
    private suspend fun loadFields() {
        // Null optional fields become empty strings, so every form field holds text.
        state.value = when (val loaded = runSuspendCatching(CustomerRequestCall(api, customerId, 1))) {
            is Success -> (loaded.value as CustomerDetail).let { detail ->
                EditingState(
                    CustomerEditFields(detail.lastName, detail.firstName, detail.phone ?: "", detail.email ?: "", detail.address ?: "", detail.note ?: ""),
                    false,
                    null,
                    false,
                )
            }
            is FailedResult -> LoadFailedState(failureMessage(loaded.failure))
        }
    }

    /** Sends the fields of [editing]; the form ends saved, or stays with the failure text. */
    private suspend fun saveFields(editing: EditingState) {
        val f = editing.fields
        // Optional values that trim to empty are sent as null, for example a phone of three
        // spaces. Names are sent even when empty.
        val request = UpdateCustomerRequest(
            f.firstName.trim(), f.lastName.trim(), f.phone.trim().ifEmpty { null }, f.email.trim().ifEmpty { null },
            f.address.trim().ifEmpty { null }, f.notes.trim().ifEmpty { null },
        )
        // Both outcomes copy the snapshot taken before saving was set, so saving reads false
        // again.
        state.value = when (val saved = runSuspendCatching { UpdateCustomerCall(api, customerId, request)() }) {
            is Success -> editing.copy(saved = true)
            is FailedResult -> editing.copy(error = failureMessage(saved.failure))
        }
    }
}

/*
 * Loads one customer by id into a state flow and lets users with a managing role archive or
 * restore it. On construction it reads the session's role to fix the edit and manage flags, then
 * starts a fetch. Fetches and archive or restore calls all go through requestCustomer with a mode
 * code. A change counter makes a fetch discard its result if an archive or restore began while it
 * was running. Save progress is kept in a separate flow, and only one archive or restore runs at a
 * time.
 */
package app.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import customer.api.CustomerApiClient
import app.session.SessionManager
import app.mapping2.UserRole
import app.ui.common.failureMessage
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CustomerDetailViewModel(
    val api: CustomerApiClient,
    sessionStore: SessionManager,
    val customerId: String,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * Uses the passed scope when given, otherwise the ViewModel's own scope, which is cancelled
     * when the ViewModel is cleared.
     */
    private val scope = scope ?: viewModelScope

    private val _customerState = MutableStateFlow<CustomerDetailState>(CustomerDetailLoading)
    val customerStateFlow: StateFlow<CustomerDetailState> = _customerState.asStateFlow()

    /** True for COMPANY_OWNER, SALES_MANAGER, TECHNOLOGIST and SURVEYOR. */
    val canEdit: Boolean

    /** True for COMPANY_OWNER and SALES_MANAGER. */
    val canManage: Boolean

    private val _saveState = MutableStateFlow<SaveState>(SaveIdle)
    val saveStateFlow: StateFlow<SaveState> = _saveState.asStateFlow()

    fun refreshCustomer() {
        // A loaded card stays visible while it refreshes; only from the loading or error state
        // does the screen go back to loading.
        if (_customerState.value !is CustomerContent) {
            _customerState.value = CustomerDetailLoading
        }
        scope.launch { fetchCustomer() }
    }

    /** Counts archive and restore calls: a card read that an archive or restore overtook is stale. */
    private var changes = 0

    private suspend fun fetchCustomer() {
        // Snapshot of the counter before the request: if it starts at 0 and setArchived raises it
        // to 1 meanwhile, the result is dropped.
        val asked = changes
        val outcome = requestCustomer(REQUEST_MODE_SNAPSHOT)
        if (asked != changes) return
        when (outcome) {
            is Success -> _customerState.value = CustomerContent(outcome.value as CustomerDetail)
            is FailedResult -> _customerState.value = CustomerError(outcome.failure)
        }
    }

    /**
     * Runs after the property initializers above it, so the state flows, scope and counter already
     * exist when refreshCustomer is called; moving this block higher would break that.
     */
    init {
        // With no session, every role check compares null to an enum value, so both flags end up
        // false.
        val user = sessionStore.lastSession.value
        canEdit =
            user?.role == UserRole.COMPANY_OWNER ||
                user?.role == UserRole.SALES_MANAGER ||
                user?.role == UserRole.TECHNOLOGIST ||
                user?.role == UserRole.SURVEYOR
        canManage = user?.role == UserRole.COMPANY_OWNER || user?.role == UserRole.SALES_MANAGER

        refreshCustomer()
    }

    /** Archives ([archive] true) or restores the customer; the card then shows the customer the server returns. */
    fun setArchived(archive: Boolean) {
        // Ignored without manage rights or while a save is running; after SaveFailed or SaveIdle a
        // new call may start.
        if (!canManage || _saveState.value == SaveWorking) return
        _saveState.value = SaveWorking
        // Raised before launching, so any fetch already in flight throws its older card away.
        changes++
        scope.launch {
            // requestBlock only builds the suspend lambda; the trailing parentheses run it here.
            when (val outcome = requestBlock(if (archive) REQUEST_MODE_ARCHIVE else REQUEST_MODE_RESTORE)()) {
                is Success -> {
                    _customerState.value = CustomerContent(outcome.value as CustomerDetail)
                    _saveState.value = SaveIdle
                }
                is FailedResult -> _saveState.value = SaveFailed(failureMessage(outcome.failure))
            }
        }
    }

    /** Brings the archived customer back: "Вернуть из архива". */
    fun restore() = setArchived(false)

    companion object {
        // Mode codes are passed unchanged through requestCustomer into CustomerRequestCall.
        private const val REQUEST_MODE_ARCHIVE = 0
        private const val REQUEST_MODE_SNAPSHOT = 1
        private const val REQUEST_MODE_RESTORE = 2
    }
}

package app.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import customer.api.CustomerApiClient
import app.session.SessionManager
import app.mapping2.UserRole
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
     * A passed scope replaces viewModelScope; null falls back to it.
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
        // Shown content stays visible while refreshing; other states go back to Loading.
        if (_customerState.value !is CustomerContent) {
            _customerState.value = CustomerDetailLoading
        }
        scope.launch { fetchCustomer() }
    }

    private suspend fun fetchCustomer() {
        // A Success value is cast to CustomerDetail; a failure replaces shown content with
        // CustomerError.
        when (val outcome = requestCustomer(REQUEST_MODE_SNAPSHOT)) {
            is Success -> _customerState.value = CustomerContent(outcome.value as CustomerDetail)
            is FailedResult -> _customerState.value = CustomerError(outcome.failure)
        }
    }

    /**
     * Initialisers run in declaration order, so scope and _customerState are set before
     * refreshCustomer runs here.
     */
    init {
        // Roles are read once; no session gives false for both flags.
        val user = sessionStore.lastSessionFlow.value
        canEdit =
            user?.role == UserRole.COMPANY_OWNER ||
                user?.role == UserRole.SALES_MANAGER ||
                user?.role == UserRole.TECHNOLOGIST ||
                user?.role == UserRole.SURVEYOR
        canManage = user?.role == UserRole.COMPANY_OWNER || user?.role == UserRole.SALES_MANAGER

        refreshCustomer()
    }

    companion object {
        private const val REQUEST_MODE_SNAPSHOT = 1
    }
}

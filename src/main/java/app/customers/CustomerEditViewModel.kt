package app.customers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.actions.AppActionCoroutine
import app.actions.SuspendActionLambda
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
    private val scope: CoroutineScope = scope ?: viewModelScope
    public val canEdit: Boolean
    private val state: MutableStateFlow<ContactState>
    public val uiState: StateFlow<ContactState>

    init {
        // No user in the session gives a null role, which denies editing.
        val value = session.lastSession.userFlow.value
        val role = if (value != null) value.role else null
        val canEdit = (((role == UserRole.COMPANY_OWNER) || (role == UserRole.SALES_MANAGER)) || (role == UserRole.TECHNOLOGIST)) || (role == UserRole.SURVEYOR)
        this.canEdit = canEdit
        // Denied is final, because load and save return early when canEdit is false.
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
        // Reset to Loading on every call so a reload shows progress instead of stale data.
        this.state.value = ContactStateLoading
        val action = AppActionCoroutine(this)
        scope.launch(action)
    }

    public fun save() {
        if (this.canEdit) {
            // Saving is ignored unless the form is in the editing state.
            val value = this.state.value as? EditingState
            if (value != null) {
                if (value.isValid()) {
                    // saving = true makes isValid false, so repeated taps are ignored until the
                    // state changes. The action still receives the earlier copy.
                    val uiState = value.copy(saving = true, error = null)
                    this.state.value = uiState
                    val action = SuspendActionLambda(this, value)
                    scope.launch(action)
                }
            }
        }
    }
}

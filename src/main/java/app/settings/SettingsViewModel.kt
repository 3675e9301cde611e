package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.RenameRequestService
import app.session.SessionManager
import app.mapping2.UserRole
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** Company profile block: the owner's company rename requests. */
class SettingsViewModel(
    private val api: RenameRequestService,
    session: SessionManager,
    uiScope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * A supplied scope replaces viewModelScope for every launch in this class.
     */
    private val scope: CoroutineScope = uiScope ?: viewModelScope
    /**
     * This is read once at construction, so later session changes reload requests but do not
     * update it.
     */
    val isCompanyOwner: Boolean = session.lastSession.value?.role == UserRole.COMPANY_OWNER
    private val state = MutableStateFlow(
        CompanyProfileUiState(true, false, null, false, "", "", false, null, null, false, false, null, null, null),
    )
    val uiState: StateFlow<CompanyProfileUiState> = state.asStateFlow()

    init {
        startLoading()
        // drop(1) skips the first session value, which the call above already loads for. Each
        // later emission starts a new load.
        scope.launch { session.lastSession.drop(1).collect { startLoading() } }
    }

    /** Owner, no rename in progress, trimmed name of 2..100 characters that differs from [currentName]. */
    fun canRename(currentName: String): Boolean {
        // Only the requested name is trimmed; currentName is compared as given.
        val trimmed = state.value.requestedName.trim()
        return isCompanyOwner && !state.value.renameBusy &&
            trimmed.length in 2..100 && trimmed != currentName
    }

    fun startLoading() {
        // A new load clears an earlier failure. If loads overlap, the last one to finish writes
        // the state.
        state.update { it.copy(renameLoading = true, renameLoadFailed = false) }
        scope.launch {
            api.listRenameRequests().fold(
                onSuccess = { requests ->
                    state.update {
                        it.copy(
                            renameLoading = false,
                            renameRequest = primaryRenameRequest(requests),
                        )
                    }
                },
                onFailure = { state.update { it.copy(renameLoading = false, renameLoadFailed = true) } },
            )
        }
    }

    private companion object
}

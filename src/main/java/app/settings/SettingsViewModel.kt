/*
 * Holds the company profile screen state in a private MutableStateFlow and exposes it read-only as
 * uiState. Every action reads and updates that one flow. The rename status fetch and
 * SettingsUpdateContinuation run at construction and again on each later session emission. Rename
 * and Telegram actions raise a busy flag before launching work on scope, and clear it in both the
 * success and failure branches. Some handlers forward to StaffActionRouter or DispatchLambda2,
 * which receive this instance.
 */
package app.settings

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Failure
import api.result.Success
import app.network.RenameRequestService
import com.welnomex.mobile.feature.settings.data.RenameRequestStatus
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
    internal val api: RenameRequestService,
    session: SessionManager,
    uiScope: CoroutineScope? = null,
) : ViewModel() {
    /**
     * A caller-supplied scope replaces viewModelScope when given; the default is cancelled when
     * the ViewModel is cleared.
     */
    internal val scope: CoroutineScope = uiScope ?: viewModelScope
    /**
     * This is read once at construction from the session value at that moment; later session
     * emissions do not recompute it.
     */
    val isCompanyOwner: Boolean = session.lastSession.value?.role == UserRole.COMPANY_OWNER
    /**
     * Internal visibility lets module code given this instance, such as the action routers, write
     * the flow directly.
     */
    @JvmField internal val state = MutableStateFlow(
        CompanyProfileUiState(true, false, null, false, "", "", false, null, null, false, false, null, null, null),
    )
    val uiState: StateFlow<CompanyProfileUiState> = state.asStateFlow()

    init {
        startLoading()
        // A StateFlow replays its current value to a new collector, so drop(1) skips the session
        // already loaded above, and only later session changes trigger a reload.
        scope.launch { session.lastSession.drop(1).collect { startLoading() } }
    }

    /** Owner, no rename in progress, trimmed name of 2..100 characters that differs from [currentName]. */
    fun canRename(currentName: String): Boolean {
        val trimmed = state.value.requestedName.trim()
        // For example, requestedName "  AB  " trims to "AB" and passes the length check, while "A"
        // fails it. A trimmed name equal to currentName, compared case-sensitively, also fails.
        return isCompanyOwner && !state.value.renameBusy &&
            trimmed.length in 2..100 && trimmed != currentName
    }

    fun startLoading() {
        // The failure flag is cleared before the fetch, so a retry does not show the previous
        // error while it loads.
        state.update { it.copy(renameLoading = true, renameLoadFailed = false) }
        scope.launch {
            api.fetchRenameStatus().fold(
                onSuccess = { request ->
                    state.update {
                        it.copy(
                            renameLoading = false,
                            rename = request,
                        )
                    }
                },
                onFailure = { state.update { it.copy(renameLoading = false, renameLoadFailed = true) } },
            )
        }
        // This runs concurrently with the fetch above and is the same call refreshTelegram makes.
        scope.launch { SettingsUpdateContinuation(this@SettingsViewModel, 0).update() }
    }

    fun openRenameForm() {
        if (!isCompanyOwner) return
        // Opening the form drops any error left from an earlier attempt.
        state.update { it.copy(renameFormOpen = true, renameError = null) }
    }

    fun closeRenameForm() {
        state.update { it.copy(renameFormOpen = false, renameError = null) }
    }

    /** Input over 100 characters is cut; it also clears any rename error. */
    fun onRequestedNameChange(raw: String) {
        app.actions.StaffActionRouter(this, 14)(raw)
    }

    fun onReasonChange(raw: String) {
        app.actions.StaffActionRouter(this, 15)(raw)
    }

    /** Sends the rename request when [canRename] allows it (app.actions.DispatchLambda2 case 12). */
    fun requestRename(currentName: String) {
        app.actions.DispatchLambda2(12, this, currentName).invoke()
    }

    suspend fun submitRename(previous: CompanyProfileUiState) {
        // The name and reason come from the passed snapshot, not the live state, and both are
        // trimmed before sending.
        val name = previous.requestedName.trim()
        when (val result = api.createRenameRequest(name, previous.reason.trim())) {
            is Success -> state.update {
                it.copy(
                    renameBusy = false,
                    renameFormOpen = false,
                    requestedName = "",
                    reason = "",
                    rename = RenameRequestStatus(result.value.id, result.value.status, result.value.requestedName.ifEmpty { name }),
                )
            }
            is FailedResult -> state.update { it.copy(renameBusy = false, renameError = renameErrorText(result.failure)) }
        }
    }

    /** Withdraws the pending rename request. */
    fun cancelRename() {
        val pending = state.value.rename ?: return
        // The busy check keeps a second tap from sending a duplicate cancel while one is in
        // flight.
        if (!isCompanyOwner || state.value.renameBusy) return
        state.update { it.copy(renameBusy = true, renameError = null) }
        scope.launch {
            // The id is captured before launching, so later state changes do not alter which
            // request is cancelled.
            when (val result = api.cancelRenameRequest(pending.id)) {
                is Success -> state.update { it.copy(renameBusy = false, rename = null) }
                is FailedResult -> state.update { it.copy(renameBusy = false, renameError = renameErrorText(result.failure)) }
            }
        }
    }

    fun refreshTelegram() {
        scope.launch { SettingsUpdateContinuation(this@SettingsViewModel, 0).update() }
    }

    /** Asks for a bind link; the screen opens it in Telegram. */
    fun bindTelegram() {
        if (state.value.telegramBusy) return
        // An earlier error and notice are cleared, so only the outcome of this bind attempt is
        // shown.
        state.update { it.copy(telegramBusy = true, telegramError = null, telegramNotice = null) }
        scope.launch { SettingsUpdateContinuation(this@SettingsViewModel, 1).update() }
    }

    fun confirmUnbind() {
        state.update { it.copy(telegramConfirmingUnbind = true, telegramError = null) }
    }

    fun cancelUnbind() {
        state.update { it.copy(telegramConfirmingUnbind = false) }
    }

    fun unbindTelegram() {
        if (state.value.telegramBusy) return
        // Confirming is cleared here, so the dialog closes as soon as the unbind starts.
        state.update { it.copy(telegramBusy = true, telegramConfirmingUnbind = false, telegramError = null) }
        scope.launch {
            when (val result = api.unbindTelegram()) {
                is Success -> state.update {
                    it.copy(telegramBusy = false, telegramLinked = false, telegramNotice = "Telegram отвязан от аккаунта.")
                }
                is FailedResult -> state.update {
                    // The generic text is used only when ErrorMessages yields no user message for
                    // the failure.
                    it.copy(telegramBusy = false, telegramError = ErrorMessages.toUserMessage(result.failure) ?: "Не удалось выполнить операцию. Попробуйте ещё раз.")
                }
            }
        }
    }

    private fun renameErrorText(failure: Failure): String =
        ErrorMessages.toUserMessage(failure) ?: when {
            ErrorMessages.errorCode(failure) == "RENAME_REQUEST_PENDING" -> "Заявка на смену названия уже отправлена — дождитесь решения."
            ErrorMessages.isValidationError(failure) -> "Название: от 2 до 100 символов."
            ErrorMessages.httpStatus(failure) == 403 -> "Сменить название может только владелец компании."
            else -> "Не удалось отправить заявку. Попробуйте ещё раз."
        }

    private companion object
}

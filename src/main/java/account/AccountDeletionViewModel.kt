/*
 * Drives the account deletion screen as a single state flow: the server preview is loaded, the
 * user confirms it and enters a password, or, when no preview comes back, sends a support ticket
 * instead. Every transition reads the current AccountDeletionUiState and writes back a copy or a
 * fresh instance, and the guards on step and busy fix the order of calls: loadDeletionPreview,
 * then confirmPreview, then startDeletion. Network work runs in launched coroutines that end
 * either in a session call on success or in a state with busy cleared and a localized error. The
 * extension functions at the bottom map each failure kind to the text shown for the step that
 * failed.
 */
package account

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.AuthFailure
import api.result.FailedResult
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.Success
import api.result.retryMessage
import app.account.DeletionReason
import app.account.DeletionReasonLookup
import app.account.HttpService
import app.account.SupportTicketSender
import app.session.DeletionAcceptance
import app.session.DeletionEvent
import app.session.KoinSecondaryType
import app.session.SessionManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class AccountDeletionViewModel(
    private val api: HttpService,
    private val legacy: SupportTicketSender,
    private val session: SessionManager,
    private val remote: KoinSecondaryType,
    scope: CoroutineScope? = null
) : ViewModel() {

    /**
     * A scope passed to the constructor replaces viewModelScope, so that scope's cancellation, not
     * the clearing of the view model, ends launched requests.
     */
    private val scope = scope ?: viewModelScope
    internal val _state = MutableStateFlow(AccountDeletionUiState())
    val uiState: StateFlow<AccountDeletionUiState> = _state.asStateFlow()

    /** Password edits count only while the deletion waits for it. */
    fun onPasswordChange(password: String) {
        app.actions.StaffActionRouter(this, 12)(password)
    }

    /** From the preview on to the password that confirms the deletion. */
    fun confirmPreview() {
        val state = _state.value
        // The preview only advances when it carries no pendingRequest; otherwise the call is
        // ignored and the step stays PREVIEW.
        if (state.step == DeletionStep.PREVIEW && state.preview?.pendingRequest == null) {
            _state.value = state.copy(step = DeletionStep.READY, error = null)
        }
    }

    /** Without a preview, the request can still go to support as a ticket. */
    fun useSupportTicket() {
        val state = _state.value
        // The switch to the ticket path is refused while a request is in flight, so a running call
        // cannot land on a changed step.
        if (state.step == DeletionStep.UNAVAILABLE && !state.busy) {
            _state.value = state.copy(step = DeletionStep.LEGACY, error = null)
        }
    }

    fun resetState() {
        // Refused while busy, because a running request would later copy its result onto the fresh
        // state.
        if (_state.value.busy) return
        _state.value = AccountDeletionUiState()
    }

    fun loadDeletionPreview(notice: String?) {
        // The whole state is replaced, so any typed password and earlier error are dropped before
        // the request starts.
        _state.value = AccountDeletionUiState(step = DeletionStep.LOADING)
        scope.launch {
            when (val result = api.fetchDeletionPreview()) {
                is Success -> {
                    // The notice is shown as the error next to the new preview, for example the
                    // owners-changed text passed in from confirmDeletion.
                    _state.value = AccountDeletionUiState(
                        preview = result.value,
                        step = DeletionStep.PREVIEW,
                        error = notice
                    )
                }
                is FailedResult -> {
                    _state.value = AccountDeletionUiState(
                        step = DeletionStep.UNAVAILABLE,
                        error = result.failure.previewMessage()
                    )
                }
            }
        }
    }

    fun startDeletion() {
        val current = _state.value
        if (current.step == DeletionStep.LEGACY) {
            // compareAndSet lets only one caller flip busy to true; a second tap that reads the
            // same state fails the swap and returns without launching.
            if (!current.isSubmittable || !_state.compareAndSet(current, current.copy(busy = true, error = null))) return
            scope.launch { DeletionPreviewSuspend(1, this@AccountDeletionViewModel).run() }
            return
        }

        // If the preview has no scope or the lookup finds no reason by that name, the call returns
        // without touching state.
        val reason = current.preview?.scope?.let { DeletionReasonLookup.findByName(it) } ?: return
        // The password is cleared in the stored state in the same swap that sets busy, so it is
        // not kept on screen while the request runs.
        if (!current.isSubmittable || !_state.compareAndSet(
                current,
                current.copy(
                    password = "",
                    busy = true,
                    error = null
                )
            )
        ) return
        // The password is read from the snapshot taken before the swap, which still holds what the
        // user typed.
        val password = current.password
        scope.launch { DeletionRequestSuspend(1, this@AccountDeletionViewModel, password, reason).run() }
    }

    private suspend fun sendDeletionRequest() {
        // The ticket carries the last session value as it is at send time.
        val profile = session.lastSession.value
        when (val result = legacy.sendDeletionTicket(profile)) {
            is Success -> session.logout(remote, DeletionEvent.ACCEPTED)
            is FailedResult -> {
                _state.value = _state.value.copy(
                    busy = false,
                    error = result.failure.message()
                )
            }
        }
    }

    private suspend fun confirmDeletion(password: String?, reason: DeletionReason) {
        when (val result = api.deleteConfirmed(password, reason)) {
            is Success -> {
                val accepted = result.value
                // On success the session is cleared with the server's due date and support
                // address, and a missing or blank address falls back to the default constant.
                session.clearAll(
                    event = DeletionEvent.ACCEPTED,
                    acknowledgement = DeletionAcceptance(
                        dueDate = accepted.dueDate,
                        supportEmail = accepted.supportEmail
                            ?.takeIf { it.isNotBlank() }
                            ?: DEFAULT_SUPPORT_EMAIL
                    )
                )
            }
            is FailedResult -> {
                val failure = result.failure
                // Only a ServerFailure whose code is DELETION_SCOPE_CHANGED triggers a reload; any
                // other failure keeps the current step.
                val refreshScope = failure is ServerFailure && failure.code == DELETION_SCOPE_CHANGED
                _state.value = if (refreshScope) {
                    // The owners changed on the server: reload the preview and show why
                    loadDeletionPreview(
                        "Состав владельцев компании изменился. Проверьте сведения ниже и подтвердите " +
                            "удаление ещё раз."
                    )
                    // The return leaves before the assignment, so the LOADING state set by
                    // loadDeletionPreview stands instead of a copy of the old state.
                    return
                } else {
                    _state.value.copy(
                        busy = false,
                        error = failure.confirmationMessage()
                    )
                }
            }
        }
    }

    /** The request bodies as DeletionPreviewSuspend and DeletionRequestSuspend call them (with the view model passed in). */
    internal companion object {
        suspend fun sendDeletionRequest(viewModel: AccountDeletionViewModel) = viewModel.sendDeletionRequest()
        suspend fun confirmDeletion(viewModel: AccountDeletionViewModel, password: String, reason: DeletionReason) =
            viewModel.confirmDeletion(password, reason)
    }
}

internal fun Failure.previewMessage(): String = when (this) {
    is NetworkFailure -> "Нет связи. Проверьте интернет и повторите попытку."
    is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
    is ServerFailure -> when {
        // The code check runs first, so a blocked account answered with status 429 gets the
        // blocked text, not the retry text.
        code == ACCOUNT_BLOCKED -> "Доступ компании заблокирован. Обратитесь в поддержку: $DEFAULT_SUPPORT_EMAIL"
        // The retry wait comes from the retryAfterSeconds detail, which may be absent from the
        // map.
        statusCode == 429 -> retryMessage(detailNumbers["retryAfterSeconds"])
        else -> DeletionPreviewUnavailableMessage
    }
}

internal fun Failure.confirmationMessage(): String = when (this) {
    is NetworkFailure -> "Нет связи, запрос не отправлен. Вы остались в аккаунте — проверьте интернет и повторите"
    is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
    is ServerFailure -> when (code) {
        // Known codes win over the status; only an unlisted code with status 429 reaches the retry
        // text in the else branch.
        ACCOUNT_BLOCKED -> "Доступ компании заблокирован. Обратитесь в поддержку: $DEFAULT_SUPPORT_EMAIL"
        INVALID_PASSWORD -> "Неверный пароль."
        VALIDATION_ERROR -> "Введите пароль."
        TOO_MANY_PASSWORD_ATTEMPTS -> retryMessage(detailNumbers["retryAfterSeconds"])
        else -> if (statusCode == 429) retryMessage(detailNumbers["retryAfterSeconds"]) else SupportFailureMessage
    }
}

internal fun Failure.message(): String = when {
    // Status 429 is checked before the failure type, so on the ticket path a rate-limited server
    // reply always shows the daily-limit text.
    this is ServerFailure && statusCode == 429 -> "Сегодня компания исчерпала лимит обращений, запрос не отправлен. Вы остались в аккаунте — повторите завтра"
    this is NetworkFailure -> "Нет связи, запрос не отправлен. Вы остались в аккаунте — проверьте интернет и повторите"
    this is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
    else -> SupportFailureMessage
}

private const val DEFAULT_SUPPORT_EMAIL = "support@company.example"
private const val DeletionPreviewUnavailableMessage =
    "Запрос не отправлен. Вы остались в аккаунте — проверьте связь и повторите попытку"
/**
 * These codes are compared with ServerFailure.code in the mappers above and in confirmDeletion.
 */
private const val ACCOUNT_BLOCKED = "ACCOUNT_BLOCKED"
private const val DELETION_SCOPE_CHANGED = "DELETION_SCOPE_CHANGED"
private const val INVALID_PASSWORD = "INVALID_PASSWORD"
private const val SupportFailureMessage =
    "Запрос не отправлен. Вы остались в аккаунте — попробуйте ещё раз"
private const val TOO_MANY_PASSWORD_ATTEMPTS = "TOO_MANY_PASSWORD_ATTEMPTS"
private const val VALIDATION_ERROR = "VALIDATION_ERROR"

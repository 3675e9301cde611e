/*
 * Holds the suspend steps behind the app's buttons, each of which runs one backend call and turns
 * its outcome into view-model state or callbacks. A call is made either through apiCall around a
 * repository or API method, or through an action the caller passes in, and its ApiResult is split
 * into Success and Failure. Failures are turned into a shown message by error class, NetworkError,
 * AuthError or ServerError. For a ServerError the code and the HTTP status are tested in a fixed
 * order, so the order of the branches decides the message. Some steps then reload data, call a
 * completion callback or clear stored drafts after writing the state.
 */
package app.actions

import app.actions.UiHelpers2.formatMoney
import android.graphics.Rect
import android.view.ScrollCaptureSession
import android.view.textclassifier.TextClassifier
import androidx.collection.MutableLongObjectMap
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.graphics.toAndroidRect
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.Lifecycle
import app.notifications.ui.LoadAction
import app.notifications.ui.NotificationsViewModel
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderPaymentEntry
import com.welnomex.mobile.feature.orders.data.ReverseOrderPayment
import com.welnomex.mobile.feature.production.data.ProductionOrder
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest
import details.DetailsViewModel
import details.NoSelection
import details.Selection
import pelvabex.api.saveStickLength
import app.transfer.DeadlineUtils
import calculations.ProfileSystemsLoader
import calculations.loadReferences
import calculations.loadSystems
import com.welnomex.mobile.feature.calculations.data.PelvaBexListResponse
import com.welnomex.mobile.feature.pelvabex.data.ReferencePelvaBexResponse
import java.util.concurrent.atomic.AtomicReference
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.job
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import api.result.ApiResult
import api.result.AuthFailure as AuthError
import api.result.FailedResult as Failure
import api.result.NetworkError
import api.result.ServerFailure as ServerError
import api.result.Success
import api.result.apiCall
import app.orders.ui.LoadState
import app.orders.ui.OrderActionsUiState
import app.orders.ui.OrderDetailViewModel3
import orders.OrderErrors
import app.orders.ui.OrderStatusChangeState
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.PaymentViewModel
import app.orders.ui.SaveResult
import app.orders.ui.toUserMessage
import password.ChangePasswordState
import password.ChangePasswordViewModel
import password.PasswordErrors
import app.platform.Platform
import positions.CopyEvent
import positions.CopyFailed
import positions.PositionCopyViewModel
import app.production.api.DocumentKind
import profilesettings.ConcurrentUpdate
import profilesettings.SaveFailed
import app.pelvabex.ui.StickLengthViewModel2
import sources.Source
import app.lengths.ErrorMessage as DocumentError
import app.lengths.FailureMapper as DocumentErrors
import app.lengths.OrderPrintViewModel
import app.lengths.ProductionViewModel

/**
 * The object holds no fields. Each function gets the view model or loader it works on as a
 * parameter and writes only into what it was given.
 */
object SuspendActions {

    // resendInvitation and createInvitation (the invite form) moved to app/settings/InvitationCalls.kt.

    suspend fun runItemAction(
        action: suspend () -> ApiResult<Any?>,
        viewModel: NotificationsViewModel,
        itemId: String,
        item: LoadAction,
    ) {
        // The success lambda is empty, so the action's returned value is dropped. Only a failure
        // reaches the view model, paired with the item it came from.
        action().fold({}, { viewModel.onActionFailed(item, it) })
        // This runs after either fold branch, so the item leaves pendingIds whether the action
        // succeeded or failed; it is skipped only if the action or a handler throws.
        viewModel.pendingIds.value = viewModel.pendingIds.value - itemId
    }

    /**
     * Runs the copy request for viewModel.positionId, turns the result into one CopyEvent, and
     * writes that event to viewModel.events. title is used only on success, where it goes to
     * onCopied.
     */
    suspend fun copyPosition(viewModel: PositionCopyViewModel, title: String) {
        // Read once before the request suspends, so the event is written to the holder that was
        // current when the call started.
        val events = viewModel.events
        // A Failure becomes CopyFailed with a message picked by error class. A Success is
        // delegated to onCopied, whose return value is the event.
        val event: CopyEvent = when (
            val result = apiCall { viewModel.repository.copyPosition(viewModel.positionId) }
        ) {
            is Failure -> CopyFailed(
                when (val error = result.error) {
                    is NetworkError ->
                        "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435"
                    is AuthError ->
                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c \u0432\u0445\u043e\u0434. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0432\u044f\u0437\u044c \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435"
                    is ServerError -> when {
                        // Code checks come before status checks, so a known code wins even when
                        // the status is 403 or 404.
                        error.code == "PRODUCT_CATEGORY_UNAVAILABLE" ->
                            "\u042d\u0442\u0430 \u043a\u0430\u0442\u0435\u0433\u043e\u0440\u0438\u044f \u0438\u0437\u0434\u0435\u043b\u0438\u0439 \u0441\u0435\u0439\u0447\u0430\u0441 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u0430 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u2014 \u043a\u043e\u043f\u0438\u044e \u0441\u043e\u0437\u0434\u0430\u0442\u044c \u043d\u0435\u043b\u044c\u0437\u044f"
                        error.code == "ORDER_POSITIONS_FROZEN" ->
                            "\u0417\u0430\u043a\u0430\u0437 \u0443\u0436\u0435 \u0437\u0430\u043a\u0440\u044b\u0442 \u0438\u043b\u0438 \u043e\u0442\u043c\u0435\u043d\u0451\u043d \u2014 \u043f\u043e\u0437\u0438\u0446\u0438\u0438 \u043c\u0435\u043d\u044f\u0442\u044c \u043d\u0435\u043b\u044c\u0437\u044f. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0443"
                        // Reached only by a ServerError whose code matches neither known code. A
                        // status other than 403 or 404, for example 500, falls through to the
                        // generic message.
                        error.status == 403 ->
                            "\u041a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u043f\u043e\u0437\u0438\u0446\u0438\u0438 \u0432\u043f\u0440\u0430\u0432\u0435 \u0432\u043b\u0430\u0434\u0435\u043b\u0435\u0446 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438, \u043c\u0435\u043d\u0435\u0434\u0436\u0435\u0440 \u043f\u043e \u043f\u0440\u043e\u0434\u0430\u0436\u0430\u043c, \u0442\u0435\u0445\u043d\u043e\u043b\u043e\u0433 \u0438 \u0437\u0430\u043c\u0435\u0440\u0449\u0438\u043a"
                        error.status == 404 ->
                            "\u041f\u043e\u0437\u0438\u0446\u0438\u044f \u043d\u0435 \u043d\u0430\u0439\u0434\u0435\u043d\u0430. \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0435\u0451 \u0443\u0434\u0430\u043b\u0438\u043b\u0438 \u0438\u0437 \u0437\u0430\u043a\u0430\u0437\u0430"
                        else ->
                            "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043a\u043e\u043f\u0438\u0440\u043e\u0432\u0430\u0442\u044c \u043f\u043e\u0437\u0438\u0446\u0438\u044e. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437"
                    }
                },
            )
            is Success -> viewModel.onCopied(result.value, title)
        }
        // Exactly one event is published per call, on success or failure.
        events.value = event
    }

    /**
     * state is read once, before action runs. If isChanged turns false while action is suspended,
     * consumeResult and onDone still run.
     */
    suspend fun finishPasswordChange(
        action: suspend () -> Unit,
        viewModel: ChangePasswordViewModel,
        onDone: () -> Unit,
        state: State<ChangePasswordState>,
    ) {
        // Does nothing unless the password was actually changed. When it was, the action runs
        // first, then the result is consumed, then onDone is called.
        if (!state.value.isChanged) return
        // If action throws, consumeResult and onDone are skipped, and the result is left
        // unconsumed.
        action()
        viewModel.consumeResult()
        onDone()
    }

    /**
     * Sends currentPassword and form.newPassword. The rest of form is not sent, and the state that
     * gets written is read after the response, not taken from form.
     */
    suspend fun changePassword(viewModel: ChangePasswordViewModel, currentPassword: String, form: ChangePasswordState) {
        val state = viewModel.state
        // The copy below starts from state.value as it is after the request. Fields edited while
        // the request was in flight are kept, except the ones the copy sets.
        val result = apiCall { viewModel.repository.changePassword(currentPassword, form.newPassword) }
        // On success the new password and its confirmation are cleared; on failure the typed
        // values stay so they can be corrected.
        state.value = when (result) {
            is Success -> state.value.copy(
                confirmation = "",
                newPassword = "",
                isSubmitting = false,
                isChanged = true,
            )
            is Failure -> state.value.copy(
                isSubmitting = false,
                errorMessage = PasswordErrors.message(result.error),
            )
        }
    }

    /**
     * action makes the request, and toMessage turns its success value into the notice text. On
     * success the order is request, then reload, then state write.
     */
    suspend fun runOrderAction(
        action: suspend () -> ApiResult<Any?>,
        toMessage: (Any?) -> String,
        viewModel: OrderDetailViewModel,
    ) {
        // result is matched once. The Failure branch returns early, so message only ever holds a
        // success notice.
        val message = when (val result = action()) {
            is Failure -> {
                // copy keeps the other fields of the action state. It sets the mapped error and
                // drops any earlier info notice, so an old success text is not shown beside the
                // new error.
                viewModel.uiFlow.value = viewModel.uiFlow.value.copy(
                    error = OrderErrors.message(result.error),
                    info = null,
                )
                // A failed action returns here and never triggers a reload.
                return
            }
            is Success -> toMessage(result.value)
        }
        // A failed reload does not undo the completed action; it only appends a suffix to the
        // success notice.
        val suffix = if (viewModel.reload(true) == SaveResult.FAILED) {
            ". \u0427\u0438\u0441\u043b\u0430 \u043d\u0430 \u044d\u043a\u0440\u0430\u043d\u0435 \u043d\u0435 \u043e\u0431\u043d\u043e\u0432\u0438\u043b\u0438\u0441\u044c \u2014 \u043e\u0442\u043a\u0440\u043e\u0439\u0442\u0435 \u0437\u0430\u043a\u0430\u0437 \u0437\u0430\u043d\u043e\u0432\u043e"
        } else {
            ""
        }
        // The whole action state is replaced, which also clears any earlier error.
        viewModel.uiFlow.value = OrderActionsUiState(owner = LoadState, busy = true, info = message + suffix)
    }

    /**
     * Sends the status change for viewModel.orderId with the form's trimmed note. A success is
     * reported through onChanged and a fresh state, and a failure through an error in the kept
     * form.
     */
    suspend fun changeOrderStatus(
        viewModel: OrderDetailViewModel3,
        targetStatus: String,
        form: OrderStatusChangeState,
        onChanged: (Any?) -> Unit,
    ) {
        val state = viewModel.mutableState
        // A blank comment is sent as null.
        val comment = form.note.trim().takeIf { it.isNotEmpty() }
        // For example, a note of "  ok  " is sent as "ok", and a note of "   " is sent as null.
        when (val result = apiCall { viewModel.api.changeOrderStatus(viewModel.orderId, targetStatus, comment) }) {
            is Success -> {
                val response = result.value
                // onChanged gets the raw response before the state is rewritten, so it runs while
                // the old form is still showing.
                onChanged(response)
                // The message includes the shortage count, e.g. three shortages put 3 into the
                // text.
                val missing = response.stockWarnings.size
                // For example, an empty stockWarnings list gives the short message, and a list of
                // two gives the longer one ending in 2.
                val message = if (missing == 0) {
                    "\u0421\u0442\u0430\u0442\u0443\u0441 \u0438\u0437\u043c\u0435\u043d\u0451\u043d"
                } else {
                    "\u0421\u0442\u0430\u0442\u0443\u0441 \u0438\u0437\u043c\u0435\u043d\u0451\u043d. \u041d\u0430 \u0441\u043a\u043b\u0430\u0434\u0435 \u043d\u0435 \u0445\u0432\u0430\u0442\u0430\u0435\u0442 \u043c\u0430\u0442\u0435\u0440\u0438\u0430\u043b\u043e\u0432: $missing"
                }
                // A fresh state replaces the form on success, clearing the comment and any earlier
                // error.
                state.value = OrderStatusChangeState(info = message)
            }
            is Failure -> {
                // Only a ServerError with the INVALID_STATUS_TRANSITION code gets the dedicated
                // message. Every other error, including a ServerError with another code, goes
                // through toUserMessage.
                val error = result.error
                // A failure keeps the rest of the form, including the comment, and sets only the
                // error.
                state.value = state.value.copy(
                    error = if (error is ServerError && error.code == "INVALID_STATUS_TRANSITION") {
                        "\u0417\u0430\u043a\u0430\u0437 \u0443\u0436\u0435 \u0432 \u0434\u0440\u0443\u0433\u043e\u043c \u0441\u0442\u0430\u0442\u0443\u0441\u0435. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0443 \u0438 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u043f\u0435\u0440\u0435\u0445\u043e\u0434 \u0437\u0430\u043d\u043e\u0432\u043e"
                    } else {
                        error.toUserMessage()
                    },
                )
            }
        }
    }

    /**
     * Reverses one payment entry of viewModel.orderId, sending reason and today's date. A success
     * goes to onPaymentSaved. A failure updates the draft, recoveryOperation and the shown state.
     */
    suspend fun reversePayment(
        reason: String,
        viewModel: PaymentViewModel,
        entry: OrderPaymentEntry,
        requestKey: String,
    ) {
        // The reversal is dated today; requestKey comes from the caller and is reused
        // when the same reversal is retried.
        val payment = ReverseOrderPayment(reason, DeadlineUtils.today().toString())
        when (
            val result = apiCall {
                // requestKey is sent with the request and is also passed on to onPaymentSaved or
                // clearStoredDraft, so the server request and the stored draft share one key.
                viewModel.api.reverseOrderPayment(viewModel.orderId, entry.id, requestKey, payment)
            }
        ) {
            is Success -> viewModel.onPaymentSaved(result.value, requestKey)
            is Failure -> {
                val error = result.error
                // A retryable failure keeps the request key so the same reversal can be sent again.
                val retryable = OrderErrors.isRetryable(error)
                // The draft under requestKey is removed only when the error cannot be retried. A
                // retryable failure leaves it stored for a later attempt.
                if (!retryable) {
                    viewModel.clearStoredDraft(requestKey)
                }
                // Set before the already-reversed check, so recoveryOperation is updated on every
                // failure, including the one shown as a notice.
                viewModel.state.value = viewModel.state.value.copy(
                    recoveryOperation = if (retryable) requestKey else null,
                )
                // An already reversed payment is reported as a notice rather than an error, the
                // reversal fields are reset and the data is reloaded.
                if ((error as? ServerError)?.code == "PAYMENT_ALREADY_REVERSED") {
                    // The counter goes up as it would on a save, even though no new reversal was
                    // stored.
                    viewModel.saveCount++
                    viewModel.state.value = viewModel.state.value.copy(
                        loading = false,
                        busy = false,
                        selected = null,
                        reversalReason = null,
                        error = null,
                        info = "\u042d\u0442\u0430 \u0437\u0430\u043f\u0438\u0441\u044c \u0443\u0436\u0435 \u043e\u0442\u043c\u0435\u043d\u0435\u043d\u0430",
                    )
                    // Called after the state is written, so the notice and the cleared fields are
                    // already shown while the reload runs.
                    viewModel.reload()
                } else {
                    // Every failure other than the already-reversed code goes here, after the
                    // request key has been recorded or cleared above.
                    viewModel.onError(error)
                }
            }
        }
    }

    /**
     * The previous state stays visible until load returns. Only then is it replaced by the loaded
     * value, or by NoSelection when selection is null.
     */
    suspend fun loadDetails(viewModel: DetailsViewModel, selection: Selection?, source: Source) {
        val state = viewModel.state
        // A null selection sets NoSelection without calling load.
        state.value = if (selection == null) NoSelection else viewModel.load(selection, source)
    }

    /**
     * Declared on CoroutineScope so the two async requests run as children of the caller's scope.
     * Merges reference codes into the systems list.
     */
    suspend fun CoroutineScope.loadPelvaBex(
        loader: ProfileSystemsLoader,
    ): ApiResult<PelvaBexListResponse> {
        // Both requests start concurrently; only a systems failure fails the result.
        val systemsRequest = async { loader.loadSystems() }
        val referencesRequest = async { loader.loadReferences() }
        // The systems result is awaited first, but the references request is also awaited before
        // the when. So even a failed systems request returns only after both have finished.
        val systems = systemsRequest.await()
        // A failed references request counts as absent, and the systems are returned unchanged.
        val references =
            ((referencesRequest.await() as? Success<*>)?.value as ReferencePelvaBexResponse?)?.data
        // A systems Failure is returned as it came, and the references are ignored.
        return when (systems) {
            is Success -> {
                var items = systems.value.data
                // references is null when the references request failed, did not return a Success,
                // or had null data. The items are then used unchanged.
                if (references != null) {
                    // If two references share a b3Id, the last one wins; items with no match keep
                    // their own codes.
                    val suggestionsById = references.associateBy { it.b3Id }
                    // For example, an item with b3Id 7 and a reference with b3Id 7 gets that
                    // reference's codeB3 and codeSW. Its other fields are copied as they were.
                    items = items.map { item ->
                        val suggestion = suggestionsById[item.b3Id] ?: return@map item
                        item.copy(
                            codeB3 = suggestion.codeB3,
                            codeSW = suggestion.codeSW,
                        )
                    }
                }
                // The response is rebuilt with only data set. Any other field of the original
                // systems response is not copied into it.
                Success(PelvaBexListResponse(data = items))
            }
            is Failure -> systems
        }
    }

    /**
     * Each path ends in addSpecEntry for kind, whether with a loaded document, a printed PDF or a
     * DocumentError.
     */
    suspend fun openDocument(kind: DocumentKind, viewModel: OrderPrintViewModel) {
        // SPEC is built locally and never downloaded.
        if (kind == DocumentKind.SPEC) {
            // The locally loaded document is added as the entry directly, without apiCall or error
            // mapping.
            viewModel.addSpecEntry(kind, viewModel.loadDocument())
            return
        }
        val result = apiCall { viewModel.api.downloadOrderPdf(viewModel.orderId, kind) }
        // Both branches produce the value that is stored for kind at the end.
        val state = when (result) {
            is Failure -> DocumentError(
                DocumentErrors.messageFor(result.error),
                DocumentErrors.isRetryable(result.error),
            )
            is Success -> {
                val bytes = result.value
                // An empty download is shown as a retryable error instead of being rendered.
                if (bytes.isEmpty()) {
                    // Marked retryable with true, unlike a request failure, whose retry flag comes
                    // from DocumentErrors.isRetryable.
                    DocumentError(
                        "\u0414\u043e\u043a\u0443\u043c\u0435\u043d\u0442 \u043d\u0435 \u0437\u0430\u0433\u0440\u0443\u0437\u0438\u043b\u0441\u044f: \u0444\u0430\u0439\u043b \u043f\u0443\u0441\u0442\u043e\u0439. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437",
                        true,
                    )
                } else {
                    // The file name comes from kind and viewModel.orderId, and whatever printPdf
                    // returns becomes the entry.
                    viewModel.printPdf(kind, kind.fileName(viewModel.orderId), bytes)
                }
            }
        }
        // Reached from both the Failure and Success branches, so a request failure is also
        // recorded under kind.
        viewModel.addSpecEntry(kind, state)
    }

    suspend fun changeProductionStatus(
        viewModel: ProductionViewModel,
        order: ProductionOrder,
        targetStatus: String,
        comment: String?,
    ) {
        // The status change for order.id, with comment passed as given, even when null. A success
        // goes to onStatusChanged, and a failure to onStatusChangeFailed together with the order.
        apiCall { viewModel.api.changeOrderStatus(order.id, targetStatus, comment) }
            .fold(viewModel::onStatusChanged, { viewModel.onStatusChangeFailed(order, it) })
    }

    /**
     * Saves stick-length settings for systemId. A success is applied through
     * applySettingsResponse. A failure clears busy and sets either the conflict flag or a message.
     */
    suspend fun saveStickLength(
        viewModel: StickLengthViewModel2,
        systemId: String,
        request: StickLengthSettingsRequest,
        maxSurcharge: Long?,
    ) {
        // The API extension is called directly, without apiCall, and its result is matched as an
        // ApiResult.
        when (val result = viewModel.api.saveStickLength(systemId, request)) {
            is Success -> viewModel.applySettingsResponse(systemId, result.value)
            is Failure -> {
                // The currency is read from the state at failure time and is used only to format
                // maxSurcharge; without maxSurcharge a generic range message is shown.
                val currency: CurrencyMeta = viewModel.uiState.value.currency
                // Status 409 or the concurrent-update code always maps to ConcurrentUpdate, ahead
                // of the 403 and 404 checks.
                val outcome = when (val error = result.error) {
                    is NetworkError -> SaveFailed(
                        "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435.",
                    )
                    is AuthError -> SaveFailed(
                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u044c \u0432\u0445\u043e\u0434. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0441\u0432\u044f\u0437\u044c \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435",
                    )
                    is ServerError -> if (error.status == 409 || error.code == "STOCK_SURCHARGE_CONCURRENT_UPDATE") {
                        // A single object, compared by equality further down to set the conflict
                        // flag.
                        ConcurrentUpdate
                    } else {
                        SaveFailed(
                            when (error.status) {
                                // Statuses are checked before codes, so a 403 that carries a code
                                // such as VALIDATION_ERROR still gets the 403 message.
                                403 ->
                                    "\u041d\u0435\u0441\u0442\u0430\u043d\u0434\u0430\u0440\u0442\u043d\u0443\u044e \u0434\u043b\u0438\u043d\u0443 \u043c\u0435\u043d\u044f\u044e\u0442 \u0432\u043b\u0430\u0434\u0435\u043b\u0435\u0446 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u0438 \u0442\u0435\u0445\u043d\u043e\u043b\u043e\u0433."
                                404 ->
                                    "\u0422\u0430\u043a\u043e\u0439 \u0441\u0438\u0441\u0442\u0435\u043c\u044b \u0443 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u043d\u0435\u0442. \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0435\u0451 \u0443\u0434\u0430\u043b\u0438\u043b\u0438 \u0432 \u043a\u0430\u0431\u0438\u043d\u0435\u0442\u0435."
                                else -> when (error.code) {
                                    "EXCHANGE_RATE_IMPLAUSIBLE" ->
                                        "\u041a\u0443\u0440\u0441 \u0434\u043e\u043b\u043b\u0430\u0440\u0430 \u0432\u044b\u0433\u043b\u044f\u0434\u0438\u0442 \u043d\u0435\u0432\u0435\u0440\u043d\u044b\u043c. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043a\u0443\u0440\u0441 \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438"
                                    "CUSTOM_STICK_SURCHARGE_NEGATIVE" ->
                                        "\u041d\u0430\u0434\u0431\u0430\u0432\u043a\u0430 \u0434\u043e\u043b\u0436\u043d\u0430 \u0431\u044b\u0442\u044c \u043d\u0435 \u043c\u0435\u043d\u044c\u0448\u0435 \u043d\u0443\u043b\u044f."
                                    "STOCK_SURCHARGE_OUT_OF_RANGE" -> if (maxSurcharge != null) {
                                        "\u041d\u0430\u0434\u0431\u0430\u0432\u043a\u0430 \u043d\u0435 \u0431\u043e\u043b\u044c\u0448\u0435 ${formatMoney(maxSurcharge, currency)} \u0437\u0430 \u0445\u043b\u044b\u0441\u0442."
                                    } else {
                                        "\u041d\u0430\u0434\u0431\u0430\u0432\u043a\u0430 \u0431\u043e\u043b\u044c\u0448\u0435 \u0434\u043e\u043f\u0443\u0441\u0442\u0438\u043c\u043e\u0439."
                                    }
                                    "VALIDATION_ERROR" ->
                                        "\u0412\u0441\u0435 \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u044f, \u043a\u0440\u043e\u043c\u0435 \u043d\u0430\u0434\u0431\u0430\u0432\u043a\u0438, \u2014 \u0446\u0435\u043b\u044b\u0435 \u0447\u0438\u0441\u043b\u0430. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u043f\u043e\u043b\u044f."
                                    "STICK_THRESHOLD_OUT_OF_RANGE" ->
                                        "\u041f\u043e\u0440\u043e\u0433 \u2014 \u0446\u0435\u043b\u043e\u0435 \u0447\u0438\u0441\u043b\u043e \u0445\u043b\u044b\u0441\u0442\u043e\u0432 \u043e\u0442 1 \u0434\u043e 1000."
                                    "STOCK_LENGTH_OUT_OF_RANGE" ->
                                        "\u0414\u043b\u0438\u043d\u0430 \u2014 \u043e\u0442 1000 \u0434\u043e 18000 \u043c\u043c"
                                    "EXCHANGE_RATE_NOT_SET" ->
                                        "\u041a\u0443\u0440\u0441 \u0434\u043e\u043b\u043b\u0430\u0440\u0430 \u043d\u0435 \u0437\u0430\u0434\u0430\u043d, \u043f\u043e\u044d\u0442\u043e\u043c\u0443 \u043d\u0435\u043d\u0443\u043b\u0435\u0432\u0443\u044e \u043d\u0430\u0434\u0431\u0430\u0432\u043a\u0443 \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u043d\u0435\u043b\u044c\u0437\u044f. \u0417\u0430\u0434\u0430\u0439\u0442\u0435 \u043a\u0443\u0440\u0441 \u0432 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0430\u0445 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u0438\u043b\u0438 \u043e\u0441\u0442\u0430\u0432\u044c\u0442\u0435 \u043d\u0430\u0434\u0431\u0430\u0432\u043a\u0443 0."
                                    "STICK_LENGTH_GRID_INVALID" ->
                                        "\u041c\u0430\u043a\u0441. \u043d\u0435 \u043c\u043e\u0436\u0435\u0442 \u0431\u044b\u0442\u044c \u043c\u0435\u043d\u044c\u0448\u0435 \u043c\u0438\u043d., \u0430 \u0448\u0430\u0433 \u2014 \u0431\u043e\u043b\u044c\u0448\u0435 \u0440\u0430\u0437\u043d\u0438\u0446\u044b \u043c\u0435\u0436\u0434\u0443 \u043d\u0438\u043c\u0438 \u043f\u043b\u044e\u0441 1. \u0418\u0441\u043f\u0440\u0430\u0432\u044c\u0442\u0435 \u0434\u043b\u0438\u043d\u044b."
                                    else ->
                                        "\u041d\u0435 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u043e. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437."
                                }
                            },
                        )
                    }
                }
                // A failure always clears busy. conflict is true only for ConcurrentUpdate, which
                // also leaves message null. SaveFailed sets message and leaves conflict false. The
                // success branch does not touch busy here.
                viewModel.updateSubState { it.copy(busy = false, conflict = outcome == ConcurrentUpdate, message = (outcome as? SaveFailed)?.message) }
            }
        }
    }
}

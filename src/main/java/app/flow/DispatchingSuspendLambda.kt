/*
 * Runs one of three suspend blocks chosen by caseId, using captured values held in fixed slots.
 * Case 3 applies a team-member result to the team view model, or shows an error dialog on failure.
 * Case 6 saves a negotiated price on success, or writes an error message into the editor's state
 * on failure. Case 7 sends surcharge upserts one at a time and reports the outcome once. The
 * constructors decide which slot holds which value: second holds the load function, third the view
 * model or request list, and fourth and fifth the extra data. An unknown caseId only fails when
 * invoked.
 */
package app.flow

import app.actions.UiHelpers2
import api.result.ApiCalls
import api.result.ApiError
import api.result.ApiFailure
import api.result.ApiResult
import api.result.ApiSuccess
import api.result.HttpApiError
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.pricing.data.UpsertSurchargeRequest
import com.welnomex.mobile.feature.settings.data.TeamMember
import app.orders.ui.OrderDetailViewModel.NegotiatedPriceEditor
import app.settings.Failed as ErrorDialog
import app.settings.TeamErrors
import app.settings.TeamUiState
import app.settings.TeamManagementViewModel as TeamViewModel
import app.orders.ui.failureText
import app.orders.ui.NegotiatedPriceErrorCodes
import app.orders.ui.PriceEditedResult as NegotiatedPriceForm
import app.orders.ui.OrderActionsUiState as NegotiatedPriceUiState
import pricing.api.UpsertSurchargeCall
import app.pricing2.SurchargeEditViewModel as SurchargeEditor
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Suspend blocks of several call sites kept in one class; [caseId] selects the block
 * and the five slots hold the values each block captured.
 */
@Suppress("UNCHECKED_CAST")
class DispatchingSuspendLambda private constructor(
    private val caseId: Int,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
) : suspend (Any?) -> Any? {

    /**
     * Takes caseId last and keeps the slots in order. Any case can be built this way, provided its
     * slots hold the types its block casts to.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, fifth: Any?, caseId: Int) :
        this(caseId, first, second, third, fourth, fifth)

    /**
     * Leaves second null. Cases 3 and 6 cast second to a function, so they cannot use this form;
     * case 7 never reads first or second.
     */
    constructor(first: Any?, third: Any?, fourth: Any?, fifth: Any?, caseId: Int) :
        this(caseId, first, null, third, fourth, fifth)

    /**
     * Leaves first and second null, which matches case 7: it reads only third, fourth and fifth.
     */
    constructor(third: Any?, fourth: Any?, fifth: Any?, caseId: Int) :
        this(caseId, null, null, third, fourth, fifth)

    /**
     * Fixes caseId 6. The load function goes into second, the editor into third, the form into
     * fourth and the text into fifth.
     */
    constructor(
        load: suspend () -> Any?,
        editor: NegotiatedPriceEditor,
        form: NegotiatedPriceForm,
        text: String,
    ) : this(6, null, load, editor, form, text)

    /**
     * Fixes caseId 3. The fourth slot becomes the dialog's first argument, and describe turns the
     * failure's ApiError into its second argument.
     */
    constructor(
        load: suspend () -> Any?,
        viewModel: TeamViewModel,
        title: String,
        describe: (ApiError) -> String,
    ) : this(3, null, load, viewModel, title, describe)

    /**
     * The receiver argument is never read. Every branch returns Unit or throws.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        return when (caseId) {
            3 -> {
                val viewModel = third as TeamViewModel
                // Keeps the flow, not a snapshot, so the reads after the suspending load see the
                // current value.
                val uiState = viewModel.uiState
                // Suspends until the load finishes. A value that is not an ApiResult throws
                // ClassCastException.
                val result = (second as suspend () -> Any?).invoke() as ApiResult<*>
                if (result is ApiSuccess) {
                    // Replaces the member before the id check. If the edited member is the current
                    // user, the whole team is reloaded as well.
                    viewModel.replaceMember(result.value as TeamMember)
                    if ((result.value as TeamMember).id == (uiState.value as TeamUiState).currentUserId) {
                        viewModel.reload()
                    }
                    return Unit
                }
                // Any ApiResult that is neither success nor failure ends here.
                if (result !is ApiFailure) {
                    throw NoWhenBranchMatchedException()
                }
                // The reload decision depends only on the error and happens before the dialog is
                // set.
                if (TeamErrors.needsReload(result.error)) {
                    viewModel.reload()
                }
                val updated = (uiState.value as TeamUiState).copy(memberAction =
                    ErrorDialog(fourth as String, (fifth as (ApiError) -> String).invoke(result.error)),
                )
                // Writes through viewModel.state, while the copy above is built from
                // uiState.value.
                viewModel.state.value = updated
                Unit
            }
            6 -> {
                val editor = third as NegotiatedPriceEditor
                // The cast lets this block write the editor's state.
                val uiState = editor.state as MutableStateFlow<Any?>
                // Unlike case 3, a null result is accepted here.
                val result = (second as suspend () -> Any?).invoke() as ApiResult<*>?
                if (result == null) {
                    // Null means the order must be reloaded. A fixed error message is shown.
                    editor.reloadOrder()
                    uiState.value = (uiState.value as NegotiatedPriceUiState).copy(
                        error =
                            "\u0414\u0430\u043d\u043d\u044b\u0435 \u0437\u0430\u043a\u0430\u0437\u0430 \u0438\u0437\u043c\u0435\u043d\u0438\u043b\u0438\u0441\u044c \u2014 \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0446\u0438\u0444\u0440\u044b \u0438 \u043f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u0435\u0449\u0451 \u0440\u0430\u0437",
                    )
                    return Unit
                }
                if (result is ApiSuccess) {
                    // On success the error field is left as it was, so this block never clears it.
                    editor.saveNegotiatedPrice(
                        fourth as NegotiatedPriceForm, fifth as String, result.value,
                    )
                    return Unit
                }
                if (result !is ApiFailure) {
                    throw NoWhenBranchMatchedException()
                }
                val error = result.error
                // Only HTTP errors whose code is listed trigger a reload. This is independent of
                // which message is chosen below.
                if (error is HttpApiError && NegotiatedPriceErrorCodes.codes.contains(error.code)) {
                    editor.reloadOrder()
                }
                // Evaluated on every failure, but used only for the services amount.
                val currency = editor.currencyProvider()
                val httpError = error as? HttpApiError
                var message: String?
                if (httpError != null) {
                    val code = httpError.code
                    val status = httpError.status
                    // Status 405, or 404 with code NOT_FOUND, gets the fixed generic message. A
                    // 404 with any other code goes on to the code checks, and the code checks come
                    // before the 403 check. Example: status 403 with code NEGOTIATED_PRICE_INVALID
                    // gets the code's message.
                    message = if (status != 405 && (status != 404 || code != "NOT_FOUND")) {
                        if (code == "NEGOTIATED_PRICE_INVALID") {
                            "\u0414\u043e\u0433\u043e\u0432\u043e\u0440\u043d\u0430\u044f \u0446\u0435\u043d\u0430 \u0434\u043e\u043b\u0436\u043d\u0430 \u0431\u044b\u0442\u044c \u0431\u043e\u043b\u044c\u0448\u0435 \u043d\u0443\u043b\u044f \u0438 \u043d\u0435 \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0432\u0435\u043b\u0438\u043a\u0430."
                        } else if (code == "NEGOTIATED_PRICE_BELOW_SERVICES") {
                            // A missing key gives null. A value that is not a Long throws
                            // ClassCastException. Example: 150000 becomes the formatMoney text for
                            // that amount, inside " (" and ")".
                            val services = httpError.details["servicesKopecks"] as Long?
                            val servicesText = if (services != null) {
                                " (" + UiHelpers2.formatMoney(services, currency) + ")"
                            } else {
                                // The null is appended as an empty string, so the message still
                                // reads correctly without the amount.
                                null
                            }
                            "\u0414\u043e\u0433\u043e\u0432\u043e\u0440\u043d\u0430\u044f \u0446\u0435\u043d\u0430 \u0434\u043e\u043b\u0436\u043d\u0430 \u0431\u044b\u0442\u044c \u0431\u043e\u043b\u044c\u0448\u0435 \u0441\u0442\u043e\u0438\u043c\u043e\u0441\u0442\u0438 \u0443\u0441\u043b\u0443\u0433 \u0437\u0430\u043a\u0430\u0437\u0430" +
                                (servicesText ?: "") +
                                ". \u0418\u0437\u043c\u0435\u043d\u0438\u0442\u0435 \u0446\u0435\u043d\u0443 \u0438\u043b\u0438 \u0443\u0441\u043b\u0443\u0433\u0438."
                        } else if (code == "ORDER_NEGOTIATED_PRICE_FROZEN") {
                            "\u0414\u043e\u0433\u043e\u0432\u043e\u0440\u043d\u0443\u044e \u0446\u0435\u043d\u0443 \u0437\u0430\u043a\u0440\u044b\u0442\u043e\u0433\u043e \u0438\u043b\u0438 \u043e\u0442\u043c\u0435\u043d\u0451\u043d\u043d\u043e\u0433\u043e \u0437\u0430\u043a\u0430\u0437\u0430 \u043c\u0435\u043d\u044f\u0442\u044c \u043d\u0435\u043b\u044c\u0437\u044f. \u041e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u043a\u0430\u0440\u0442\u043e\u0447\u043a\u0443"
                        } else if (code == "ORDER_PRICE_TERMS_CONFLICT") {
                            "\u041d\u0435\u043b\u044c\u0437\u044f \u0432\u043c\u0435\u0441\u0442\u0435 \u0441\u043e \u0441\u043a\u0438\u0434\u043a\u043e\u0439 \u2014 \u0443\u0431\u0435\u0440\u0438\u0442\u0435 \u0441\u043a\u0438\u0434\u043a\u0443."
                        } else if (code == "ORDER_HAS_NO_PRICED_POSITIONS") {
                            "\u0421\u043d\u0430\u0447\u0430\u043b\u0430 \u0434\u043e\u0431\u0430\u0432\u044c\u0442\u0435 \u0432 \u0437\u0430\u043a\u0430\u0437 \u0440\u0430\u0441\u0441\u0447\u0438\u0442\u0430\u043d\u043d\u0443\u044e \u043f\u043e\u0437\u0438\u0446\u0438\u044e."
                        } else if (code == "ORDER_NEGOTIATED_PRICE_UNCONFIRMED") {
                            "\u0421\u043e\u0441\u0442\u0430\u0432 \u0437\u0430\u043a\u0430\u0437\u0430 \u0438\u0437\u043c\u0435\u043d\u0438\u043b\u0441\u044f \u043f\u043e\u0441\u043b\u0435 \u0441\u043e\u0433\u043b\u0430\u0441\u043e\u0432\u0430\u043d\u0438\u044f \u0446\u0435\u043d\u044b. \u041f\u043e\u0434\u0442\u0432\u0435\u0440\u0434\u0438\u0442\u0435 \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u043d\u0443\u044e \u0446\u0435\u043d\u0443 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435."
                        } else if (status == 403) {
                            "\u041d\u0435\u0434\u043e\u0441\u0442\u0430\u0442\u043e\u0447\u043d\u043e \u043f\u0440\u0430\u0432 \u0434\u043b\u044f \u0438\u0437\u043c\u0435\u043d\u0435\u043d\u0438\u044f \u0434\u043e\u0433\u043e\u0432\u043e\u0440\u043d\u043e\u0439 \u0446\u0435\u043d\u044b \u0437\u0430\u043a\u0430\u0437\u0430."
                        } else {
                            // An unmatched code or status leaves null, which falls back to
                            // failureText.
                            null
                        }
                    } else {
                        "\u042d\u0442\u043e \u0434\u0435\u0439\u0441\u0442\u0432\u0438\u0435 \u043f\u043e\u043a\u0430 \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e \u2014 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435 \u043f\u043e\u0437\u0436\u0435 \u0438\u043b\u0438 \u043e\u0431\u043d\u043e\u0432\u0438\u0442\u0435 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435"
                    }
                    if (message == null) {
                        message = failureText(error)
                    }
                } else {
                    // Errors that are not HTTP errors always use the shared failure text.
                    message = failureText(error)
                }
                // The message replaces any earlier error.
                uiState.value = (uiState.value as NegotiatedPriceUiState).copy(error = message)
                Unit
            }
            7 -> {
                // Slots here: third is the request list, fourth the editor and fifth the currency.
                val editor = fourth as SurchargeEditor
                // Stays null for an empty list, so onSaveFinished then receives null.
                var failure: ApiError? = null
                // Stops at the first request that fails.
                for (request in third as List<*>) {
                    // Read again on each pass instead of once before the loop.
                    val repository = editor.repository
                    // Each request is awaited before the next is sent. safeCall turns the call's
                    // outcome into an ApiResult.
                    val result = ApiCalls.safeCall(
                        UpsertSurchargeCall(repository, request as UpsertSurchargeRequest)::invoke,
                    )
                    // A non-failure result resets this to null. It ends non-null only when the
                    // loop breaks. Example: with three requests where the second fails, the third
                    // is never sent and the second's error is reported.
                    failure = (result as? ApiFailure)?.error
                    if (failure != null) {
                        break
                    }
                }
                // Called exactly once after the loop, on success, on failure and on an empty list.
                editor.onSaveFinished(failure, fifth as CurrencyMeta)
                Unit
            }
            else -> throw IllegalArgumentException("case $caseId")
        }
    }
}

/*
 * Turns a numbered screen action into one call on a view model, so a single callable class can
 * stand in for many button handlers. The constructor takes an untyped receiver and a kind. invoke
 * casts the receiver to the type that kind expects, then runs guards (permissions, saving or busy
 * flags, order status, parsed input) before it changes state or launches a coroutine in the view
 * model's scope. Kinds 1 to 3 act on InternalExpenseEditor; 4, 5, 6, 8, 9 and 11 on
 * OrderDetailViewModel; 7 and 12 to 25 on the payments ledger; 26 and 27 on
 * ReceiptPreviewViewModel; 28 and every other number on PendingState.
 */
package app.orders.ui

import app.actions.SuspendActions
import app.transfer.DateUtils
import app.transfer.DeadlineUtils
import com.welnomex.mobile.feature.orders.data.CreateOrderPayment
import input.MarkupInvalid
import input.MarkupMissing
import input.MarkupValid
import input.PriceInvalid
import input.PriceRejected
import input.PriceValid
import java.util.UUID
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.number
import money.parsePrice
import orders.isOrderLocked
import orders.parseMarkup

// Screen action bound to a view model; [kind] selects which action runs on [receiver].
class PaymentActionHandler(
    private val receiver: Any,
    val kind: Int
) : () -> Unit {
    /**
     * Runs the action chosen by kind. Each branch casts receiver without checking, so a receiver
     * of the wrong type for its kind ends in a ClassCastException. Kinds with no branch of their
     * own, such as 10 and 19, fall into the final else branch.
     */
    override fun invoke() {
        when (kind) {
            // Kinds 1 and 3 run the same discard call.
            1 -> (receiver as InternalExpenseEditor).discard()
            2 -> {
                val viewModel = receiver as InternalExpenseEditor
                val state = viewModel.state
                val transfer = state.value.mode as? ConfirmingTransfer
                // The transfer goes ahead only while the mode is ConfirmingTransfer and no save is
                // under way; in any other case the tap does nothing.
                if (transfer != null && !state.value.isSaving) {
                    // The state is replaced before the coroutine is launched, so the busy flag and
                    // the cleared error are already visible when performTransfer starts.
                    state.value = state.value.copy(busy = true, error = null)
                    viewModel.scope.launch { viewModel.performTransfer(transfer) }
                }
            }
            3 -> (receiver as InternalExpenseEditor).discard()
            4 -> {
                val viewModel = receiver as OrderDetailViewModel
                // Each markup and price action checks its permission first and shows the
                // no-permission message without reading the order.
                if (!viewModel.permissions.canEditMarkup) {
                    viewModel.showNoPermission()
                } else {
                    val markup = viewModel.markup
                    val detail = viewModel.currentDetail()
                    if (detail != null) {
                        val scope = viewModel.scope
                        val state = markup.state
                        // A tap during a save is ignored. When no order detail is loaded yet, the
                        // action also does nothing.
                        if (!state.value.isSaving) {
                            // Locked orders get the markup's own locked message rather than an
                            // inline form error.
                            if (isOrderLocked(detail.status)) {
                                markup.showOrderLocked()
                            } else {
                                // Missing and invalid text share one form error. Only a
                                // MarkupValid result starts an update, and that result is passed
                                // on to applyMarkup.
                                when (val parsed = parseMarkup(state.value.form.markupText)) {
                                    MarkupMissing, MarkupInvalid -> state.value = state.value.copy(
                                        error = "Наценка должна быть целым числом от 0 до 1000 процентов."
                                    )
                                    is MarkupValid -> markup.runUpdate(detail.id, true, scope) {
                                        // runUpdate gets the order id, the flag (true here, false
                                        // in kind 5) and the view model's scope, and runs this
                                        // block as the update itself.
                                        markup.applyMarkup(parsed)
                                    }
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val viewModel = receiver as OrderDetailViewModel
                if (!viewModel.permissions.canEditMarkup) {
                    viewModel.showNoPermission()
                } else {
                    val markup = viewModel.markup
                    val detail = viewModel.currentDetail()
                    if (detail != null) {
                        val scope = viewModel.scope
                        if (!markup.state.value.isSaving) {
                            if (isOrderLocked(detail.status)) {
                                markup.showOrderLocked()
                            } else {
                                // Removing a markup follows the same permission, detail, saving
                                // and lock checks as kind 4 but needs no parsed input.
                                markup.runUpdate(detail.id, false, scope) { markup.removeMarkup() }
                            }
                        }
                    }
                }
            }
            // Kinds 6 and 11 both refresh the order detail.
            6 -> (receiver as OrderDetailViewModel).refresh()
            8 -> {
                val viewModel = receiver as OrderDetailViewModel
                if (!viewModel.permissions.canEditPrice) {
                    viewModel.showNoPermission()
                } else {
                    val negotiated = viewModel.negotiatedPrice
                    val detail = viewModel.currentDetail()
                    if (detail != null) {
                        val scope = viewModel.scope
                        val state = negotiated.state
                        if (!state.value.isSaving) {
                            val status = detail.status
                            // Unlike the markup branches, price edits check the status strings
                            // directly: only CLOSED and CANCELLED are refused, and any other
                            // status, unknown ones included, is allowed.
                            if (status != "CLOSED" && status != "CANCELLED") {
                                // The price text is parsed against the currency returned by
                                // currencyProvider. PriceRejected carries its own message, which
                                // is shown as is. Only PriceValid is saved, with PriceEditedResult
                                // and a success message.
                                when (val parsed = parsePrice(state.value.form.priceText, negotiated.currencyProvider())) {
                                    PriceInvalid -> negotiated.showError(
                                        "Договорная цена должна быть больше нуля и не слишком велика."
                                    )
                                    is PriceRejected -> negotiated.showError(parsed.message)
                                    is PriceValid -> negotiated.runUpdate(
                                        PriceEditedResult,
                                        "Договорная цена сохранена",
                                        scope
                                    ) { negotiated.savePrice(parsed) }
                                }
                            } else {
                                // Kinds 8 and 9 share this refusal, which asks the user to refresh
                                // the card.
                                negotiated.showError("Договорную цену закрытого или отменённого заказа менять нельзя. Обновите карточку")
                            }
                        }
                    }
                }
            }
            9 -> {
                val viewModel = receiver as OrderDetailViewModel
                if (!viewModel.permissions.canEditPrice) {
                    viewModel.showNoPermission()
                } else {
                    val negotiated = viewModel.negotiatedPrice
                    val detail = viewModel.currentDetail()
                    if (detail != null) {
                        val scope = viewModel.scope
                        if (!negotiated.state.value.isSaving) {
                            val status = detail.status
                            if (status != "CLOSED" && status != "CANCELLED") {
                                // Clearing the price needs no parsing; it uses the same result
                                // token as kind 8 but a different success message.
                                negotiated.runUpdate(PriceEditedResult, "Договорная цена убрана", scope) {
                                    negotiated.clearPrice()
                                }
                            } else {
                                negotiated.showError("Договорную цену закрытого или отменённого заказа менять нельзя. Обновите карточку")
                            }
                        }
                    }
                }
            }
            11 -> (receiver as OrderDetailViewModel).refresh()
            // Kinds 12 and 24 both refresh the payments ledger.
            12 -> (receiver as OrderPaymentsViewModel).refresh()
            // Kinds 13 and 15 both call dismiss; kind 7 opens the ledger.
            7 -> (receiver as OrderPaymentsViewModel).open()
            13 -> (receiver as OrderPaymentsViewModel).dismiss()
            14 -> {
                val viewModel = receiver as OrderPaymentsViewModel
                val state = viewModel.state
                val pending = state.value.pending
                // Sends the stored pending payment again with its original operation id, so a
                // retry reuses the id that kind 22 made rather than creating a new one; nothing
                // happens while busy or with nothing pending.
                if (pending != null && !state.value.busy) {
                    viewModel.submit(pending)
                }
            }
            15 -> (receiver as OrderPaymentsViewModel).dismiss()
            16 -> (receiver as OrderPaymentsViewModel).retry()
            17 -> (receiver as OrderPaymentsViewModel).abandon()
            18 -> {
                val viewModel = receiver as OrderPaymentsViewModel
                val state = viewModel.state
                val value = state.value
                // A new draft is opened only when the user may manage payments, nothing is busy or
                // blocking, and the history with its order currency has loaded; otherwise the tap
                // is silently dropped.
                if (viewModel.canManage && !value.isBusy && !value.hasBlockingState) {
                    val history = state.value.history
                    if (history != null) {
                        val currency = history.orderCurrency
                        if (currency != null) {
                            // Day and month are padded to two digits, so day 5 and month 3 give
                            // "05.03." followed by the year.
                            val today = DeadlineUtils.today()
                            // Today's date as ДД.ММ.ГГГГ
                            val date = today.dayOfMonth.toString().padStart(2, '0') + "." +
                                today.month.number.toString().padStart(2, '0') + "." + today.year
                            // The new draft replaces any open one and drops the old quote, error
                            // and info, so a stale quote can't be paired with the fresh draft.
                            state.value = state.value.copy(
                                draft = PaymentDraft(currency = currency, date = date),
                                quote = null,
                                error = null, info = null
                            )
                        }
                    }
                }
            }
            20 -> {
                val viewModel = receiver as OrderPaymentsViewModel
                val draft = viewModel.state.value.draft
                if (draft != null) {
                    // Passes the current draft unchanged to updateDraft; without an open draft,
                    // nothing happens.
                    viewModel.updateDraft(draft)
                }
            }
            21 -> {
                val viewModel = receiver as OrderPaymentsViewModel
                val draft = viewModel.state.value.draft
                if (draft != null) {
                    // Flips the currency confirmation that kind 22 checks when the history asks
                    // for it.
                    viewModel.updateDraft(draft.copy(currencyConfirmed = !draft.currencyConfirmed))
                }
            }
            22 -> {
                val viewModel = receiver as OrderPaymentsViewModel
                val state = viewModel.state
                val value = state.value
                if (viewModel.canManage) {
                    val busy = value.isBusy
                    val history = value.history
                    if (!busy) {
                        // An unresolved earlier operation blocks a new payment before the draft is
                        // even read.
                        if (value.hasUnresolvedOperation()) {
                            viewModel.showError("Сначала проверьте незавершённую операцию")
                        } else {
                            val draft = value.draft
                            if (draft != null) {
                                val currencyConfirmed = draft.currencyConfirmed
                                val quote = value.quote
                                if (quote == null) {
                                    viewModel.showError("Дождитесь расчёта суммы по заказу")
                                } else {
                                    // The date the user typed goes through normalizeDate, and the
                                    // payment carries only the normalized value; a null result
                                    // means the text was not accepted.
                                    val date = DateUtils.normalizeDate(draft.date)
                                    if (date == null) {
                                        viewModel.showError("Введите дату в формате ДД.ММ.ГГГГ")
                                    } else if (history != null && history.currencyConfirmationRequired && !currencyConfirmed) {
                                        viewModel.showError("Подтвердите валюту существующего заказа")
                                    } else {
                                        // Amount, currency and rate token all come from the quote,
                                        // not from the draft, so the payment matches what was last
                                        // quoted.
                                        val amount = quote.sourceAmountMinor
                                        val currency = quote.sourceCurrency
                                        val exchangeRate = quote.quoteToken
                                        // The order currency is sent only when the user has ticked
                                        // the confirmation; otherwise null is passed.
                                        val confirmedCurrency = if (currencyConfirmed) history?.orderCurrency else null
                                        val payment = CreateOrderPayment(
                                            amount,
                                            currency,
                                            date,
                                            exchangeRate,
                                            confirmedCurrency,
                                        )
                                        // Each tap that gets this far makes a new operation id;
                                        // retries through kind 14 reuse the id that is stored in
                                        // pending.
                                        val operationId = UUID.randomUUID().toString()
                                        val pending = PendingPayment(operationId, payment)
                                        // The quote's warnings are shown first and must be confirmed; the
                                        // operation id is stored before the payment goes out (submit).
                                        if (quote.warnings.isNotEmpty()) {
                                            // With warnings, the pending payment lives only inside
                                            // the prompt; state.pending stays as it was and submit
                                            // is not called here.
                                            state.value = value.copy(warnings = PaymentWarningPrompt(pending, quote.warningDetails, quote.warnings))
                                        } else {
                                            // pending is stored before submit, so kind 14 can
                                            // resend the same payment and kind 23 refuses to close
                                            // the form.
                                            state.value = value.copy(pending = pending)
                                            viewModel.submit(pending)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            23 -> {
                val viewModel = receiver as OrderPaymentsViewModel
                val state = viewModel.state
                // The form is closed only when nothing is pending or busy. A quote still being
                // worked out is cancelled before the draft and quote are cleared.
                if (state.value.pending == null && !state.value.isBusy) {
                    // Runs only after the pending and busy checks, so an in-flight payment keeps
                    // its draft and quote.
                    viewModel.cancelPendingQuote()
                    state.value = state.value.copy(
                        draft = null,
                        quote = null,
                        rateUnavailable = false,
                        error = null
                    )
                }
            }
            24 -> (receiver as OrderPaymentsViewModel).refresh()
            25 -> {
                val viewModel = receiver as OrderPaymentsViewModel
                val state = viewModel.state
                val value = state.value
                if (viewModel.canManage && !value.isBusy) {
                    if (value.hasUnresolvedOperation()) {
                        viewModel.showUnresolvedOperation()
                    } else {
                        val entry = value.selected
                        if (entry != null) {
                            // A null reason becomes "" and is rejected as blank. The trimmed text
                            // is what reaches reversePayment.
                            val reason = value.reversalReason?.trim() ?: ""
                            if (reason.isBlank()) {
                                viewModel.showError("Укажите причину отмены записи")
                            } else {
                                // Each reversal attempt gets a new id.
                                val operationId = UUID.randomUUID().toString()
                                // The id is stored before the state goes busy: without an answer the
                                // reversal may have been saved, and it is checked before anything new.
                                viewModel.draftStore.saveOperation(operationId)
                                        // busy is set before the
                                        // coroutine starts, so taps that arrive while it runs are
                                        // ignored by the busy checks here and in kind 18.
                                        state.value = value.copy(
                                            busy = true,
                                            recoveryOperation = null,
                                            error = null
                                        )
                                        // The reversal runs in the view model's scope and is not
                                        // awaited; invoke returns at once, and the reason, entry
                                        // and id captured here are the ones sent.
                                        viewModel.scope.launch {
                                            SuspendActions.reversePayment(reason, viewModel, entry, operationId)
                                        }
                            }
                        }
                    }
                }
            }
            26 -> (receiver as ReceiptPreviewViewModel).close()
            27 -> {
                val viewModel = receiver as ReceiptPreviewViewModel
                if (viewModel.canToggle) {
                    // Expansion is toggled atomically through update, and only when canToggle
                    // allows it.
                    viewModel.expanded.update { !it }
                }
            }
            28 -> {
                val uiState = (receiver as PendingState).uiState
                // While a submission is running the state is left alone, so this reset can't
                // discard an in-flight result.
                if (!uiState.value.isSubmitting) {
                    // Kind 28 sets a fresh PendingState2 with errorToast passed as null; other
                    // fields take their defaults.
                    uiState.value = PendingState2(errorToast = null)
                }
            }
            else -> {
                val uiState = (receiver as PendingState).uiState
                if (!uiState.value.isSubmitting) {
                    // Every unlisted kind resets to a default PendingState2, under the same
                    // isSubmitting guard as kind 28.
                    uiState.value = PendingState2()
                }
            }
        }
    }
}

/** The payments ledger under the name the card's bound actions (PaymentActionHandler 12 to 25) give it. */
typealias OrderPaymentsViewModel = OrderPaymentViewModel

/** The result a negotiated price's edit asks for (PaymentActionHandler 8 and 9). */
data object PriceEditedResult

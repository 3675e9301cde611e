package app.orders.ui

import com.welnomex.mobile.feature.orders.data.CreateOrderPayment
import ids.randomId
import input.MarkupInvalid
import input.MarkupMissing
import input.MarkupValid
import input.PriceInvalid
import input.PriceRejected
import input.PriceValid
import input.currentBusinessDay
import input.parseDisplayDate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import money.parsePrice
import orders.isOrderLocked
import orders.parseMarkup

// The kinds of [PaymentActionHandler] whose receivers or types stand two ways or nowhere (tools/left-out.txt names
// each), moved out unchanged so that the rest builds; this file stays out of the build.
// Screen action bound to a view model; [kind] selects which action runs on [receiver].
class PaymentActionHandlerRest(
    private val receiver: Any,
    val kind: Int
) : () -> Unit {
    /**
     * Each kind casts receiver to one fixed type, so a kind paired with the wrong receiver throws
     * ClassCastException. Any kind above 28 falls to the else branch and is treated as a
     * PendingState.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val viewModel = receiver as ActionRow
                val state = viewModel.state
                val removal = state.value.mode as? ConfirmingRemoval
                if (removal != null) {
                    if (!viewModel.security.canDelete) {
                        // Builds a fresh state holding only the error instead of copying, so the
                        // confirming mode and other fields are not carried over.
                        viewModel.state.value =
                            InternalExpensesUiState(error = "Недостаточно прав для этого действия")
                    } else if (!state.value.isSaving) {
                        // isSaving is set synchronously before launching, so a second tap sees it
                        // and does nothing instead of starting a second removal.
                        state.value = state.value.copy(isSaving = true, error = null)
                        viewModel.scope.launch { viewModel.performRemoval(removal) }
                    }
                }
            }
            10 -> {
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
                                val price = detail.proposedPrice
                                // With no proposed price on the detail the confirm tap does
                                // nothing and shows no error.
                                if (price != null) {
                                    negotiated.runUpdate(PriceConfirmedResult, "Цена подтверждена", scope) {
                                        negotiated.confirmPrice(detail, price)
                                    }
                                }
                            } else {
                                negotiated.showError("Договорную цену закрытого или отменённого заказа менять нельзя. Обновите карточку")
                            }
                        }
                    }
                }
            }
            18 -> {
                val viewModel = receiver as OrderPaymentsViewModel
                val state = viewModel.state
                val value = state.value
                // A new draft opens only when nothing is pending, busy or being cancelled. A
                // missing history or a null history currency leaves the form closed.
                if (viewModel.canManage && !value.isBusy && value.pending == null && value.cancelOperationId == null) {
                    val history = state.value.history
                    if (history != null) {
                        val currency = history.currency
                        if (currency != null) {
                            val today = currentBusinessDay().date
                            // Today's date as ДД.ММ.ГГГГ
                            val date = today.dayOfMonth.toString().padStart(2, '0') + "." +
                                today.monthValue.toString().padStart(2, '0') + "." + today.year
                            state.value = state.value.copy(
                                draft = PaymentDraft(currency = currency, date = date),
                                uploads = null,
                                formError = null
                            )
                        }
                    }
                }
            }
            19 -> {
                val viewModel = receiver as OrderPaymentsViewModel
                val state = viewModel.state
                if (viewModel.canManage) {
                    val entry = state.value.selectedEntry
                    if (entry?.kind == "RECEIPT") {
                        if (state.value.hasUnresolvedOperation()) {
                            viewModel.showUnresolvedOperation()
                        } else {
                            // The cancel operation id is fixed when the dialog opens and reused on
                            // confirm, so repeated confirm taps in one dialog share an id.
                            // Reopening the dialog draws a new id and resets the reason to empty.
                            viewModel.pendingCancelId = randomId().toString()
                            state.value = state.value.copy(cancelReason = "")
                        }
                    }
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
                                    val date = parseDisplayDate(draft.date)
                                    if (date == null) {
                                        viewModel.showError("Введите дату в формате ДД.ММ.ГГГГ")
                                    } else if (history != null && history.currencyLocked && !currencyConfirmed) {
                                        viewModel.showError("Подтвердите валюту существующего заказа")
                                    } else {
                                        val amount = quote.amount
                                        val currency = quote.currency
                                        val exchangeRate = quote.exchangeRate
                                        // The history currency is sent only when the user ticked
                                        // the confirmation. Otherwise null goes out, even if the
                                        // history has a currency.
                                        val confirmedCurrency = if (currencyConfirmed) history?.currency else null
                                        // Uploaded files count only while the draft and quote they were made for are unchanged
                                        val files = value.uploads
                                            ?.takeIf { it.draftKey == draftKey(draft) && it.quoteKey == quoteKey(quote) }
                                            ?.files
                                        val payment = CreateOrderPayment(
                                            amount,
                                            currency,
                                            date,
                                            exchangeRate,
                                            confirmedCurrency,
                                            (files ?: emptyList()).take(10)
                                        )
                                        // A new id is drawn on every save tap. A retry of a failed
                                        // payment keeps the earlier operationId instead of drawing
                                        // a new one.
                                        val operationId = randomId().toString()
                                        val pending = PendingPayment(operationId, payment)
                                        // When a submission is already active, the tap is dropped
                                        // silently, with no error shown.
                                        if (!viewModel.hasActiveSubmission()) {
                                            // The operation id is reserved in the journal before
                                            // pending is published or submitted. If the
                                            // reservation fails, the state is left untouched and
                                            // nothing is sent, so the next tap starts over with a
                                            // fresh id.
                                            if (!viewModel.operationJournal.reserve(operationId)) {
                                                viewModel.showError("Не удалось подготовить безопасное сохранение. Попробуйте ещё раз")
                                            } else {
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
            }
            23 -> {
                val viewModel = receiver as OrderPaymentsViewModel
                val state = viewModel.state
                // The form is closed only when nothing is pending or busy. Any failed payment is
                // discarded first and uploads are cancelled before the draft, quote and uploads
                // are cleared.
                if (state.value.pending == null && !state.value.isBusy) {
                    if (state.value.failed != null) {
                        viewModel.discardFailedPayment()
                    }
                    viewModel.cancelUploads()
                    state.value = state.value.copy(
                        draft = null,
                        quote = null,
                        showValidation = false,
                        uploads = null,
                        formError = null
                    )
                }
            }
            25 -> {
                val viewModel = receiver as OrderPaymentsViewModel
                val state = viewModel.state
                val value = state.value
                if (viewModel.canManage && !value.isBusy) {
                    if (value.hasUnresolvedOperation()) {
                        viewModel.showUnresolvedOperation()
                    } else {
                        val entry = value.selectedEntry
                        if (entry != null) {
                            // A null reason becomes "" and is rejected as blank. The trimmed text
                            // is what reaches cancelEntry.
                            val reason = value.cancelReason?.trim() ?: ""
                            if (reason.isBlank()) {
                                viewModel.showError("Укажите причину отмены записи")
                            } else {
                                val operationId = viewModel.pendingCancelId
                                if (operationId != null && !viewModel.hasActiveSubmission()) {
                                    // The id is reserved before the state goes busy, so a failed
                                    // reservation leaves the dialog usable for another try.
                                    if (!viewModel.operationJournal.reserve(operationId)) {
                                        viewModel.showError("Не удалось подготовить безопасную отмену. Повторите попытку")
                                    } else {
                                        // isBusy and cancelOperationId are set before the
                                        // coroutine starts, so taps that arrive while it runs are
                                        // ignored by the busy checks here and in kind 18.
                                        state.value = value.copy(
                                            isBusy = true,
                                            cancelOperationId = operationId,
                                            formError = null
                                        )
                                        viewModel.scope.launch {
                                            viewModel.cancelEntry(entry, reason, operationId)
                                        }
                                    }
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
                    // StateFlow.update applies the toggle atomically, so concurrent toggles are
                    // not lost.
                    viewModel.expanded.update { !it }
                }
            }
            28 -> {
                val uiState = (receiver as PendingState).uiState
                // The reset is skipped while a submission runs, so its in-flight state is not
                // overwritten.
                if (!uiState.value.isSubmitting) {
                    uiState.value = PendingState2(errorToast = null)
                }
            }
            else -> {
                val uiState = (receiver as PendingState).uiState
                if (!uiState.value.isSubmitting) {
                    uiState.value = PendingState2()
                }
            }
        }
    }
}

package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderServiceInput
import app.money.CurrencyParser
import app.money.InvalidResult
import app.money.OkMoneyResult
import app.transfer.DateUtils
import app.transfer.TransferRules
import app.actions.ApiActionCoroutine
import app.actions.SuspendActions
import app.network.ApiRequestContinuation
import app.callbacks.CallbackLambda
import account.ContinuationStateMachine
import kotlinx.coroutines.launch

/** Bound actions of the order screens, selected by [kind]. */
internal class PaymentActionRef(
    private val receiver: Any,
    private val kind: Int,
) : () -> Any? {
    /**
     * kind picks the action, and receiver must be the type that branch casts to, or the cast
     * throws ClassCastException. Every branch returns Unit except 24, 25 and 26, which return the
     * receiver's current details or state.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                val field = owner.uiFlow
                val fields = field.value.fields
                // Validation stops at the first failure, so the phone error wins over a blank
                // address and only one error is shown at a time.
                val phoneError = phoneLengthError(fields.phone)

                if (phoneError != null) {
                    field.value = field.value.copy(error = phoneError)
                    return Unit
                }

                if (fields.address.isBlank()) {
                    field.value = field.value.copy(error = "Адрес обязателен")
                    return Unit
                }

                val action = ApiRequestContinuation(owner, fields, null, 7)
                owner.runOperation(
                    CalculationViewState,
                    action,
                )
                Unit
            }
            1 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                val field = owner.uiFlow

                // The permission check runs before the date is parsed, so a user without edit
                // rights gets showForbidden and never a format error.
                if (!owner.permissions.canEditDate) {
                    owner.showForbidden()
                    return Unit
                }

                val date = DateUtils.normalizeDate(
                    field.value.fields.orderDate,
                )

                // A null from normalizeDate means the text could not be read as a date; the error
                // is set and no operation starts.
                if (date == null) {
                    field.value = field.value.copy(error = "Дата в формате ДД.ММ.ГГГГ, например 15.08.2026")
                    return Unit
                }

                owner.runOperation(
                    HeaderState,
                    OrderDateUpdater(owner, date, null, 1),
                )
                Unit
            }
            9, 10 -> (receiver as OrderDetailViewModel).refresh()
            12 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                if (!owner.permissions.canSync) {
                    owner.showForbidden()
                    return Unit
                }

                owner.runOperation(
                    Consumer2,
                    OrderLoadCoroutine(owner, null, 0),
                )
            }
            14, 15 -> (receiver as OrderDetailViewModel).closeEditor(false)
            16 -> (receiver as OrderDetailViewModel).closeEditor(true)
            17 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                val snapshot = owner.permissions

                if (!snapshot.canChangeStatus) {
                    owner.showForbidden()
                    return Unit
                }

                val order = (owner.contentState.value as? OrderContent)?.order
                    ?: return Unit

                // Closed and cancelled orders end silently here, with no message.
                if (
                    order.status == "CLOSED" ||
                    order.status == "CANCELLED"
                ) {
                    return Unit
                }

                val instructions = owner.statusActions
                val financeContinuation = snapshot.canManageFinance
                val scope = owner.scope

                // While statusActions is busy a second tap is ignored, so two loads never overlap.
                if (
                    instructions.state.value.busy
                ) {
                    return Unit
                }

                when {
                    // For transfer orders outside the restricted statuses the dialog opens with an
                    // empty list. Inside them, only users with finance rights start a load; others
                    // get the empty dialog. All other orders go through loadStatuses.
                    TransferRules.isApplicable(order) && order.status !in TransferRules.restrictedStatuses ->
                        instructions.openStatusDialog(emptyList())
                    TransferRules.isApplicable(order) && order.status in TransferRules.restrictedStatuses -> {
                        when {
                            !financeContinuation -> instructions.openStatusDialog(emptyList())
                            else -> {
                                // startLoading is set before the coroutine is launched, so the
                                // busy guard above already rejects a repeat tap before the
                                // coroutine runs.
                                instructions.startLoading()
                                scope.launch(
                                    block = ContinuationStateMachine(instructions, null, 12),
                                )
                            }
                        }
                    }
                    else -> instructions.loadStatuses(scope)
                }
            }
            18 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                if (!owner.permissions.canChangeStatus) {
                    owner.showForbidden()
                    return Unit
                }

                owner.statusActions.loadStatuses(owner.scope)
            }
            19, 22 -> (receiver as OrderDetailViewModel).dismiss()
            20 -> {
                val host = receiver as OrderActionHost
                host.onAction(CallbackLambda(10))
            }
            21 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                val field = owner.uiFlow

                if (!owner.permissions.canEditServices) {
                    owner.showForbidden()
                    return Unit
                }

                val content = owner.contentState.value as? OrderContent
                    ?: return Unit
                val fields = field.value.fields
                val serviceDrafts = fields.serviceDrafts
                val moneyScale = content.currency
                // Stops at the first invalid draft; otherwise collects every draft as a service input.
                val inputsResult = serviceDrafts.fold(
                    ValidList(emptyList<OrderServiceInput>()) as Any,
                ) { acc, service ->
                    val name = service.name.trim().toString()
                    // The price is parsed for every draft, even after an earlier draft failed;
                    // once acc is Invalid that result is ignored and acc is passed through.
                    val priceResult = CurrencyParser.parseAmount(service.priceText, moneyScale)

                    when {
                        acc !is ValidList -> acc
                        // The name is trimmed first, so a name of only spaces counts as empty.
                        name.isEmpty() || name.length > 200 ->
                            Invalid("Название услуги — от 1 до 200 символов")
                        priceResult is InvalidResult ->
                            Invalid(priceResult.message)
                        // minorUnits must fit in an Int: 2147483647 passes, 2147483648 is
                        // rejected.
                        priceResult is OkMoneyResult &&
                            priceResult.minorUnits > Int.MAX_VALUE.toLong() ->
                            Invalid("Цена услуги слишком велика")
                        else -> {
                            val priceKopecks = (priceResult as OkMoneyResult).minorUnits
                            val existingService = service.existing

                            // A new draft gets basis "FIXED", a rate equal to its price, quantity
                            // 1.0 and overridden true. An existing service keeps its own values,
                            // but overridden turns true once the price differs, e.g. 5000 stored
                            // and 5500 entered.
                            ValidList(
                                buildList(acc.services.size + 1) {
                                    addAll(acc.services)
                                    add(
                                        OrderServiceInput(
                                            name = name,
                                            priceKopecks = priceKopecks,
                                            serviceItemId = existingService?.serviceItemId,
                                            unitBasis = existingService?.unitBasis
                                                ?: if (existingService == null) "FIXED" else null,
                                            rateKopecks = if (existingService == null) {
                                                priceKopecks
                                            } else {
                                                existingService.rateKopecks
                                            },
                                            computedQuantity = if (existingService == null) {
                                                1.0
                                            } else {
                                                existingService.computedQuantity
                                            },
                                            overridden = if (
                                                existingService == null ||
                                                priceKopecks != existingService.priceKopecks
                                            ) {
                                                true
                                            } else {
                                                existingService.overridden
                                            },
                                        ),
                                    )
                                },
                            )
                        }
                    }
                }

                // The fold only ever yields ValidList or Invalid, so the else branch does nothing.
                when (inputsResult) {
                    is Invalid -> field.value = field.value.copy(error = inputsResult.message)
                    is ValidList -> owner.runOperation(
                            Cursor,
                            ApiActionCoroutine(owner, inputsResult, fields, null, 4),
                        )
                    else -> Unit
                }

                Unit
            }
            23 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                if (!owner.permissions.canEditServices) {
                    owner.showForbidden()
                    return Unit
                }

                val load = OrderLoadCoroutine(owner, null, 3)
                val onLoaded = CallbackLambda(5)
                val field = owner.uiFlow
                // The busy flag and Cursor operation are set before launch, so a repeat tap while
                // the load runs is ignored.
                if (!field.value.busy) {
                    field.value = field.value.copy(
                        operation = Cursor,
                        busy = true,
                        error = null,
                        info = null,
                    )
                    owner.scope.launch(
                        block = SuspendActions(load, onLoaded, owner, null),
                    )
                }
                Unit
            }
            24 -> return (receiver as OrderDetailViewModel).currentDetails()
            25, 26 -> return (receiver as OrderDetailViewModel).currentState()
            2 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                owner.dismiss()
            }
            3 -> {
                val editor = receiver as OrderPriceEditor
                val field = editor.uiState
                if (!field.value.busy) {
                    // Skipped while busy; otherwise requestCounter is bumped, quoteJob is
                    // cancelled and the state goes back to all defaults.
                    editor.requestCounter++
                    editor.quoteJob?.cancel(null)
                    field.value = OrderPaymentsState()
                }
            }
            4 -> {
                val editor = receiver as OrderPriceEditor
                val draft = editor.uiState.value.draft
                if (draft != null) {
                    // The flag is flipped on a copy of the draft and a fresh quote is requested
                    // with it.
                    editor.requestQuote(
                        draft.copy(currencyConfirmed = !draft.currencyConfirmed),
                    )
                }
            }
            5 -> {
                val editor = receiver as OrderPriceEditor
                val draft = editor.uiState.value.draft
                if (draft != null) {
                    editor.requestQuote(draft)
                }
            }
            6 -> {
                val editor = receiver as OrderPriceEditor
                val field = editor.uiState
                // With no pending price warnings there is nothing to accept, so this returns.
                val warnings = field.value.priceWarnings ?: return Unit
                if (!field.value.busy) {
                    editor.submitPrice(
                        mergeAcceptedIds(warnings.items, warnings.pending),
                    )
                }
            }
            7 -> {
                val field = (receiver as OrderPriceEditor).uiState
                if (!field.value.busy) {
                    field.value = field.value.copy(priceWarnings = null)
                }
            }
            8 -> {
                val editor = receiver as OrderPriceEditor
                val field = editor.uiState
                val state = field.value
                // Submitting needs quoting enabled, no operation in progress and a quote already
                // present.
                if (!editor.quoteEnabled || state.busy || state.quote == null) {
                    return Unit
                }

                val draft = state.draft ?: return Unit
                val transfers = state.history
                // When the order already has payments, the currency must be confirmed on the draft
                // before a price can be submitted.
                if (transfers != null && transfers.hasPayments && !draft.currencyConfirmed) {
                    field.value = state.copy(error = "Подтвердите валюту существующего заказа")
                    return Unit
                }

                // Unlike kind 6, this submits with no merged warning ids.
                editor.submitPrice(emptyList())
            }
            11 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                owner.dismiss()
            }
            13 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                owner.dismiss()
            }
            27 -> {
                val editor = receiver as InternalExpenseEditor
                editor.save()
            }
            28 -> {
                val editor = receiver as InternalExpenseEditor
                editor.discard()
            }
            else -> {
                val editor = receiver as InternalExpenseEditor
                editor.save()
            }
        }
        return Unit
    }
}

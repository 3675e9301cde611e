/*
 * Dispatches the bound actions of the order screens by an integer kind. Each kind casts the
 * receiver to the view model or host it expects and calls into it, so pairing a kind with another
 * receiver type throws ClassCastException. Most order-detail kinds check a permission first and
 * call showForbidden when it is missing. They then validate form fields and either write an error
 * into uiFlow or pass the work to runOperation with a target state. Kinds 24, 25 and 26 return the
 * receiver's data; every other kind returns Unit.
 */
package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderServiceInput
import app.money.CurrencyParser
import app.money.InvalidResult
import app.money.OkMoneyResult
import app.transfer.DateUtils
import app.network.ApiRequestContinuation
import app.callbacks.CallbackLambda
import kotlinx.coroutines.launch

/** Bound actions of the order screens, selected by [kind]. */
internal class PaymentActionRef(
    private val receiver: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                val field = owner.uiFlow
                val fields = field.value.fields
                // A null result means the phone passed; any message stops the save before the
                // address is looked at.
                val phoneError = phoneLengthError(fields.phone)

                if (phoneError != null) {
                    field.value = field.value.copy(error = phoneError)
                    return Unit
                }

                // isBlank treats a whitespace-only address such as "   " as missing.
                if (fields.address.isBlank()) {
                    field.value = field.value.copy(error = "Адрес обязателен")
                    return Unit
                }

                // Validation has passed, so the continuation is built from the same fields
                // snapshot that was checked above.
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

                // The permission check runs before any parsing, so a user without canEditDate sees
                // the forbidden notice rather than a format error.
                if (!owner.permissions.canEditDate) {
                    owner.showForbidden()
                    return Unit
                }

                // normalizeDate yields null for text it cannot read, which leads to the format
                // message below.
                val date = DateUtils.normalizeDate(
                    field.value.fields.orderDate,
                )

                if (date == null) {
                    field.value = field.value.copy(error = "Дата в формате ДД.ММ.ГГГГ, например 15.08.2026")
                    return Unit
                }

                // The lambda writes the promise date and hands the saved result to applySaved
                // under HeaderState, so both steps run inside runOperation.
                owner.runOperation(
                    HeaderState,
                    { owner.applySaved(HeaderState, owner.setDate(DateKind.Promise, date)) },
                )
                Unit
            }
            // Kinds 9 and 10 share one refresh; its result is dropped and Unit is returned at the
            // end.
            9, 10 -> (receiver as OrderDetailViewModel).refresh()
            12 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                // Syncing is gated on canSync the same way the editing kinds are gated on their
                // own permissions.
                if (!owner.permissions.canSync) {
                    owner.showForbidden()
                    return Unit
                }

                owner.runOperation(
                    Consumer2,
                    OrderLoadCoroutine(owner, null, 0),
                )
            }
            // closeEditor gets false for kinds 14 and 15 and true for kind 16.
            14, 15 -> (receiver as OrderDetailViewModel).closeEditor(false)
            16 -> (receiver as OrderDetailViewModel).closeEditor(true)
            19, 22 -> (receiver as OrderDetailViewModel).dismiss()
            20 -> {
                // Only this kind expects an OrderActionHost; it forwards a CallbackLambda to the
                // host instead of acting on a view model.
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

                // Without loaded OrderContent there is no currency to parse prices against, so the
                // action returns without an error.
                val content = owner.contentState.value as? OrderContent
                    ?: return Unit
                val fields = field.value.fields
                val serviceDrafts = fields.serviceDrafts
                val moneyScale = content.currency
                // Stops at the first invalid draft; otherwise collects every draft as a service input.
                val inputsResult = serviceDrafts.fold(
                    Valid(emptyList<OrderServiceInput>()) as Any,
                ) { acc, service ->
                    val name = service.name.trim().toString()
                    // The price is parsed for every draft, but once acc is Invalid the first error
                    // is carried through unchanged.
                    val priceResult = CurrencyParser.parseAmount(service.priceText, moneyScale)

                    when {
                        acc !is Valid -> acc
                        name.isEmpty() || name.length > 200 ->
                            Invalid("Название услуги — от 1 до 200 символов")
                        priceResult is InvalidResult ->
                            Invalid(priceResult.message)
                        // The limit is Int.MAX_VALUE even though minorUnits is a Long: 2147483647
                        // minor units passes and 2147483648 fails.
                        priceResult is OkMoneyResult &&
                            priceResult.minorUnits > Int.MAX_VALUE.toLong() ->
                            Invalid("Цена услуги слишком велика")
                        else -> {
                            // The cast relies on parseAmount returning OkMoneyResult once
                            // InvalidResult and the oversize case are ruled out.
                            val priceKopecks = (priceResult as OkMoneyResult).minorUnits
                            val existingService = service.existing

                            // Each step copies the accumulated list and appends one input, so
                            // services keep the order of their drafts.
                            Valid(
                                buildList(acc.services.size + 1) {
                                    addAll(acc.services)
                                    // A new service gets unit basis FIXED, a rate equal to its
                                    // price, quantity 1.0 and overridden true. An existing one
                                    // keeps its unitBasis, rate and quantity, and is marked
                                    // overridden only when the price changed. For example, an
                                    // existing 5000 saved as 6000 becomes overridden, while 5000
                                    // saved as 5000 keeps its stored flag.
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

                // The fold only ever yields Valid or Invalid, so the else branch does nothing.
                when (inputsResult) {
                    is Invalid -> field.value = field.value.copy(error = inputsResult.message)
                    is Valid -> owner.runOperation(
                            Cursor,
                            { owner.saveServices(inputsResult.services, fields) },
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
                val onLoaded = { owner.uiFlow.value = owner.uiFlow.value.copy(busy = false) }
                val field = owner.uiFlow
                // This kind guards on busy itself instead of going through runOperation. A tap
                // while busy does nothing; otherwise busy is set under Cursor and both messages
                // are cleared before the coroutine starts.
                if (!field.value.busy) {
                    field.value = field.value.copy(
                        owner = Cursor,
                        busy = true,
                        error = null,
                        info = null,
                    )
                    // The work runs on the owner's scope, so invoke returns at once and onLoaded
                    // clears busy after load returns.
                    owner.scope.launch(
                        block = { load(); onLoaded() },
                    )
                }
                Unit
            }
            // Returns the details object itself rather than Unit, so callers of this kind read the
            // result.
            24 -> return (receiver as OrderDetailViewModel).currentDetails()
            17 -> {
                val owner = receiver as OrderDetailViewModel3
                val form = owner.mutableState
                // While a change is busy a second tap is ignored, so two changes never overlap.
                if (
                    form.value.busy
                ) {
                    return Unit
                }
                // A fresh state replaces the old one, so every other field of the change form
                // returns to its default.
                form.value = OrderStatusChangeState(expanded = true)
            }
            18 -> {
                val owner = receiver as OrderDetailViewModel3
                // Unlike kind 17, this kind opens the form without checking busy.
                owner.mutableState.value = OrderStatusChangeState(expanded = true)
            }
            3 -> {
                val editor = receiver as OrderPaymentViewModel
                val field = editor.state
                if (!field.value.busy) {
                    // Skipped while busy; otherwise the pending quote is cancelled and the form closed.
                    editor.dismiss()
                }
            }
            4 -> {
                val editor = receiver as OrderPaymentViewModel
                // With no draft, kinds 4 and 5 do nothing.
                val draft = editor.state.value.draft
                if (draft != null) {
                    // Flips currencyConfirmed and requests a new quote for the changed draft; kind
                    // 5 requests a quote for the draft as it is.
                    editor.requestQuote(
                        draft.copy(currencyConfirmed = !draft.currencyConfirmed),
                    )
                }
            }
            5 -> {
                val editor = receiver as OrderPaymentViewModel
                val draft = editor.state.value.draft
                if (draft != null) {
                    editor.requestQuote(draft)
                }
            }
            6 -> {
                val editor = receiver as OrderDetailViewModel
                // Kinds 6 and 8 both save the negotiated price.
                editor.saveNegotiatedPrice()
            }
            7 -> {
                val field = (receiver as OrderPaymentViewModel).state
                // The price warnings prompt is dismissed only when no save is busy.
                if (!field.value.busy) {
                    field.value = field.value.copy(priceWarnings = null)
                }
            }
            8 -> {
                val editor = receiver as OrderDetailViewModel
                editor.saveNegotiatedPrice()
            }
            25, 26 -> return (receiver as OrderDetailViewModel).currentState()
            2 -> {
                val owner: OrderDetailViewModel = receiver as OrderDetailViewModel
                // Kinds 2, 11 and 13 dismiss the same way kinds 19 and 22 do.
                owner.dismiss()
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
                // Any kind not matched above, such as 29, saves the expense editor the same way
                // kind 27 does.
                val editor = receiver as InternalExpenseEditor
                editor.save()
            }
        }
        return Unit
    }
}

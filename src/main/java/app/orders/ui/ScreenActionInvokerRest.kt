/*
 * Submits a payment claim form when caseIndex is 12, with the bound receiver taken as a
 * ClaimFormViewModel. It checks the typed amount, the sender phone, the source and the receipt
 * from the form state. If any check fails, it writes the matching error texts into the state and
 * stops. Otherwise it builds a SubmitPaymentClaimPayload, marks the form as submitting and
 * launches OrdersScreenTask with kind 7 on the view model's scope. Other caseIndex values do
 * nothing and return Unit.
 */
package app.orders.ui

import app.billing.model.AmountFormat
import app.billing.model.AmountParseResult
import app.billing.model.Empty
import app.billing.model.TooLarge
import app.billing.model.TooManyDecimals
import app.billing.model.Valid
import app.billing.ui.BillingViewModel
import app.billing.ui.ClaimFormViewModel
import app.billing.ui.ClaimHistoryLoader
import app.billing.ui.ClaimHistoryViewModel
import app.billing.ui.currencyMetaFor
import app.callbacks.ReceiverCallback
import app.common.toRefreshing
import app.documents.quotation.ActiveState
import app.documents.quotation.ChoosingState
import app.documents.quotation.ClaimIdle
import app.documents.quotation.Confirming
import app.documents.quotation.DefaultQuotationController
import app.documents.quotation.FailedState
import app.documents.quotation.FlowStateReset
import app.documents.quotation.QueuedActionCleared
import app.documents.quotation.QuotationViewModel
import app.documents.quotation.WorkingState
import app.forms.FormController
import app.load.Loading
import app.pricing.RuleReducer
import app.pricing2.CustomersRatingViewModel
import app.pricing2.PricingRulesViewModel
import app.tasks.ScopedTask
import com.welnomex.mobile.feature.billing.data.SubmitPaymentClaimPayload
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Locale

// Case 12 of [ScreenActionInvoker], moved out unchanged (see tools/left-out.txt); this file stays out of the build.
// Bound function references for screen actions, dispatched by caseIndex.
class ScreenActionInvokerRest(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    descriptor: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, descriptor, flags), () -> Any? {
    /**
     * receiver is the bound object held by FunctionReferenceImpl; a receiver of another type fails
     * the cast below.
     */
    override fun invoke(): Any? {
        when (caseIndex) {
            12 -> {
                val viewModel = receiver as ClaimFormViewModel
                val state = viewModel.state
                val form = state.value
                val plan = form.plan
                val source = form.source
                val phone = form.senderPhone
                // The state is left untouched if there is no plan, the form cannot be submitted, a
                // submission is in flight or it was already submitted, so repeated taps do not
                // send twice.
                if (plan != null && form.canSubmit && !form.isSubmitting && !form.isSubmitted) {
                    val amountText = form.amount
                    // The currency's fraction digits set both how many decimals are allowed and
                    // how far the fraction is padded below.
                    val fractionDigits = currencyMetaFor(state.value.plan?.currency ?: "").fractionDigits
                    val cleaned = amountText.filterNot { it in AmountFormat.ignoredChars }
                    // The amount in minor units: the whole part followed by the fraction padded to the currency's digits
                    val result: AmountParseResult = run {
                        if (cleaned.isNotEmpty()) {
                            // Only the first separator splits the text. A second separator lands
                            // in the fraction part and fails the all-digits check, which yields
                            // Empty.
                            val separatorIndex = cleaned.indexOfFirst { it in AmountFormat.decimalSeparators }
                            val wholePart = if (separatorIndex < 0) cleaned else cleaned.take(separatorIndex)
                            val fractionPart = if (separatorIndex < 0) "" else cleaned.substring(separatorIndex + 1)
                            // Worked example with fractionDigits 2: whole part 2995 and fraction
                            // part 5 give "2995" + "50" = 299550 minor units. A trailing separator
                            // leaves an empty fraction, so 12 becomes 1200.
                            if (wholePart.isNotEmpty() && wholePart.all { it.isDigit() } && fractionPart.all { it.isDigit() }) {
                                // A fraction longer than the currency allows is rejected, not
                                // rounded. With 0 digits, any non-empty fraction gives
                                // TooManyDecimals.
                                if (fractionPart.length > fractionDigits) {
                                    return@run TooManyDecimals
                                }
                                // More than 12 whole digits gives TooLarge. A null from
                                // toLongOrNull on overflow also ends in TooLarge.
                                if (wholePart.length <= 12) {
                                    val minorUnits = (wholePart + fractionPart.padEnd(fractionDigits, '0')).toLongOrNull()
                                    if (minorUnits != null) {
                                        return@run Valid(minorUnits)
                                    }
                                }
                                return@run TooLarge
                            }
                        }
                        // Empty text, an empty whole part (text starting with a separator) or any
                        // non-digit character all end here. Malformed input therefore gets the
                        // same message as a missing amount.
                        Empty
                    }
                    val amountError = when (result) {
                        is Valid -> null
                        Empty -> "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0441\u0443\u043c\u043c\u0443 \u0447\u0438\u0441\u043b\u043e\u043c, \u043d\u0430\u043f\u0440\u0438\u043c\u0435\u0440 2995,00"
                        TooManyDecimals -> {
                            // This is the same lookup as above. Zero digits selects the
                            // whole-amount text; otherwise the text names the allowed digit count.
                            val digits = currencyMetaFor(state.value.plan?.currency ?: "").fractionDigits
                            if (digits == 0) {
                                "\u0414\u043b\u044f \u044d\u0442\u043e\u0439 \u0432\u0430\u043b\u044e\u0442\u044b \u0432\u0432\u0435\u0434\u0438\u0442\u0435 \u0446\u0435\u043b\u0443\u044e \u0441\u0443\u043c\u043c\u0443"
                            } else {
                                "\u041f\u043e\u0441\u043b\u0435 \u0437\u0430\u043f\u044f\u0442\u043e\u0439 \u043d\u0435 \u0431\u043e\u043b\u044c\u0448\u0435 $digits \u0437\u043d\u0430\u043a\u043e\u0432"
                            }
                        }
                        TooLarge -> "\u0421\u0443\u043c\u043c\u0430 \u0441\u043b\u0438\u0448\u043a\u043e\u043c \u0431\u043e\u043b\u044c\u0448\u0430\u044f. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0447\u0438\u0441\u043b\u043e"
                    }
                    // The phone is only checked for blank here; it is trimmed when the payload is
                    // built.
                    val phoneError = if (phone.isBlank()) {
                        "\u0423\u043a\u0430\u0436\u0438\u0442\u0435 \u043d\u043e\u043c\u0435\u0440, \u0441 \u043a\u043e\u0442\u043e\u0440\u043e\u0433\u043e \u0443\u0448\u0451\u043b \u043f\u0435\u0440\u0435\u0432\u043e\u0434"
                    } else {
                        null
                    }
                    val sourceError = if (source == null) {
                        "\u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435, \u043e\u0442\u043a\u0443\u0434\u0430 \u0443\u0448\u0451\u043b \u043f\u0435\u0440\u0435\u0432\u043e\u0434"
                    } else {
                        null
                    }
                    val receiptError = if (form.receipt == null) {
                        "\u041f\u0440\u0438\u043b\u043e\u0436\u0438\u0442\u0435 \u043a\u0432\u0438\u0442\u0430\u043d\u0446\u0438\u044e \u0434\u043b\u044f \u043f\u0440\u043e\u0432\u0435\u0440\u043a\u0438 \u043f\u043b\u0430\u0442\u0435\u0436\u0430"
                    } else {
                        null
                    }
                    // All four errors are computed before deciding, so every bad field shows its
                    // error at once. The update writes nulls too, which clears errors the user has
                    // fixed since the last try.
                    if (listOfNotNull(amountError, phoneError, sourceError, receiptError).isNotEmpty()) {
                        state.update {
                            it.copy(
                                receiptError = receiptError,
                                amountError = amountError,
                                phoneError = phoneError,
                                sourceError = sourceError,
                            )
                        }
                    } else {
                        // amountError is null only for Valid, and sourceError is null only when
                        // source is set. That is why this cast and the source!! below hold on this
                        // branch.
                        val amountMinor = (result as Valid).minorUnits
                        // The currency code is upper-cased with Locale.ROOT so the result does not
                        // depend on the device locale. A blank sender name or comment is sent as
                        // null.
                        val payload = SubmitPaymentClaimPayload(
                            plan.id,
                            viewModel.accountId,
                            amountMinor,
                            plan.currency.uppercase(Locale.ROOT),
                            source!!,
                            phone.trim(),
                            form.senderName.trim().ifBlank { null },
                            form.comment.trim().ifBlank { null },
                        )
                        // isSubmitting is set before the launch, so the guard above blocks a
                        // second submit while the task runs. submitError from the previous attempt
                        // is cleared.
                        state.update { it.copy(isSubmitting = true, submitError = null) }
                        // The task gets the view model, the payload and the form snapshot taken
                        // before isSubmitting was set.
                        viewModel.scope.launch(block = OrdersScreenTask(viewModel, payload, form, null, 7))
                    }
                }
            }
        }
        // Returns Unit for every caseIndex.
        return Unit
    }
}

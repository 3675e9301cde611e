/*
 * Adapts a single-argument callback into calls on view models by keeping one bound receiver and an
 * integer selector, then casting both per selected case. A call passes through invoke: switchIndex
 * picks a branch, the branch casts the receiver held by FunctionReferenceImpl and the argument p0
 * to the types that branch expects, and it forwards them to one setter or update method. Each
 * instance is fixed to one branch for its lifetime, so the receiver passed at construction must
 * match the type that branch casts to. Most branches return Unit; the order-detail pricing branch
 * returns its computed value instead.
 */
package app.concurrent

import app.actions.FlagStateUpdater
import app.legal2.CompanyLegalViewModel
import app.legal2.LoginViewModel
import app.legal2.LoginViewModel2 as PasswordResetViewModel
import app.legal2.RegisterUiState
import app.legal2.RegisterViewModel
import app.legal2.VerifyEmailViewModel
import app.net.PeriodType
import app.orders.ui.EventRelay
import app.orders.ui.NewOrderViewModel
import app.orders.ui.OrderContent
import app.orders.ui.PanelState as OrderAction
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderPaymentViewModel as OrderPriceEditor
import app.orders.ui.InternalExpenseEditor as PaymentDraftViewModel
import app.orders.ui.OrderFieldKey
import app.orders.ui.PriceRefreshJob
import app.orders.ui.OrderEditFields as QuoteStatus
import app.transfer.OrderPrices
import app.ui.screens.DashboardViewModel
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.OrderPaymentTotals
import core.listeners.IntEvent
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Bound function reference that dispatches to one of several callbacks, selected by [switchIndex].
 */
class CallbackInvoker(
    arity: Int,
    boundReceiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val switchIndex: Int
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, boundReceiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Branch is chosen by switchIndex; any index outside 1..28 goes to
     * OrderDetailViewModel.publishSummary. A receiver or argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?): Any? = when (switchIndex) {
        // Cases 1 to 12 are direct forwards that differ only in argument type, Boolean or String,
        // and in the receiver's view model type.
        1 -> {
            val checked = p0 as Boolean
            (receiver as CompanyLegalViewModel).onCheckedChange(checked)
            Unit
        }
        2 -> {
            val s = p0 as String
            (receiver as LoginViewModel).onEmailChange(s)
            Unit
        }
        3 -> {
            val s = p0 as String
            (receiver as LoginViewModel).onPasswordChange(s)
            Unit
        }
        4 -> {
            val s = p0 as String
            (receiver as PasswordResetViewModel).onEmailChange(s)
            Unit
        }
        5 -> {
            val s = p0 as String
            (receiver as PasswordResetViewModel).onLinkOrTokenChange(s)
            Unit
        }
        6 -> {
            val s = p0 as String
            (receiver as PasswordResetViewModel).onNewPasswordChange(s)
            Unit
        }
        7 -> {
            val checked = p0 as Boolean
            (receiver as RegisterViewModel).onLegalAcceptedChange(checked)
            Unit
        }
        8 -> {
            val s = p0 as String
            (receiver as RegisterViewModel).setPassword(s)
            Unit
        }
        9 -> {
            val s = p0 as String
            (receiver as RegisterViewModel).setCompanyName(s)
            Unit
        }
        10 -> {
            val s = p0 as String
            (receiver as RegisterViewModel).setFirstName(s)
            Unit
        }
        11 -> {
            val s = p0 as String
            (receiver as RegisterViewModel).setLastName(s)
            Unit
        }
        12 -> {
            val s = p0 as String
            (receiver as RegisterViewModel).setEmail(s)
            Unit
        }
        13 -> {
            val s = p0 as String
            val viewModel = receiver as VerifyEmailViewModel
            // Keep only digits, at most six of them.
            // For example "12-34 5678" becomes "123456".
            viewModel.onCodeChange(s)
            Unit
        }
        14 -> {
            val period = p0 as PeriodType
            val viewModel = receiver as DashboardViewModel
            viewModel.selectPeriod(period)
            Unit
        }
        15 -> {
            val s = p0 as String
            val viewModel = receiver as NewOrderViewModel
            viewModel.updatePhone(s)
            Unit
        }
        16 -> {
            val s = p0 as String
            val viewModel = receiver as NewOrderViewModel
            viewModel.updateNote(s)
            Unit
        }
        17 -> {
            val s = p0 as String
            val viewModel = receiver as NewOrderViewModel
            viewModel.updateDeadline(s)
            Unit
        }
        18 -> {
            val s = p0 as String
            val viewModel = receiver as NewOrderViewModel
            viewModel.updateAddress(s)
            Unit
        }
        // The String argument goes through unchanged; case 19 passes false as the second argument
        // and case 20 passes true, so the two selectors share one editor method.
        19 -> {
            (receiver as OrderPriceEditor).updateAmount(p0 as String, false)
            Unit
        }
        20 -> {
            (receiver as OrderPriceEditor).updateAmount(p0 as String, true)
            Unit
        }
        21 -> {
            val s = p0 as String
            val viewModel = receiver as OrderDetailViewModel
            viewModel.updateField(OrderFieldKey.NOTE, s)
            Unit
        }
        22 -> {
            // Any Number is accepted and narrowed with toInt, so a Long or Double also works, for
            // example 3.7 becomes 3 and large Long values wrap.
            val value = (p0 as Number).toInt()
            (receiver as EventRelay).onEvent(IntEvent(value, 2))
            Unit
        }
        23 -> {
            val totals = p0 as OrderPaymentTotals
            (receiver as OrderDetailViewModel).showLedgerTotals(totals)
            Unit
        }
        24 -> {
            // The nullable cast lets a null argument through, and that null then leaves the stored
            // payload untouched.
            val timestamp = p0 as Long?
            val holder = (receiver as OrderDetailViewModel).lastUpdated
            // Only move forward: a lower value than the stored one is ignored.
            if (timestamp != null) {
                val latest = holder.payload
                // With a stored 100, an incoming 90 is dropped, an equal 100 is written again
                // because the check is >=, and 120 replaces it; an empty holder accepts any value.
                if (latest == null || timestamp >= latest) {
                    holder.payload = timestamp
                }
            }
            Unit
        }
        25 -> {
            // Because of erasure this cast only checks that p0 is a function object; a mismatched
            // parameter type fails later, when editFields applies it.
            @Suppress("UNCHECKED_CAST")
            val transform = p0 as (QuoteStatus) -> QuoteStatus
            val viewModel = receiver as OrderDetailViewModel
            viewModel.editFields(transform)
            Unit
        }
        26 -> {
            val detail = p0 as OrderDetail
            val viewModel = receiver as OrderDetailViewModel
            // The only branch returning a value other than Unit.
            viewModel.pricesAfter(detail)
        }
        27 -> {
            val s = p0 as String
            val viewModel = receiver as PaymentDraftViewModel
            // Case 27 edits the expense's name, the next one its amount.
            viewModel.updateLoadedState { it.copy(name = s) }
            Unit
        }
        28 -> {
            val s = p0 as String
            val viewModel = receiver as PaymentDraftViewModel
            // Each call copies the loaded state with only the amount replaced.
            viewModel.updateLoadedState { it.copy(amount = s) }
            Unit
        }
        else -> {
            (receiver as OrderDetailViewModel).publishSummary(p0 as OrderAction)
            Unit
        }
    }
}

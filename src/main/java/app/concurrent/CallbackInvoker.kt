package app.concurrent

import app.actions.FlagStateUpdater
import app.legal2.CompanyLegalViewModel
import app.legal2.LoginViewModel
import app.legal2.PasswordResetViewModel
import app.legal2.RegisterUiState
import app.legal2.RegisterViewModel
import app.legal2.VerifyEmailViewModel
import app.net.PeriodType
import app.orders.ui.EventRelay
import app.orders.ui.NewOrderViewModel
import app.orders.ui.OrderAction
import app.orders.ui.OrderContent
import app.orders.ui.OrderDetailViewModel
import app.orders.ui.OrderPriceEditor
import app.orders.ui.PaymentDraftTextUpdate
import app.orders.ui.PaymentDraftViewModel
import app.orders.ui.PriceRefreshJob
import app.orders.ui.QuoteStatus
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
) : kotlin.jvm.internal.j_2(arity, flags, owner, boundReceiver, name, signature), Function1<Any?, Any?> {
    /**
     * Branch is chosen by switchIndex; any index outside 0..28 goes to
     * OrderDetailViewModel.onAction. A receiver or argument of the wrong type throws
     * ClassCastException.
     */
    override fun invoke(p0: Any?): Any? = when (switchIndex) {
        0 -> {
            (receiver as JobSupportNode).onJobCancelled(p0 as Throwable)
            Unit
        }
        1 -> {
            val checked = p0 as Boolean
            val state = (receiver as CompanyLegalViewModel).state
            val value = state.value
            // Input is ignored while loading, submitting or after submission; accepted becomes
            // true only when checked and canAccept() both hold.
            if (!value.isLoading && !value.isSubmitting && !value.isSubmitted) {
                state.value = value.copy(accepted = checked && value.canAccept())
            }
            Unit
        }
        2 -> {
            val s = p0 as String
            val state = (receiver as LoginViewModel).state
            state.value = state.value.copy(email = s, error = null)
            Unit
        }
        3 -> {
            val s = p0 as String
            val state = (receiver as LoginViewModel).state
            state.value = state.value.copy(password = s, error = null)
            Unit
        }
        4 -> {
            val s = p0 as String
            val state = (receiver as PasswordResetViewModel).state
            state.value = state.value.copy(email = s, error = null)
            Unit
        }
        5 -> {
            val s = p0 as String
            val state = (receiver as PasswordResetViewModel).state
            state.value = state.value.copy(confirmation = s, error = null)
            Unit
        }
        6 -> {
            val s = p0 as String
            val state = (receiver as PasswordResetViewModel).state
            state.value = state.value.copy(password = s, passwordChecked = false, error = null)
            Unit
        }
        7 -> {
            val checked = p0 as Boolean
            val state = (receiver as RegisterViewModel).state
            val transform: (Any?) -> Any? = FlagStateUpdater(checked, 10)
            // The FlagStateUpdater result must be a RegisterUiState; error is cleared after the
            // flag is applied.
            val updated = (transform(state.value) as RegisterUiState).copy(error = null)
            state.value = updated
            Unit
        }
        8 -> {
            val s = p0 as String
            val state = (receiver as RegisterViewModel).state
            state.value = state.value.copy(phone = s).copy(error = null)
            Unit
        }
        9 -> {
            val s = p0 as String
            val state = (receiver as RegisterViewModel).state
            state.value = state.value.copy(company = s).copy(error = null)
            Unit
        }
        10 -> {
            val s = p0 as String
            val state = (receiver as RegisterViewModel).state
            state.value = state.value.copy(firstName = s).copy(error = null)
            Unit
        }
        11 -> {
            val s = p0 as String
            val state = (receiver as RegisterViewModel).state
            state.value = state.value.copy(lastName = s).copy(error = null)
            Unit
        }
        12 -> {
            val s = p0 as String
            val state = (receiver as RegisterViewModel).state
            state.value = state.value.copy(email = s).copy(error = null)
            Unit
        }
        13 -> {
            val s = p0 as String
            val viewModel = receiver as VerifyEmailViewModel
            // Keep only digits, at most six of them.
            val code = s.filter { it.isDigit() }.take(6)
            // For example "12-34 5678" becomes "123456".
            viewModel.state.value = viewModel.state.value.copy(code = code, error = null)
            Unit
        }
        14 -> {
            val period = p0 as PeriodType
            val viewModel = receiver as DashboardViewModel
            val state = viewModel.uiState
            // Choosing the current period changes nothing and triggers no reload.
            if (period != state.value.period) {
                state.value = state.value.copy(period = period)
                viewModel.reload()
            }
            Unit
        }
        15 -> {
            val s = p0 as String
            val viewModel = receiver as NewOrderViewModel
            // The field is marked as user-edited before the text is stored.
            viewModel.customerPhoneEdited = true
            viewModel.state.value = viewModel.state.value.copy(customerPhone = s, error = null)
            Unit
        }
        16 -> {
            val s = p0 as String
            val viewModel = receiver as NewOrderViewModel
            viewModel.customerNameEdited = true
            // update applies the change atomically, retrying if the state changed in between.
            viewModel.state.update { it.copy(customerName = s, error = null) }
            Unit
        }
        17 -> {
            val s = p0 as String
            val viewModel = receiver as NewOrderViewModel
            viewModel.state.update { it.copy(comment = s, error = null) }
            Unit
        }
        18 -> {
            val s = p0 as String
            val viewModel = receiver as NewOrderViewModel
            viewModel.addressEdited = true
            viewModel.state.value = viewModel.state.value.copy(address = s, error = null)
            Unit
        }
        19 -> {
            (receiver as OrderPriceEditor).onValueChanged(p0 as String, false)
            Unit
        }
        // Same as index 19 except the second argument is true.
        20 -> {
            (receiver as OrderPriceEditor).onValueChanged(p0 as String, true)
            Unit
        }
        21 -> {
            val s = p0 as String
            val viewModel = receiver as OrderDetailViewModel
            val state = viewModel.state
            val content = state.value as? OrderContent
            // When the state is not OrderContent, the note is dropped and no price refresh is
            // launched.
            if (content != null) {
                state.value = content.copy(detail = content.detail.copy(note = s))
                // The refresh is launched only after the new note is in state.
                viewModel.scope.launch(block = PriceRefreshJob(viewModel, null, 0))
            }
            Unit
        }
        22 -> {
            // toInt truncates any fraction; a Long outside the Int range wraps.
            val value = (p0 as Number).toInt()
            (receiver as EventRelay).onEvent(IntEvent(value, 2))
            Unit
        }
        23 -> {
            val totals = p0 as OrderPaymentTotals
            val state = (receiver as OrderDetailViewModel).state
            val content = state.value as? OrderContent
            if (content != null) {
                state.value = content.copy(
                    detail = content.detail.copy(
                        totalAmount = totals.totalAmount,
                        paidAmount = totals.paidAmount,
                        dueAmount = totals.dueAmount
                    )
                )
            }
            Unit
        }
        24 -> {
            val timestamp = p0 as Long?
            val holder = (receiver as OrderDetailViewModel).latestTimestamp
            // Only move forward: a lower value than the stored one is ignored.
            if (timestamp != null) {
                // A missing stored value accepts any timestamp, and an equal value is written
                // again.
                val latest = holder.value as Long?
                if (latest == null || timestamp >= latest) {
                    holder.value = timestamp
                }
            }
            Unit
        }
        25 -> {
            @Suppress("UNCHECKED_CAST")
            val transform = p0 as (QuoteStatus) -> QuoteStatus
            val viewModel = receiver as OrderDetailViewModel
            val value = viewModel.actionsState.value
            // The transform receives the current quoteStatus; any earlier error is cleared.
            viewModel.actionsState.value = value.copy(quoteStatus = transform(value.quoteStatus), error = null)
            Unit
        }
        26 -> {
            val detail = p0 as OrderDetail
            val viewModel = receiver as OrderDetailViewModel
            val current = viewModel.currentDetail()
            // && binds tighter than ||: EMPTY is returned when either the current or the incoming
            // detail has negatedPhaseApplied. This is the only branch returning a value other than
            // Unit.
            if (current != null && current.negatedPhaseApplied || detail.negatedPhaseApplied) {
                OrderPrices.EMPTY
            } else {
                viewModel.currentList
            }
        }
        27 -> {
            val s = p0 as String
            val viewModel = receiver as PaymentDraftViewModel
            // Mode 0 here and mode 1 in the next branch select which draft text the update applies
            // to.
            viewModel.updateLoadedState(PaymentDraftTextUpdate(s, viewModel, 0))
            Unit
        }
        28 -> {
            val s = p0 as String
            val viewModel = receiver as PaymentDraftViewModel
            viewModel.updateLoadedState(PaymentDraftTextUpdate(s, viewModel, 1))
            Unit
        }
        else -> {
            (receiver as OrderDetailViewModel).onAction(p0 as OrderAction)
            Unit
        }
    }
}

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
     * ClassCastException. The other kinds, and the else branch, stand in PaymentActionHandler.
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
        }
    }
}

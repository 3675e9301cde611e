package app.orders.ui

import callbacks.IndexedAction
import com.welnomex.mobile.feature.orders.data.OrderPaymentEntry
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.launch
import app.order.Loading
import app.billing.ui.PlanDetailsViewModel
import app.billing.ui.setChannel

// Bound function reference whose target is chosen by [kind].
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    /**
     * The argument's type depends on kind, and a mismatch throws ClassCastException. Every kind here
     * returns Unit (the others stand in ActionDispatcherRest.kt and src/lib-halves).
     */
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> { val id = argument as String
                val viewModel = this.receiver as PlanDetailsViewModel
                val state = viewModel.state
                // Edits are ignored while submitting. Setting the payer also clears payerError,
                // so a stale validation message disappears as the user types.
                if (!state.value.isSubmitting) {
                    state.value = state.value.copy(payerReference = id, payerError = null)
                }
            }

            // Kinds 1 and 4 both choose the channel the transfer came from.
            1 -> { val id = argument as String
                (this.receiver as PlanDetailsViewModel).setChannel(id)
            }

            2 -> { val providerId = argument as String
                val viewModel = this.receiver as PlanDetailsViewModel
                viewModel.setChannel(providerId)
            }

            3 -> { val order = argument as OrderPaymentEntry
                (this.receiver as OrderPaymentViewModel).selectEntry(order)
            }

            4 -> { val id = argument as String
                (this.receiver as PlanDetailsViewModel).setChannel(id)
            }

            7 -> { val query = argument as String?
                val viewModel = this.receiver as OrdersViewModel
                // The query must be stored first, because filterOrders reads _searchQuery.
                viewModel._searchQuery.value = query
                viewModel.filterOrders()
            }

            8 -> { val enabled = argument as Boolean
                val viewModel = this.receiver as OrdersViewModel
                val flag = viewModel._isLoadingSubmitOrder
                // This only acts on a real change. It clears the query and the cached list, shows
                // Loading, then starts the same load task that refresh() launches.
                if (flag.value != enabled) {
                    flag.value = enabled
                    viewModel._searchQuery.value = null
                    viewModel.loadedOrders = emptyList()
                    viewModel._orders.value = Loading
                    val action = IndexedAction(5)
                    viewModel.scope.launch(block = OrdersLoadTask(viewModel, action, null, 2))
                }
            }

        }
        return Unit
    }
}

package app.orders.ui

import app.transfer.TransferRules
import app.callbacks.CallbackLambda
import account.ContinuationStateMachine
import kotlinx.coroutines.launch

/**
 * The cases of [PaymentActionRef] whose receivers or callees stand nowhere (tools/left-out.txt says why each):
 * the card's status actions (statusActions, TransferRules) and the action host. Moved out unchanged so that the
 * rest of [PaymentActionRef] compiles; this file stays out of the build.
 */
internal class PaymentActionRefRest(
    private val receiver: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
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
            20 -> {
                val host = receiver as OrderActionHost
                host.onAction(CallbackLambda(10))
            }
        }
        return Unit
    }
}

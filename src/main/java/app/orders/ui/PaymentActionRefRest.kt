package app.orders.ui

import app.transfer.TransferRules
import app.callbacks.CallbackLambda
import account.ContinuationStateMachine
import kotlinx.coroutines.launch

/**
 * The case of [PaymentActionRef] whose receiver and callee stand nowhere (tools/left-out.txt says why): the action
 * host. Moved out unchanged so that the rest of [PaymentActionRef] compiles; this file stays out of the build.
 */
internal class PaymentActionRefRest(
    private val receiver: Any,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            20 -> {
                val host = receiver as OrderActionHost
                host.onAction(CallbackLambda(10))
            }
        }
        return Unit
    }
}

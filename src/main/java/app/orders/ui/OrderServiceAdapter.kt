package app.orders.ui

import com.welnomex.mobile.feature.orders.data.OrderService
import kotlin.jvm.internal.FunctionReferenceImpl

class OrderServiceAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    descriptor: String,
    flags: Int,
    val caseIndex: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, descriptor, flags), (Any?, Any?, Any?) -> Any? {
    /**
     * The parameters are cast per case, so calling with the wrong types throws ClassCastException.
     * Its library cases (a channel's undelivered element, a drag shadow) are in src/lib-halves.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val index = (p1 as Number).toInt()
                val service = p2 as OrderService
                val quantity = (p3 as Number).toDouble()
                val viewModel = receiver as OrderDetailViewModel
                // Without edit permission an error is shown and the quantity stays unchanged.
                if (!viewModel.rights.services) {
                    viewModel.showPermissionError()
                } else {
                    val task = UpdateServiceQuantityTask(viewModel, index, quantity, service, null)
                    viewModel.perform(ServiceUpdate, task)
                }
                return Unit
            }
        }
        return Unit
    }
}

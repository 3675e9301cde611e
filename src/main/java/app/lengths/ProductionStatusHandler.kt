/*
 * Handles two callbacks for one order. Kind 0 starts a status change to the received target in the
 * view model's scope, and any other kind records a failed change in the UI state.
 */
package app.lengths

import api.result.Failure
import api.result.ServerFailure
import com.welnomex.mobile.feature.production.data.ProductionOrder
import kotlinx.coroutines.launch

internal class ProductionStatusHandler(
    private val viewModel: ProductionViewModel,
    private val order: ProductionOrder,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val target = arg as String
                // Only a move to CANCELLED carries a fixed comment, and other targets send none.
                val comment = if (target == "CANCELLED") "Отменено из мобильного приложения" else null
                viewModel.scope.launch {
                    viewModel.changeStatus(order, target, comment)
                }
            }
            else -> {
                val failure = arg as Failure
                // Clearing changingStatusFor ends the pending state, while the refusal keeps the
                // order id together with the failure.
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    changingStatusFor = null,
                    statusRefusal = StatusRefusal(order.id, failure),
                )
                if (failure is ServerFailure) viewModel.reset()
            }
        }
    }
}

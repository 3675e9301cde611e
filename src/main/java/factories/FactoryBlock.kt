package factories

import app.calculation.CalculationDetailsViewModel
import app.calculation.CalculationEditViewModel
import app.calculation.CalculationViewModel
import app.calculation.OrderCostViewModel
import app.calculation.QuotationUnlockViewModel
import app.customers.CustomerDetailViewModel
import app.customers.CustomerEditViewModel
import com.welnomex.mobile.app.OrderCostRoute
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Koin factory definitions of the customers and calculation card modules (app/network/modules/DispatchFunction 6, 7), by [index]. */
class FactoryBlock(val index: Int) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, params: ParametersHolder): Any = when (index) {
        // A customer's card and its edit form: parametersOf(customerId).
        0 -> CustomerDetailViewModel(scope.get(), scope.get(), params[0])
        1 -> CustomerEditViewModel(scope.get(), scope.get(), params[0])
        // The calculation card, its note editor and its copy action: parametersOf(calculationId).
        2 -> CalculationDetailsViewModel(scope.get(), scope.get(), scope.get(), params[0])
        3 -> CalculationEditViewModel(scope.get(), scope.get(), params[0])
        4 -> CalculationViewModel(scope.get(), scope.get(), params[0])
        5 -> QuotationUnlockViewModel(scope.get(), scope.get(), scope.get())
        // The order cost screen: parametersOf(OrderCostRoute).
        else -> OrderCostViewModel(scope.get(), scope.get(), scope.get(), params.get<OrderCostRoute>().orderId)
    }
}

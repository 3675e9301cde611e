package app.calculation2

import actions.ActionProcessor
import actions.ProcessorAction
import api.result.Failure
import api.result.HttpError
import api.result.NetworkError
import api.result.Success
import api.result.Unauthorized
import app.lengths.ProductionViewModel
import app.lengths.StockLengthViewModel
import app.pelvabex.ui.MarkupEditState
import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.LanviTixItem
import app.pelvabex.ui.PelvaBexViewModel
import app.pelvabex.ui.StickLengthFailed
import app.pelvabex.ui.StickLengthLoading
import app.pelvabex.ui.StickLengthMissing
import app.pelvabex.ui.StickLengthReady
import app.pelvabex.ui.StickLengthViewModel
import com.welnomex.mobile.feature.calculations.data.PreviewSketchRequest
import handlers.ResultHandlers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import reducers.ListReducers

// The cases of [SuspendStep] that name types standing nowhere under any name, or whose bodies stand in the built view
// models (see tools/left-out.txt), moved out unchanged so that the rest builds; this file stays out of the build.
/**
 * One suspended step, selected by [caseIndex].
 */
class SuspendStepRest(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : suspend (CoroutineScope) -> Any? {
    /**
     * The types of first and second depend on caseIndex. Each branch casts them to what it needs,
     * so a mismatched pair throws ClassCastException when the step runs.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        when (caseIndex) {
            1 -> (first as CalculationWizardViewModel).let { controller ->
                (second as PreviewSketchRequest).let { request ->
                    delay(350)
                    // The request is sent only after the delay. If the step is cancelled during
                    // the delay, no request goes out. A Failure changes nothing here.
                    val result = controller.apiClient.previewSketch(request)
                    val onSuccess = CalculationCallbacks(controller, 1)
                    when (result) {
                        is Success -> onSuccess.invoke(result.value)
                        is Failure -> Unit
                    }
                }
            }

            3 -> (second as ProductionViewModel).let { vm ->
                val code = vm.tenantCurrency.currency()
                val result = vm.api.fetchProductionData()
                when (result) {
                    is Success -> ResultHandlers(18, vm, code).invoke(result.value)
                    is Failure -> {
                        val failure = result.error
                        // A failure only clears isLoading and stores the error. All other fields
                        // keep their previous values.
                        vm.state.value = vm.state.value.copy(isLoading = false, failure = failure)
                    }
                }
            }

            4 -> (second as StockLengthViewModel).let { vm ->
                vm.currencyFlow.value = vm.tenantCurrency.currency()
                vm.loadData()
            }

            19 -> (first as ActionProcessor).let { processor ->
                (second as ProcessorAction).let { action ->
                    processor.handle(action)
                }
            }

            20 -> (first as ProfileDetailViewModel).let { vm ->
                (second as Int?).let { markup ->
                    val result = vm.repository.updateMarkup(vm.systemId, markup)
                    when (result) {
                        is Success -> {
                            vm.detailState.value = vm.toDetailState(result.value)
                            vm.markupState.value = MarkupEditState(null, 15, true)
                        }
                        is Failure -> {
                            val current = vm.markupState.value
                            val failure = result.error
                            val message = when (failure) {
                                is NetworkError -> "\u041d\u0435\u0442 \u0441\u0432\u044f\u0437\u0438. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u043d\u0442\u0435\u0440\u043d\u0435\u0442 \u0438 \u043f\u043e\u0432\u0442\u043e\u0440\u0438\u0442\u0435"
                                is Unauthorized -> "\u0412\u043e\u0439\u0434\u0438\u0442\u0435 \u0432 \u0430\u043a\u043a\u0430\u0443\u043d\u0442 \u0441\u043d\u043e\u0432\u0430"
                                is HttpError -> when (failure.code) {
                                    // Only HttpError codes other than 403 and 404 fall through to
                                    // the errorCode check.
                                    403 -> "\u0414\u0435\u043d\u0435\u0436\u043d\u044b\u0435 \u043d\u0430\u0441\u0442\u0440\u043e\u0439\u043a\u0438 \u0441\u0438\u0441\u0442\u0435\u043c\u044b \u043c\u0435\u043d\u044f\u044e\u0442 \u0432\u043b\u0430\u0434\u0435\u043b\u0435\u0446 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u0438 \u0442\u0435\u0445\u043d\u043e\u043b\u043e\u0433"
                                    404 -> "\u0422\u0430\u043a\u043e\u0439 \u0441\u0438\u0441\u0442\u0435\u043c\u044b \u0443 \u043a\u043e\u043c\u043f\u0430\u043d\u0438\u0438 \u043d\u0435\u0442. \u0412\u043e\u0437\u043c\u043e\u0436\u043d\u043e, \u0435\u0451 \u0443\u0434\u0430\u043b\u0438\u043b\u0438 \u0432 \u043a\u0430\u0431\u0438\u043d\u0435\u0442\u0435"
                                    else -> if (failure.errorCode == "VALIDATION_ERROR") {
                                        "\u0412\u0432\u0435\u0434\u0438\u0442\u0435 \u0447\u0438\u0441\u043b\u043e \u043e\u0442 0 \u0434\u043e 1000."
                                    } else {
                                        "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u043d\u0430\u0446\u0435\u043d\u043a\u0443."
                                    }
                                }
                            }
                            // current is read after the request finishes, so the copy starts from
                            // the latest state and changes only the error message.
                            vm.markupState.value = current.copy(errorMessage = message)
                        }
                    }
                }
            }

            21 -> (second as StickLengthViewModel).let { vm ->
                val state = vm.state
                // Show loading unless a loaded card is already on screen.
                state.update { current ->
                    if (current.card !is StickLengthReady) current.copy(card = StickLengthLoading) else current
                }
                // The currency is read before the fetch. Card and currency are then written in a
                // single update, so they always change together.
                val code = vm.tenantCurrency.currency()
                val result = vm.repository.fetchStickLengthSettings()
                val card = when (result) {
                    is Failure -> StickLengthFailed
                    is Success -> {
                        val settings = result.value
                        // This takes the first item whose id matches. If none matches, the card
                        // shows StickLengthMissing instead of failing.
                        val item = settings.items.firstOrNull { it.id == vm.itemId }
                        if (item != null) StickLengthReady(item, settings.options) else StickLengthMissing
                    }
                }
                state.update { it.copy(card = card, currency = code) }
            }

            else -> (first as PelvaBexViewModel).let { vm ->
                (second as LanviTixItem).let { item ->
                    val result = vm.repository.deleteSystem(item.id)
                    when (result) {
                        is Failure -> vm.updateState(ListReducers(13, result))
                        is Success -> vm.onSystemDeleted(item.id)
                    }
                }
            }
        }
        // All branches except the receive branch return Unit, whatever their call produced.
        return Unit
    }
}

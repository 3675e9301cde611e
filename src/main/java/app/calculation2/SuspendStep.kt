package app.calculation2

import androidx.compose.runtime.State
import app.lengths.ProductionViewModel
import app.lengths.StockLengthViewModel
import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.StickLengthViewModel
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * One suspended step, selected by [caseIndex].
 */
class SuspendStep(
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
            0 -> (first as CalculationController).let { controller ->
                (second as CreateCalculationRequest).let { request ->
                    controller.submitAndFetch(request)
                }
            }

            2 -> (first as () -> Unit).let { repeat ->
                (second as State<Boolean>).let { runningState ->
                    // While held: once at once, again after 400 ms, then every 60 ms until cancelled.
                    if (runningState.value) {
                        repeat()
                        delay(400)
                        // This loop never ends by itself. It stops only when the coroutine is
                        // cancelled, because delay then throws. If runningState is false at the
                        // start, nothing runs at all.
                        while (true) {
                            repeat()
                            delay(60)
                        }
                    }
                }
            }

            3 -> (second as ProductionViewModel).let { vm ->
                vm.reload()
            }

            4 -> (second as StockLengthViewModel).let { vm ->
                vm.currencyFlow.value = vm.tenantCurrency.current()
                vm.loadData()
            }

            20 -> (first as ProfileDetailViewModel).let { vm ->
                (second as Int?).let { markup ->
                    vm.submitMarkup(markup)
                }
            }

            21 -> (second as StickLengthViewModel).let { vm ->
                vm.load()
            }

            // Cases 1, 19 and else stand unchanged in SuspendStepRest.kt (left out: see tools/left-out.txt);
            // 5 to 18 were foundation's and Room's (src/lib-halves).
            else -> Unit
        }
        // Every branch returns Unit, whatever its call produced.
        return Unit
    }
}

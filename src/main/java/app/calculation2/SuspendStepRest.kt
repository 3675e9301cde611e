/*
 * Runs one of three suspended jobs chosen by caseIndex, casting first and second to the types that
 * case needs. Case 1 waits 350 ms, asks the wizard view model's API client for a sketch preview
 * and passes a successful value to CalculationCallbacks. Case 19 hands a ProcessorAction to its
 * ActionProcessor. Any other index deletes a system through the PelvaBexViewModel's repository and
 * either records the failure or reports the deleted id. A completed run returns Unit, so callers
 * get no result value.
 */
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

// The cases 1, 19 and else of [SuspendStep] (a sketch preview, an action processor and a system delete that no API or
// view model declares; see tools/left-out.txt), moved out unchanged so that the rest builds; this file stays out of the build.
/**
 * One suspended step, selected by [caseIndex].
 */
class SuspendStepRest(
    val caseIndex: Int,
    val first: Any?,
    val second: Any?,
) : suspend (CoroutineScope) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // The casts rely on the caller pairing caseIndex with matching argument types; a mismatch
        // throws ClassCastException.
        when (caseIndex) {
            1 -> (first as CalculationWizardViewModel).let { controller ->
                (second as PreviewSketchRequest).let { request ->
                    delay(350)
                    val result = controller.apiClient.previewSketch(request)
                    val onSuccess = CalculationCallbacks(controller, 1)
                    // A Failure is dropped: no state changes and the callback is not called.
                    when (result) {
                        is Success -> onSuccess.invoke(result.value)
                        is Failure -> Unit
                    }
                }
            }

            19 -> (first as ActionProcessor).let { processor ->
                (second as ProcessorAction).let { action ->
                    processor.handle(action)
                }
            }

            else -> (first as PelvaBexViewModel).let { vm ->
                (second as LanviTixItem).let { item ->
                    val result = vm.repository.deleteSystem(item.id)
                    // A failure goes into state through ListReducers case 13; only a Success
                    // reports the item's id as deleted.
                    when (result) {
                        is Failure -> vm.updateState(ListReducers(13, result))
                        is Success -> vm.onSystemDeleted(item.id)
                    }
                }
            }
        }
        return Unit
    }
}

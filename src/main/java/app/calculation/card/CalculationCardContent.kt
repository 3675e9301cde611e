package app.calculation.card

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.LifecycleResumeEffect
import app.calculation.CalculationCardViewModel
import app.calculation.CalculationEditViewModel
import app.calculation.CalculationViewModel
import app.calculation.Done
import app.calculation.DetachedCopy
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The calculation card as the route host opens it ([CalculationScreen]). [onOpenOrder] opens the
 * position's order, [onClose] leaves once it is deleted, [onOpenCalculation] gets the copy's id,
 * [onEdit] opens the wizard on the position (customer, order and calculation ids), [onOpenNote] the
 * id whose note to edit.
 */
@Composable
fun CalculationCardContent(
    viewModel: CalculationCardViewModel,
    editViewModel: CalculationEditViewModel,
    actions: CalculationViewModel?,
    onOpenOrder: (String?) -> Unit,
    onClose: () -> Unit,
    onOpenCalculation: (Any?) -> Unit,
    onEdit: (String, String?, String?) -> Unit,
    onOpenNote: (Any?) -> Unit,
) {
    val copyVm = actions ?: koinViewModel<CalculationViewModel> { parametersOf(viewModel.calculationId) }
    // Coming back from the note editor shows the saved note.
    LifecycleResumeEffect(viewModel, editViewModel) {
        editViewModel.load()
        onPauseOrDispose {}
    }
    CalculationScreen(
        viewModel,
        copyVm,
        onOpenEditor = { calculation, _, _ -> onEdit(calculation.customerId, calculation.orderId, calculation.id) },
        onClosed = onClose,
        onActionEvent = { event ->
            when (val outcome = event.outcome) {
                is Done -> onOpenCalculation(outcome.copyId)
                is DetachedCopy -> onOpenCalculation(outcome.copyId)
            }
        },
        onEditComment = { onOpenNote(it.id) },
        onOpenOrder = onOpenOrder,
    )
}

package app.calculation.card

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.LifecycleResumeEffect
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.calculation.Attached
import app.calculation.CalculationCardViewModel
import app.calculation.CalculationContent
import app.calculation.CalculationEditViewModel
import app.calculation.CalculationLoading
import app.calculation.CalculationViewModel
import app.calculation.ConfirmDelete
import app.calculation.Copying
import app.calculation.Deleted
import app.calculation.Deleting
import app.calculation.DetachedCopy
import app.calculation.Done
import app.calculation.Editing
import app.calculation.ErrorContent
import app.calculation.Failed
import app.calculation.OrderCostContent
import app.calculation.QuotationUnlockViewModel
import app.calculation.Unlocked
import app.calculation.Unlocking
import app.calculation.sketch.Calculation
import app.calculation.sketch.SketchImage
import app.calculation2.typeName
import app.money.CurrencyParser
import app.order.DocumentStatusLabels
import app.order.formatDimensions
import app.sliding.ProductType
import app.ui.frame.drawLineIndicator
import app.ui3.ConfirmDialog
import app.ui3.LabelValueRow
import app.ui3.LocalColorScheme
import app.ui3.PrimaryButton
import app.ui3.SectionHeader
import app.ui3.SpacingDefaults
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.linkText
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Карточка расчёта: эскиз, изделие, цена, комментарий для цеха и действия — копия (в тот же заказ),
 * удаление, снятие КП. [onOpenOrder] opens the position's order, [onClose] leaves, [onOpenCalculation]
 * gets a calculation id (the copy), [onOpenNote] the id whose note to edit.
 */
@Composable
fun CalculationCardContent(
    viewModel: CalculationCardViewModel,
    editViewModel: CalculationEditViewModel,
    actions: CalculationViewModel?,
    onOpenOrder: (String?) -> Unit,
    onClose: () -> Unit,
    onOpenCalculation: (Any?) -> Unit,
    onOpenNote: (Any?) -> Unit,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val deleteState by viewModel.deleteState.collectAsStateWithLifecycle()
    val noteState by editViewModel.editState.collectAsStateWithLifecycle()
    val copyVm = actions ?: koinViewModel<CalculationViewModel> { parametersOf(viewModel.calculationId) }
    val copyState by copyVm.uiState.collectAsStateWithLifecycle()
    val unlockVm = koinViewModel<QuotationUnlockViewModel>()
    val unlockState by unlockVm.state.collectAsStateWithLifecycle()
    val colors = LocalColorScheme.current

    // Coming back from the note editor shows the saved note.
    LifecycleResumeEffect(viewModel, editViewModel) {
        editViewModel.load()
        onPauseOrDispose {}
    }
    LaunchedEffect(deleteState) { if (deleteState == Deleted) onClose() }
    // A copy that joined the order opens at once.
    LaunchedEffect(copyState) {
        val outcome = (copyState as? Attached)?.outcome
        if (outcome is Done) {
            copyVm.resetState()
            onOpenCalculation(outcome.copyId)
        }
    }
    LaunchedEffect(unlockState) { if (unlockState == Unlocked) viewModel.loadData() }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.background)
            .padding(horizontal = SpacingDefaults.defaultSpacing)
            .verticalScroll(rememberScrollState()),
    ) {
        when (val current = state) {
            CalculationLoading -> drawLineIndicator(null)
            is ErrorContent -> {
                StyledText(
                    when (val f = current.failure) {
                        is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                        is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и откройте раздел заново"
                        is ServerFailure ->
                            if (f.statusCode == 404) "Позиция не найдена. Возможно, её удалили из заказа"
                            else "Не удалось загрузить позицию. Попробуйте ещё раз"
                    },
                    TextStyles.headlineSmall,
                    Modifier.padding(vertical = 12.dp),
                    colors.textSecondary,
                )
                linkText("Повторить", viewModel::loadData)
            }
            is CalculationContent -> {
                val calc = current.calculation
                val title = ProductType.parse(calc.productType)?.let { typeName(it) } ?: calc.productType
                SectionHeader(title + " · " + DocumentStatusLabels.localizeStatus(calc.status))
                SketchImage(Calculation(calc.id), "Эскиз позиции")
                LabelValueRow("Размер", formatDimensions(calc.widthMm, calc.heightMm) + " мм", Modifier.padding(top = 8.dp))
                LabelValueRow("Количество", "${calc.quantity} шт", Modifier.padding(top = 8.dp))
                current.names.system?.let { LabelValueRow("Система", it, Modifier.padding(top = 8.dp)) }
                current.names.color?.let { LabelValueRow("Цвет", it, Modifier.padding(top = 8.dp)) }
                current.names.glazing?.let { LabelValueRow("Стеклопакет", it, Modifier.padding(top = 8.dp)) }
                current.names.layout?.let { LabelValueRow("Раскладка", it, Modifier.padding(top = 8.dp)) }
                if (current.namesFailed) {
                    StyledText("Не удалось загрузить часть названий из справочника", TextStyles.headlineSmall, Modifier.padding(top = 8.dp), colors.textSecondary)
                    linkText("Повторить", viewModel::loadData)
                }

                SectionHeader("Стоимость")
                val price = calc.result?.sellingPriceKopecks
                LabelValueRow("Цена", price?.let { CurrencyParser.formatAmount(it, current.currency) } ?: "не рассчитана", Modifier.padding(top = 8.dp))
                // The price in the order shows only when it differs from the calculated one.
                current.priceInOrderKopecks?.let {
                    LabelValueRow("Цена в заказе", CurrencyParser.formatAmount(it, current.currency), Modifier.padding(top = 8.dp))
                }
                current.orderStatus?.let { LabelValueRow("Производство", DocumentStatusLabels.localizeStatus(it), Modifier.padding(top = 8.dp)) }
                // The bill of materials, grouped by part type.
                OrderCostContent(current)

                SectionHeader("Комментарий для цеха")
                val note = (noteState as? Editing)?.saved ?: calc.note
                StyledText(note?.takeIf { it.isNotBlank() } ?: "Комментария нет", TextStyles.headlineSmall, Modifier.padding(bottom = 4.dp))
                if (viewModel.canEditCalculation) linkText("Изменить комментарий", { onOpenNote(calc.id) })

                calc.orderId?.let { orderId -> linkText("Открыть заказ", { onOpenOrder(orderId) }) }
                if (viewModel.canEditCalculation) {
                    PrimaryButton(
                        "Копировать позицию",
                        { copyVm.copy(calc) },
                        Modifier.fillMaxWidth().padding(top = 16.dp),
                        enabled = copyState != Copying,
                        loading = copyState == Copying,
                    )
                }
                when (val copy = copyState) {
                    is Attached -> (copy.outcome as? DetachedCopy)?.let { detached ->
                        StyledText(detached.text, TextStyles.headlineSmall, Modifier.padding(top = 8.dp), colors.error)
                        linkText("Открыть копию", { onOpenCalculation(detached.copyId) })
                    }
                    is Failed -> StyledText(copy.text, TextStyles.headlineSmall, Modifier.padding(top = 8.dp), colors.error)
                    else -> Unit
                }
                // Quotations lock a position; owners and sales managers may remove them.
                if (calc.status == "LOCKED" && unlockVm.canManageQuotations) {
                    linkText(if (unlockState == Unlocking) "Снимаем КП…" else "Снять КП с позиции", { unlockVm.unlock(calc.id) })
                    (unlockState as? Failed)?.let { StyledText(it.text, TextStyles.headlineSmall, Modifier.padding(top = 4.dp), colors.error) }
                }
                if (viewModel.isAdmin) linkText("Удалить позицию", viewModel::requestDelete)
                (deleteState as? Failed)?.let { StyledText(it.text, TextStyles.headlineSmall, Modifier.padding(top = 4.dp), colors.error) }
                if (deleteState == ConfirmDelete || deleteState == Deleting) {
                    ConfirmDialog(
                        "Удалить позицию?",
                        "Расчёт удалится без возможности восстановления.",
                        "Удалить",
                        deleteState == Deleting,
                        viewModel::delete,
                        viewModel::cancelDelete,
                    )
                }
            }
        }
    }
}

package app.formula

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.text.input.KeyboardType
import app.calculation.ProductionOrderCardContent
import app.lengths.FailedWithFailure
import app.lengths.ProductionDocumentsSection
import app.lengths.ReadyState
import app.lengths.StockLengthViewModel
import app.lengths.StockLengthsUiState
import app.lengths.StockLengthConfirmation
import app.lengths.showLengthSelection
import app.units.Editability
import com.welnomex.mobile.feature.production.data.CuttableMaterial
import com.welnomex.mobile.feature.production.data.CuttableMaterialGroup
import app.lengths.ProductionFilters
import app.lengths.ProductionStatusHandler
import app.lengths.ProductionUiState
import app.lengths.ProductionViewModel
import app.order.ErrorMessage
import app.order.OrderStatus
import app.order.SkeletonPlaceholders
import app.ui.common.failureMessage
import app.ui3.CalloutText
import app.ui3.ErrorText
import app.ui3.FormTextField
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.SecondaryButton
import app.ui3.SectionHeader
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.linkText
import com.welnomex.mobile.feature.production.data.ProductionOrder

/** The production queue: the filters, the notices of the last status change and the orders by status. */
@Composable
fun ProductionScreen(onOpen: (String) -> Unit, viewModel: ProductionViewModel, modifier: Modifier = Modifier) {
    val state by viewModel.uiState.collectAsState()
    Column(modifier.fillMaxSize()) {
        OrderListHeader(state, viewModel, onOpen)
        OrderListSection(state, viewModel, onOpen)
    }
}

/** The filter form behind a toggle, the stock shortages of the last change and a refused change. */
@Composable
fun OrderListHeader(state: ProductionUiState, viewModel: ProductionViewModel, onOpen: (String) -> Unit) {
    var open by remember { mutableStateOf(false) }
    Column(Modifier.fillMaxWidth().padding(horizontal = 16.dp)) {
        linkText(if (open) "Скрыть фильтры" else "Фильтры", { open = !open })
        if (open) FiltersBar(state.filters, state.showsMoney) { filters -> viewModel.applyFilters(filters).also { if (it == null) open = false } }
        if (state.stockWarnings.isNotEmpty()) {
            CalloutText("Статус изменён. На складе не хватает:\n" + state.stockWarnings.joinToString("\n"))
        }
        state.statusRefusal?.let { refusal ->
            ErrorText("Статус не изменён: " + failureMessage(refusal.failure))
            linkText("Закрыть", viewModel::dismissRefusal)
        }
    }
}

/**
 * The filter fields; [onApply] returns the message of the first invalid field, or null when the
 * filters were applied. Amounts are asked only of roles that see money.
 */
@Composable
fun FiltersBar(filters: ProductionFilters, showsMoney: Boolean, onApply: (ProductionFilters) -> String?) {
    var draft by remember(filters) { mutableStateOf(filters) }
    var error by remember { mutableStateOf<String?>(null) }
    Column(Modifier.fillMaxWidth()) {
        FormTextField(draft.status, { draft = draft.copy(status = it) }, "Статус (код)")
        FormTextField(draft.customer, { draft = draft.copy(customer = it) }, "Клиент")
        FormTextField(draft.address, { draft = draft.copy(address = it) }, "Адрес")
        FormTextField(draft.dateFrom, { draft = draft.copy(dateFrom = it) }, "Дата с (ГГГГ-ММ-ДД)")
        FormTextField(draft.dateTo, { draft = draft.copy(dateTo = it) }, "Дата по (ГГГГ-ММ-ДД)")
        if (showsMoney) {
            FormTextField(draft.amountFrom, { draft = draft.copy(amountFrom = it) }, "Сумма от")
            FormTextField(draft.amountTo, { draft = draft.copy(amountTo = it) }, "Сумма до")
        }
        FormTextField(draft.positionsFrom, { draft = draft.copy(positionsFrom = it) }, "Позиций от")
        FormTextField(draft.positionsTo, { draft = draft.copy(positionsTo = it) }, "Позиций до")
        error?.let { ErrorText(it) }
        Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PrimaryButton("Применить", { error = onApply(draft) }, Modifier.weight(1f))
            SecondaryButton("Сбросить", { draft = ProductionFilters(); error = onApply(draft) }, Modifier.weight(1f))
        }
    }
}

/** The board: its loading placeholder or error, or one section per status with the order cards. */
@Composable
fun OrderListSection(state: ProductionUiState, viewModel: ProductionViewModel, onOpen: (String) -> Unit) {
    val failure = state.failure
    when {
        state.isLoading && state.sections.isEmpty() -> SkeletonPlaceholders()
        failure != null && state.sections.isEmpty() -> ErrorMessage(failureMessage(failure), "Повторить", { viewModel.reload() })
        state.sections.isEmpty() -> ErrorMessage("В производстве нет заказов", null, null)
        else -> LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
            for (section in state.sections) {
                item(key = "s:" + section.status) { SectionHeader("${section.title} · ${section.orders.size}") }
                items(section.orders, key = { it.id }) { order -> ProductionOrderItem(order, state, viewModel, onOpen) }
            }
        }
    }
}

/** One order card; its status button opens the targets the role may set, its link the production papers. */
@Composable
private fun ProductionOrderItem(order: ProductionOrder, state: ProductionUiState, viewModel: ProductionViewModel, onOpen: (String) -> Unit) {
    var picking by remember(order.id) { mutableStateOf(false) }
    var papers by remember(order.id) { mutableStateOf(false) }
    val targets = viewModel.actionsFor(order)
    LabeledCard(onClick = { onOpen(order.id) }) {
        ProductionOrderCardContent(order, targets.isNotEmpty() && !picking, { picking = true }, state.showsMoney, state.currency, LocalAppColors.current)
        if (state.changingStatusFor?.id == order.id) {
            StyledText("Меняем статус…", TextStyles.caption)
        } else if (picking) {
            StyledText("Новый статус", TextStyles.caption, Modifier.padding(top = 8.dp))
            for (target in targets) {
                linkText(OrderStatus.labelOf(target), {
                    picking = false
                    ProductionStatusHandler(viewModel, order, 0).invoke(target)
                })
            }
            linkText("Отмена", { picking = false })
        }
        linkText(if (papers) "Скрыть документы" else "Документы", { papers = !papers })
        if (papers) ProductionDocumentsSection(order.id)
    }
}

/** The card's button that opens the status change. */
@Composable
fun ChangeStatusButton(onAction: () -> Unit) {
    SecondaryButton("Сменить статус", onAction, Modifier.padding(top = 8.dp))
}

/**
 * An order's stick lengths: each cuttable material's custom lengths by profile system, their
 * drafts with save and reset, and the length suggestion.
 */
@Composable
fun OrderStockLengthsScreen(viewModel: StockLengthViewModel) {
    val state by viewModel.state.collectAsState()
    val currency by viewModel.currency.collectAsState()
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        when (val load = state.load) {
            is ReadyState -> {
                showStockLengthContent(load, state, viewModel)
                if (!viewModel.isClosed) showLengthSelection(state, currency, viewModel)
            }
            is FailedWithFailure -> ErrorMessage(getErrorMessage(load.failure), "Повторить", viewModel::reload)
            else -> SkeletonPlaceholders()
        }
    }
}

/** The profile systems with their materials, the unsaved drafts' save and reset, and the last save's message. */
@Composable
internal fun showStockLengthContent(ready: ReadyState, state: StockLengthsUiState, viewModel: StockLengthViewModel) {
    if (ready.groups.isEmpty()) {
        StyledText("В заказе нет профилей для раскроя", TextStyles.body)
        return
    }
    for (group in ready.groups) showMaterialGroup(group, state, viewModel)
    state.message?.let { CalloutText(it) }
    val changed = countChangedDrafts(state) > 0 || filterUnusedLengths(state).isNotEmpty()
    if (viewModel.canEdit && changed) {
        Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            PrimaryButton("Сохранить длины", viewModel::saveDrafts, Modifier.weight(1f), !state.busy, state.busy)
            SecondaryButton("Сбросить", viewModel::resetDrafts, Modifier.weight(1f), !state.busy)
        }
    }
}

/** One profile system: its name and each cuttable material. */
@Composable
fun showMaterialGroup(group: CuttableMaterialGroup, state: StockLengthsUiState, viewModel: StockLengthViewModel) {
    SectionHeader(group.lanviTixName ?: "Система без имени")
    for (material in group.materials) showCustomLengths(material, state, viewModel)
}

/**
 * One material: its standard stick, its custom lengths (removable when allowed) and, while it is
 * being edited, the input for a new length.
 */
@Composable
fun showCustomLengths(material: CuttableMaterial, state: StockLengthsUiState, viewModel: StockLengthViewModel) {
    val editability = viewModel.getEditability(material.materialId)
    LabeledCard {
        StyledText("${material.articleNumber} · ${material.name}", TextStyles.body)
        StyledText("Стандартный хлыст ${material.stickLengthMm} мм" + (material.sticksInPlan?.let { " · по плану $it" } ?: ""), TextStyles.caption)
        val lengths = state.drafts[material.materialId] ?: material.customStickLengthsMm
        for (length in lengths) {
            Row {
                StyledText("$length мм", TextStyles.body, Modifier.weight(1f))
                if (editability != Editability.READ_ONLY) linkText("Убрать", { viewModel.removeLength(material.materialId, length) })
            }
        }
        when {
            state.editingMaterialId == material.materialId -> {
                FormTextField(state.input, viewModel::onInputChange, "Длина, мм", keyboardType = KeyboardType.Number)
                state.inputError?.let { ErrorText(it) }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    linkText("Добавить", viewModel::addLength)
                    linkText("Отмена", viewModel::cancelEdit)
                }
            }
            editability == Editability.EDITABLE -> linkText("+ длина", { viewModel.startEdit(material.materialId) })
            editability == Editability.CLEAR_ONLY ->
                StyledText("Новую длину не посчитать: у системы нет надбавки за нестандартный хлыст или цены цвета", TextStyles.caption)
        }
    }
}

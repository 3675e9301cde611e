package app.calculation2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.money.CurrencyParser
import app.order.ContentState
import app.sliding.ErrorFocus
import app.sliding.PositionTile
import app.sliding.ProductType
import app.ui3.ActionSheet
import app.ui3.AppTextField
import app.ui3.LabelValueRow
import app.ui3.LocalColorScheme
import app.ui3.PrimaryButton
import app.ui3.SectionHeader
import app.ui3.SpacingDefaults
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.linkText
import sketch.SketchInput

/** Which passport picker is open. */
private enum class PassportPicker { SYSTEM, COLOR, GLAZING }

/**
 * Мастер расчёта: тип изделия, затем конструктор позиции — размеры, система, цвет, стеклопакет,
 * раскладка и количество, — расчёт и сохранение. [onBack] leaves from the first step, [onLeave] gets a
 * [LeaveTarget] once a pending save is done; a finished position goes to [onClose] (back to its order)
 * or, without an order, to [onSaved] (its card), with the calculation's id.
 */
@Composable
fun CalcWizardScreen(
    onBack: () -> Unit,
    onClose: (Any?) -> Unit,
    onLeave: (Any?) -> Unit,
    onSaved: (String) -> Unit,
    viewModel: CalculationWizardViewModel,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val wizard = state.wizard
    BackHandler { viewModel.back(onBack) }
    // A queued leave goes once nothing is submitting and the save left no error.
    LaunchedEffect(state.pendingMove, state.phase, state.error) {
        val move = state.pendingMove
        if (state.phase != WizardPhase.SUBMITTING && state.error == null) {
            when (move) {
                is LeaveTarget -> {
                    viewModel.clearPendingMove()
                    onLeave(move)
                }
                NewPosition -> viewModel.startNewPosition()
                else -> Unit
            }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColorScheme.current.background)
            .padding(horizontal = SpacingDefaults.defaultSpacing)
            .verticalScroll(rememberScrollState()),
    ) {
        if (state.loadingExisting) {
            StyledText("Открываем позицию…", TextStyles.headlineMedium, Modifier.padding(vertical = 24.dp))
            return@Column
        }
        // The positions of the order: another one opens once the current one is saved.
        if (wizard.orderId != null) {
            val tiles = state.orderPositions.mapIndexed { index, position ->
                PositionTile(
                    calculationId = position.id,
                    number = index + 1,
                    label = ProductType.parse(position.productType)?.let { typeName(it) } ?: position.productType,
                    isCurrent = position.id == wizard.calculationId,
                    sketch = if (position.widthMm > 0 && position.heightMm > 0) {
                        SketchInput(position.productType, position.widthMm, position.heightMm, position.layout, position.shape, null, null, false, null)
                    } else null,
                )
            }
            TileComponents.TileList(tiles, { viewModel.onIntent(CalculationIdIntent(it)) }, { viewModel.onIntent(NewPosition) })
        }
        when (wizard.step) {
            ErrorFocus.TYPE -> renderCuttingModeSection(wizard.productType, state.categoryAvailability) { tile ->
                // The arch tile is a window with the arch shape.
                val type = tile.productType
                if (type != null) {
                    viewModel.selectProductType(type)
                } else {
                    viewModel.selectProductType(ProductType.WINDOW)
                    viewModel.setShape("ARCH")
                }
            }
            // A position of an order goes back to the order when done; a lone calculation opens its card.
            ErrorFocus.CONSTRUCTOR -> ConstructorStep(state, viewModel, if (wizard.orderId != null) onClose else { id -> onSaved(id as String) }, onLeave)
        }
    }
}

@Composable
private fun ConstructorStep(
    state: CalcWizardUiState,
    viewModel: CalculationWizardViewModel,
    onDone: (Any?) -> Unit,
    onLeave: (Any?) -> Unit,
) {
    val wizard = state.wizard
    val colors = LocalColorScheme.current
    var picker by remember { mutableStateOf<PassportPicker?>(null) }
    val type = wizard.productType
    SectionHeader(type?.let { typeName(it) } ?: "Позиция")
    linkText("Сменить тип изделия", { viewModel.selectStep(ErrorFocus.TYPE) })

    // Sizes and quantity keep what is typed; a value that is not a number counts as missing.
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        NumberField("Ширина, мм", wizard.widthMm, viewModel::setWidth, Modifier.weight(1f))
        NumberField("Высота, мм", wizard.heightMm, viewModel::setHeight, Modifier.weight(1f))
    }
    // The shape and, for curved ones, the height of the top.
    val arch = state.categoryAvailability.categories
    renderShapeSection(
        ShapeChoice(
            shape = wizard.shape,
            shapeTopMm = wizard.shapeTopMm,
            archAvailable = !arch.containsKey("ARCH"),
            archMessage = arch["ARCH"],
            onShape = viewModel::setShape,
            onShapeTop = viewModel::setShapeTopMm,
        ),
        wizard.widthMm,
        wizard.heightMm,
    )

    val systems = (state.pelvaBex as? ContentState)?.items.orEmpty()
    val system = systems.firstOrNull { it.id == wizard.lanviTixId }
    val colorItems = (state.colors as? ContentState)?.items.orEmpty()
    val glazings = (state.glazings as? ContentState)?.items.orEmpty()
    PassportLine("Система", system?.name ?: "Выбрать") { picker = PassportPicker.SYSTEM }
    PassportLine("Цвет", colorItems.firstOrNull { it.id == wizard.colorId }?.name ?: "Без цвета") { picker = PassportPicker.COLOR }
    PassportLine("Стеклопакет", glazings.firstOrNull { it.id == wizard.glazingId }?.name ?: "Выбрать") { picker = PassportPicker.GLAZING }

    // Layout presets made for this type and shape; a chosen one is marked.
    val presets = viewModel.stateHandler.filterPresets(type, wizard.shape).orEmpty()
    if (presets.isNotEmpty()) {
        SectionHeader("Раскладка")
        presets.forEach { preset ->
            StyledText(
                preset.displayLabel(),
                TextStyles.headlineSmall,
                Modifier.fillMaxWidth().clickable { viewModel.selectLayout(preset) }.padding(vertical = 8.dp),
                if (wizard.layout?.id == preset.id) colors.accent else colors.textPrimary,
            )
        }
    }

    NumberField("Количество, шт", wizard.quantity, viewModel::setQuantity, Modifier.fillMaxWidth())

    // Extras: sill and ebb by length, mosquito nets by count, and a threshold for doors.
    SectionHeader("Дополнения")
    val extras = wizard.extras
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        NumberField("Подоконник, мм", extras.sillLengthMm, viewModel::setSillLength, Modifier.weight(1f))
        NumberField("Отлив, мм", extras.ebbLengthMm, viewModel::setEbbLength, Modifier.weight(1f))
    }
    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        NumberField("Москитная сетка, шт", extras.mosquitoNetQuantity, viewModel::setMosquitoNetQty, Modifier.weight(1f))
        if (wizard.isDoorOrThreshold()) {
            NumberField("Порог, шт", extras.thresholdQuantity, viewModel::setThresholdQty, Modifier.weight(1f))
        }
    }

    // Cutting waste, the connector to a neighbouring product and, for doors, the sandwich panel.
    val options = wizard.positionOptions
    showWasteMode(options.cuttingCostMode, options.cuttingWastePercentOverride, viewModel::selectCuttingMode, viewModel::setWastePercent)
    SectionHeader("Соединитель")
    // Connectors the chosen system has, and the current one even when the system lacks it.
    val connectors = state.connectorCatalog.takeIf { it.lanviTixId == wizard.lanviTixId }?.types.orEmpty()
    val current = ConnectorType.entries.filter { it.name == options.connectorType }
    showSelector((connectors + current).distinct(), options.connectorType, options.connectorSide, viewModel::selectConnector, viewModel::selectConnectorSide)
    if (wizard.isDoorOrThreshold()) {
        SectionHeader("Сэндвич-панель")
        showPanelList(state.sandwichPanels, options.sandwichPanelId, state.currency, viewModel::selectSandwichPanel, viewModel::reloadSandwichPanels)
    }

    // What still blocks the price, and the server's reason when a save failed.
    state.blockerText?.let { StyledText(it, TextStyles.headlineSmall, Modifier.padding(top = 12.dp), colors.textSecondary) }
    state.warnings.forEach { StyledText(it.message, TextStyles.headlineSmall, Modifier.padding(top = 8.dp), colors.textSecondary) }
    val error = state.error
    if (error != null) {
        StyledText(error.text, TextStyles.headlineSmall, Modifier.padding(top = 12.dp), colors.error)
    }
    state.result?.let { result ->
        StyledText(
            "Цена: " + CurrencyParser.formatAmount(result.sellingPriceKopecks, state.currency),
            TextStyles.titleMedium,
            Modifier.padding(top = 16.dp),
        )
    }

    val calculationId = wizard.calculationId
    if (error?.recovery == ErrorAction.LEAVE) {
        // Leaving returns to the order when the calculation belongs to one.
        val target = wizard.orderId?.let { ToOrder(it) } ?: ToCalculations
        PrimaryButton(
            if (target is ToOrder) "Вернуться в заказ" else "Вернуться к расчётам",
            { onLeave(target) },
            Modifier.fillMaxWidth().padding(vertical = 16.dp),
        )
    } else {
        val label = when (state.phase) {
            WizardPhase.EDITING, WizardPhase.SUBMITTING -> "Сохранить позицию"
            WizardPhase.SAVED_WITHOUT_PRICE -> "Повторить расчёт"
            WizardPhase.CALCULATED -> "Готово"
        }
        PrimaryButton(
            label,
            {
                if (state.phase == WizardPhase.CALCULATED && calculationId != null) onDone(calculationId) else viewModel.submit()
            },
            Modifier.fillMaxWidth().padding(vertical = 16.dp),
            enabled = state.phase != WizardPhase.SUBMITTING && (error == null || error.recovery == ErrorAction.RETRY),
            loading = state.phase == WizardPhase.SUBMITTING,
        )
    }

    when (picker) {
        PassportPicker.SYSTEM -> ActionSheet("Профильная система", type?.let { typeName(it) }, { picker = null }) {
            // Only the systems made for this product type are offered.
            systems.filter { type == null || it.applicableProductTypes.isEmpty() || type.name in it.applicableProductTypes }
                .forEach { item ->
                    linkText(listOfNotNull(item.manufacturer, item.name).joinToString(" · "), { viewModel.selectSystem(item.id); picker = null })
                }
        }
        PassportPicker.COLOR -> ActionSheet("Цвет", system?.name, { picker = null }) {
            val allowed = system?.allowedColorIds
            linkText("Без цвета", { viewModel.selectColor(null); picker = null })
            colorItems.filter { allowed == null || it.id in allowed }.forEach { color ->
                linkText(color.name, { viewModel.selectColor(color.id); picker = null })
            }
        }
        PassportPicker.GLAZING -> ActionSheet("Стеклопакет", null, { picker = null }) {
            var query by rememberSaveable { mutableStateOf("") }
            AppTextField(query, { query = it }, "Поиск")
            val q = query.trim()
            val shown = glazings.filter { it.isActive || it.id == wizard.glazingId }
                .filter { q.isEmpty() || it.name.contains(q, ignoreCase = true) || it.description?.contains(q, ignoreCase = true) == true }
            if (shown.isEmpty()) {
                StyledText(
                    if (q.isEmpty()) "В справочнике пока нет стеклопакетов. Добавьте их в веб-кабинете"
                    else "По запросу «$q» ничего не нашлось. Попробуйте формулу или толщину",
                    TextStyles.headlineSmall,
                )
            }
            shown.forEach { item ->
                LabelValueRow(
                    item.name,
                    CurrencyParser.formatAmount(item.unitPriceKopecks.toLong(), state.currency) + " за м²",
                    Modifier.fillMaxWidth().clickable { viewModel.selectGlazing(item.id); picker = null }.padding(vertical = 8.dp),
                )
            }
        }
        null -> Unit
    }
}

/** One passport line: what it is and what is chosen; a tap opens its picker. */
@Composable
private fun PassportLine(label: String, value: String, onClick: () -> Unit) {
    LabelValueRow(label, value, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(vertical = 10.dp))
}

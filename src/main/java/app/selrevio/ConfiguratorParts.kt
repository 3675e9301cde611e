package app.selrevio

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import app.calculation2.CalculationScreens
import app.calculation2.CuttingModeInputs
import app.calculation2.DoorOptions
import app.calculation2.ShapeChoice
import app.calculation2.SlidingParameters
import app.calculation2.extrasLabel
import app.calculation2.parseExtras
import app.calculation2.seriesLabel
import app.calculation2.showOptionRow
import app.calculation2.showPanelList
import app.calculation2.showCaption
import app.calculation2.showSelector
import app.calculation2.showWasteMode
import app.calculator.SummaryActions
import app.common.glazingFilling
import app.common.glazingLabel
import app.mapping.CalculationMappers
import app.sliding.AccessoryExtras
import app.ui3.DialogShape
import app.ui3.IconKind

/** The product-parameter callbacks. */
typealias LayoutActions = app.calculation2.LayoutActions

// The options dialog of the calculator ([ConfiguratorScreens]): its steps, its model and its rows,
// under the names the dialog calls them by.

/** The options dialog's steps: the main list, then one picker each. */
enum class OrderLoadingState { NONE, GLAZING, CONNECTOR, DOOR_PROFILE, SANDWICH_PANEL, GUIDES, CUT_WASTE }

/**
 * What the options dialog shows and changes: the sheet's [inputs] built by the calculator screen and
 * its [actions]; the properties are the names the dialog reads them by.
 */
class CalcSyncController(val inputs: GearSheetInputs, private val summaryActions: SummaryActions?) {
    /** The dialog's changes; the summary row alone ([ConfiguratorScreens.showSummary] over inputs) reads none. */
    val actions: SummaryActions get() = summaryActions!!
    val title: String get() = inputs.subtitle
    val extras: GearSandwichInputs? get() = inputs.sandwich
    val cut: CuttingModeInputs get() = inputs.cutting
    val door: DoorOptions get() = DoorOptions(inputs.product)
    val glazing: GearExtrasInputs get() = inputs.extras
    val quantity: Int get() = inputs.quantity
    val seriesId: String? get() = inputs.connectorType
    val seriesName: String? get() = inputs.connectorSide
    val shape: ShapeChoice get() = inputs.shape
    val leafProfile: GearLeafProfileInputs? get() = inputs.leafProfile
}

/** The sandwich-panel picker, as the price block reads it. */
typealias ExtrasSelection = GearSandwichInputs
val GearSandwichInputs.codes get() = panels
val GearSandwichInputs.selected: String? get() = selectedId
val GearSandwichInputs.price: (String?) -> Unit get() = onPick
val GearSandwichInputs.note: () -> Unit get() = { onRetry() }

val CuttingModeInputs.waste: Int? get() = percent
/** The kit fixes the rail count; one flag per key lock it fixes. */
val SlidingParameters.autoRails: Boolean get() = railsDerived
val SlidingParameters.locks: List<Boolean> get() = keyLocks.map { it.isNotEmpty() }

val ShapeChoice.code: String? get() = shape

/** The extras blocks, as the extras step reads them. */
val GearExtrasInputs.type: AccessoryExtras get() = selection
val GearExtrasInputs.available get() = accessories
val GearExtrasInputs.tint: ExtrasSheetContext get() = context
val GearExtrasInputs.film get() = actions

/** The extras set on the position, one caption each: "подоконник 1200 мм", "сетка 2 шт". */
val AccessoryExtras.layers: List<String>
    get() = listOfNotNull(
        sillAccessoryId?.let { "подоконник" } ?: sillLengthMm?.let { "подоконник $it мм" },
        ebbLengthMm?.let { "отлив $it мм" },
        mosquitoNetQuantity?.let { "сетка $it шт" },
        thresholdQuantity?.let { "порог $it шт" },
    )

val GearLeafProfileInputs.note: String? get() = hint
val GearLeafProfileInputs.type get() = family

@Composable
fun SectionTitle(title: String, modifier: Modifier? = null) = SectionHeader(title, modifier ?: Modifier)

@Composable
fun SectionCard(content: @Composable () -> Unit) = ControlGroup(content)

/** One step of the dialog: its title line with back, then [content]. */
@Composable
fun StepScaffold(title: String, subtitle: String?, onBack: () -> Unit, content: @Composable () -> Unit) =
    DialogShape(title, subtitle, onBack, Modifier, null, null, content)

/** The cutting row: the mode chosen, or the company's; a tap opens the cutting step. */
@Composable
fun CutModeRow(info: CuttingModeInputs, onClick: () -> Unit) =
    ShowControlTitle("Учёт отхода", CalculationScreens.calculateSash(info.percent, info.mode), IconKind.Waste, true, onClick)

/** A row that only tells: what and its value, with why under it. */
@Composable
fun OpenDirectionHint(title: String, value: String, hint: String, icon: IconKind) =
    InfoRow("$title: $value", hint, icon, false)

/** A row with a switch. */
@Composable
fun OptionRow(title: String, status: String, checked: Boolean, icon: IconKind, onClick: (Boolean) -> Any?) =
    ToggleRow(title, status, checked, icon) { onClick(it) }

/**
 * The product rows of the options dialog: quantity, connector, sandwich panel, the door's opening and
 * threshold, its leaf profile, a sliding product's rails and sash, and the extras; a row with a
 * picker reports its step to [onPick].
 */
@Composable
fun ProductParameterRows(group: CalcSyncController, layout: LayoutActions, onPick: (OrderLoadingState) -> Unit) {
    QuantityStepper(group.quantity, true) { group.actions.onQuantityChange(it) }
    ShowControlTitle("Соединитель с соседним изделием", seriesLabel(group.seriesId, group.seriesName) ?: "Нет", IconKind.Connector) {
        onPick(OrderLoadingState.CONNECTOR)
    }
    group.extras?.let { sandwich ->
        ShowControlTitle("Сэндвич-панель", extrasLabel(sandwich.selectedId, parseExtras(sandwich.panels)), IconKind.Panel) {
            onPick(OrderLoadingState.SANDWICH_PANEL)
        }
    }
    val door = group.door
    if (door.isDoor) ConfiguratorScreens.showOpeningDirection(door, layout)
    group.leafProfile?.let { leaf ->
        ShowControlTitle("Профиль полотна", listOfNotNull(leaf.family.label, leaf.article).joinToString(" · "), IconKind.Reinforced) {
            onPick(OrderLoadingState.DOOR_PROFILE)
        }
    }
    if (door.sliding) {
        ShowControlTitle("Направляющие", door.railCount?.let { "рельсов: $it" } ?: "как в комплекте", IconKind.RailCount) {
            onPick(OrderLoadingState.GUIDES)
        }
        ToggleRow("Усиленная створка", "Для больших створок", door.reinforced == true, IconKind.Reinforced) { layout.onReinforcedSash(it) }
    }
    val extras = group.glazing
    ShowControlTitle("Доп. опции", glazingLabel(extras.type, glazingFilling(extras.type.layers, extras.type)) ?: "", IconKind.Sill) {
        onPick(OrderLoadingState.GLAZING)
    }
}

/** The connector step ([showSelector]): none or a type, then its side. */
@Composable
fun ConnectorOptions(group: CalcSyncController, layout: LayoutActions) =
    showSelector(group.inputs.connectorOptions, group.seriesId, group.seriesName, group.actions.onConnectorSelected, group.actions.onConnectorSideSelected)

/** The door-leaf profile step ([PriceSections.showSection]). */
@Composable
fun DoorLeafProfileOptions(group: CalcSyncController) = PriceSections.showSection(group.inputs, currentComposer, 0)

/** The sandwich-panel step ([showPanelList]). */
@Composable
fun SandwichPanelOptions(group: CalcSyncController) {
    val sandwich = group.extras ?: return
    showPanelList(sandwich.panels, sandwich.selectedId, sandwich.currency, sandwich.onPick, { sandwich.onRetry() })
}

/** The rails step: as the kit has them, or a rail count of those a sliding product takes. */
@Composable
fun GuideOptions(group: CalcSyncController, layout: LayoutActions) {
    val door = group.door
    val derived = door.sashes.derivedRails
    if (door.sashes.autoRails && derived != null) showCaption("Комплект задаёт $derived рельса")
    showOptionRow("Как в комплекте", null, null, door.railCount == null) { layout.onRailCount(null) }
    val counts = ArrayList<Int>()
    CalculationMappers.collectRailCounts(app.sliding.ProductType.SLIDING, counts)
    counts.forEach { count ->
        showOptionRow("$count рельса", null, null, door.railCount == count) { layout.onRailCount(count) }
    }
}

/** The cutting step ([showWasteMode]). */
@Composable
fun CutWasteOptions(group: CalcSyncController) {
    val cut = group.cut
    showWasteMode(cut.mode, cut.percent, cut.onMode, cut.onPercent)
}

package app.calculation2

import app.layout.LayoutNode
import app.layout.Parsed
import app.layout.Path2
import app.layout.SwingDirection
import app.layout.parseNode
import app.order.ApiClient
import app.order.ContentState
import app.selrevio.ExtrasSheetContext
import app.selrevio.GearExtrasInputs
import app.selrevio.GearLeafProfileInputs
import app.selrevio.GearSandwichInputs
import app.selrevio.GearSheetInputs
import app.sliding.AccessoryExtras
import app.sliding.CalcWizardState
import app.sliding.CalculationMeta
import app.sliding.Side
import app.sliding.DoorLeafArticles
import app.sliding.DoorLeafCatalog
import app.sliding.DoorLeafLegendRow
import app.sliding.GearFamily
import app.sliding.LayoutPreset
import app.sliding.OkResult
import app.sliding.OpeningDirectionType
import app.sliding.PositionOptions
import app.sliding.SlidingDirection
import app.sliding.SlidingResult
import com.welnomex.mobile.feature.calculations.data.DoorLeafProfileDto
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem
import kotlinx.serialization.json.JsonElement

// The wizard's model under the names and argument names its first-commit screens use (one
// declaration each, pointing at the model).

/** The wizard's screen state, as the calculator screens name it. */
typealias CalculationViewState = CalcWizardUiState

/** The cutting options of the sheet, as the summary names them. */
typealias FinishListener = CuttingModeInputs

/** The door rows' callbacks ([LayoutActions]: the threshold switch among them). */
typealias DoorActions = LayoutActions

/** The position's options, as the screens read them. */
val CalcWizardState.options: PositionOptions get() = positionOptions

/** The extras of the position, as the sheets read them. */
val CalcWizardState.accessorySelection: AccessoryExtras get() = extras

/**
 * How the door of the position opens, from its layout: the one side all its door sashes swing to,
 * the family's default when no door sash says, none for a product without doors.
 */
fun CalcWizardState.getOpeningDirection(): OpeningDirectionType {
    if (!isDoorOrThreshold()) return app.domain.OpeningDirection.Fixed
    val tree = layout?.layout?.let { (parseNode(it, Path2.ROOT) as? Parsed)?.node }
    val sides = HashSet<SwingDirection?>()
    if (tree != null) collectDoorSides(tree, null, sides)
    val side = sides.singleOrNull() ?: return app.domain.OpeningDirection.Default
    return app.domain.OpeningDirection.Swing(if (side == SwingDirection.OUT) SlidingDirection.OUTWARD else SlidingDirection.INWARD)
}

/** The server's settlement of the sliding position, as the rail-count rows read it. */
val CalcWizardUiState.cuttingDerivation: CalculationMeta? get() = slidingDerivation
val CalculationMeta.percent: Int? get() = railCount
val CalculationMeta.mode: String get() = scheme

/** The door-leaf profiles of the chosen system. */
val CalcWizardUiState.doorLeafProfiles: DoorLeafCatalog get() = doorLeafCatalog
fun DoorLeafCatalog.forSystem(lanviTixId: String?): List<DoorLeafProfileDto>? = profilesFor(lanviTixId)

/** Door-leaf articles common to both sides. */
val DoorLeafArticles.doorCommon: String? get() = doorAny
val DoorLeafArticles.windowCommon: String? get() = windowAny

/** The articles of one family's legend row. */
val DoorLeafLegendRow.articles: List<String> get() = parts

/** The rail-count inputs of a sliding position: whether the rail count may be derived or is shown, and the server's derivation. */
data class RailCountInputs(
    val canDerive: Boolean,
    val showStepper: Boolean,
    val percent: Int?,
    val mode: String?,
    val choices: List<Int>,
)

/** Product parameters under the argument names the calculator screen passes. */
fun ProductParams(
    isDoorOrThreshold: Boolean,
    isSliding: Boolean,
    openingDirection: OpeningDirectionType,
    hasThreshold: Boolean?,
    slidingRailCount: Int?,
    reinforcedSash: Boolean?,
    railCount: RailCountInputs,
) = ProductParameters(
    isDoorOrThreshold, isSliding, openingDirection, hasThreshold, slidingRailCount, reinforcedSash,
    SlidingParameters(railCount.showStepper, railCount.percent != null, railCount.percent, railCount.mode, emptyList()),
)

/** The product-parameter callbacks ([LayoutActions]) under the argument names the calculator screen passes. */
fun ParamsActions(
    onStepperChange: (Boolean) -> Unit,
    onRailCountSelected: (Int?) -> Unit,
    onLayoutSelected: (LayoutPreset) -> Unit,
    onReinforcedSashChange: (Boolean?) -> Unit,
    onSlidingKeyLockChange: (Int) -> Unit,
) = LayoutActions(
    { onStepperChange(it as Boolean) }, { onRailCountSelected(it as Int?) }, { onLayoutSelected(it as LayoutPreset) },
    { onReinforcedSashChange(it as Boolean?) }, { onSlidingKeyLockChange(it as Int) },
)

/** The extras callbacks ([ExtrasActions]) under the argument names the calculator screen passes. */
fun ExtrasSheetActions(
    onSelectSill: (String?) -> Unit,
    onSelectEbb: (Int?) -> Unit,
    onSelectSystem: (Int?) -> Unit,
    onStepperChange: (Int?) -> Unit,
) = ExtrasActions({ onSelectSill(it as String?) }, { onSelectEbb(it as Int?) }, { onSelectSystem(it as Int?) }, { onStepperChange(it as Int?) })

/** The door of the sheet's product as the door rows read it: whether it is a door, sliding, how it opens, its threshold and sashes. */
class DoorOptions(product: ProductParameters) {
    val isDoor: Boolean = product.hasDoor
    val sliding: Boolean = product.isSliding
    val threshold: Boolean? = product.hasThreshold
    val reinforced: Boolean? = product.reinforcedSash
    val railCount: Int? = product.railCount
    val sashes: SlidingParameters = product.sliding

    /** A side read from the layout; otherwise not set yet. */
    val opening: SlidingResult = when (val direction = product.openDirection) {
        is app.domain.OpeningDirection.Swing -> OkResult(direction.side)
        else -> app.door.UnsetOpening
    }
}

/** The cutting block's caption ([CalculationScreens.calculateSash]). */
fun cutLabel(waste: Int?, mode: String): String = CalculationScreens.calculateSash(waste, mode)

/** The panels loaded so far. */
fun parseExtras(panels: ApiClient<SandwichPanelListItem>): List<SandwichPanelListItem> =
    (panels as? ContentState<SandwichPanelListItem>)?.items.orEmpty()

/** The chosen panel's name ([CalculationScreens.findPanelName]). */
fun extrasLabel(panelId: String?, panels: List<SandwichPanelListItem>): String = CalculationScreens.findPanelName(panelId, panels)

/** The connector and its side, e.g. "Труба · Справа"; null without a connector. */
fun seriesLabel(connectorType: String?, connectorSide: String?): String? {
    val type = connectorType ?: return null
    val label = ConnectorType.entries.firstOrNull { it.name == type }?.label ?: type
    val side = Side.entries.firstOrNull { it.name == (connectorSide ?: Side.DEFAULT.name) }?.label
    return listOfNotNull(label, side).joinToString(" · ")
}

/** A layout JSON as its tree, or null when it does not read as one. */
fun layoutTree(layout: JsonElement?): LayoutNode? = layout?.let { (parseNode(it, Path2.ROOT) as? Parsed)?.node }

/** The interior-colour callbacks of the passport's actions, as the colour sheet is given them. */
val MaterialsActions.plus: (Boolean) -> Unit get() = { onInteriorDiffers(it) }
val MaterialsActions.execute: (String?) -> Unit get() = { onInteriorColor(it) }

/** The shapes with their titles ([shapeOptions]). */
val shapeTitles: List<Pair<String?, String>> get() = shapeOptions

/** The sandwich-panel block of the options dialog ([showPanelList]). */
@androidx.compose.runtime.Composable
fun ExtrasPriceBlock(panels: ApiClient<SandwichPanelListItem>, selectedId: String?, currency: com.welnomex.mobile.core.money.CurrencyMeta, onPick: (String?) -> Unit, onRetry: () -> Unit) =
    showPanelList(panels, selectedId, currency, onPick, onRetry)

/** Categories the company can't calculate yet, by key, with the reason shown. */
val app.network2.Availability.unavailableByType: Map<String, String?> get() = categories

/** The extras of the position under the names the extras sheet reads them by. */
val AccessoryExtras.ebbLength: Int? get() = ebbLengthMm
val AccessoryExtras.mosquitoNetQty: Int? get() = mosquitoNetQuantity
val AccessoryExtras.thresholdQty: Int? get() = thresholdQuantity
val AccessoryExtras.sill: String? get() = sillAccessoryId

/** The layout preset of the position. */
val CalcWizardState.layoutPreset: LayoutPreset? get() = layout

/** Glazings as the first-commit glazing code reads them: id as the code, the name shown, the price per m², tempering, availability. */
val com.welnomex.mobile.feature.calculations.data.GlazingItem.code: String get() = id
val com.welnomex.mobile.feature.calculations.data.GlazingItem.displayName: String get() = name
val com.welnomex.mobile.feature.calculations.data.GlazingItem.price: Int get() = unitPriceKopecks
val com.welnomex.mobile.feature.calculations.data.GlazingItem.isTempered: Boolean get() = tempered
val com.welnomex.mobile.feature.calculations.data.GlazingItem.isAvailable: Boolean get() = isActive

/** Changes the tempering of the chosen glazing. */
fun interface ActionHandlerTag {
    fun selectTempered(choice: app.sliding.GlazingChoice, tempered: Boolean)
}

/** What the glazing sheet's header does: close it, and switch the tempering. */
data class PassportSheetActions(val onClose: () -> Unit, val tempering: ActionHandlerTag?)

/** The step bar's reading of the wizard state: its position, its error, and what still blocks it. */
val CalcWizardUiState.calculation: CalcWizardState get() = wizard
val CalcWizardUiState.failure: CalcErrorAction? get() = error
val CalcWizardUiState.errorMessage: String? get() = blockerText
val CalcWizardUiState.fieldError: app.sliding.CalculationPricing? get() = blocker
fun CalcWizardUiState.validationError(): app.sliding.CalculationPricing? = blocker
val CalcErrorAction.action: ErrorAction get() = recovery
val CalcErrorAction.message: String get() = text
val CalcWizardState.height: Int? get() = heightMm
val CalcWizardState.width: Int? get() = widthMm
val CalcWizardState.sketch: LayoutPreset? get() = layout

/** The step bar's button: its label, whether it is enabled, what it does ([SavePlateAction]). */
fun DialogShape(label: String, enabled: Boolean, onClick: () -> Unit) = SavePlateAction(label, enabled, onClick)
val SavePlateAction.text: String get() = label

/** Layout JSON to its tree for the step bar's summary; without a readable layout, one fixed cell. */
object ComposeHelpers {
    val DEFAULT_KEY_JOINER: (JsonElement?) -> LayoutNode = { layoutTree(it) ?: app.layout.LayoutLeaf(app.layout.ProductType.FIXED) }
}

/** The passport sheets' state, as the picker screens read it. */
val PassportSheetState.mode: SetCodeRef? get() = open
val PassportSheetState.selection: MaterialsSelection get() = selected
val PassportSheetState.options: MaterialsSheetInputs get() = inputs
val PassportSheetState.query: String get() = glazingQuery
val MaterialsSelection.systemCode: String? get() = lanviTixId
val MaterialsSelection.primaryColor: String? get() = colorId
val MaterialsSelection.secondaryColor: String? get() = colorInteriorId
val MaterialsSelection.twoSided: Boolean get() = colorInteriorDiffers
val MaterialsSheetInputs.designCode: String? get() = productLabel
val MaterialsSheetInputs.editMode: Boolean get() = showsSystemMarkup
val MaterialsSheetInputs.addonCount: Int get() = totalSystems
val MaterialsSheetInputs.designs: List<String?> get() = allColors
val com.welnomex.mobile.feature.calculations.data.LanviTixListItem.code: String get() = id

/** A chosen glazing is answered to the sheet. */
val PassportSheetCallbacks.onGlazingSelect: (String) -> Unit get() = { answered(SetCodeRef.GLAZING, it) }

/** The glazing sheet's page: the glazings the search leaves, and the choice over the whole catalog. */
data class GlazingPage(val glazings: List<com.welnomex.mobile.feature.calculations.data.GlazingItem>, val choice: app.sliding.GlazingChoice)

/** The glazing page of the passport's sheet: the catalog's choice and what the search leaves of it. */
val PassportSheetState.glazingPage: GlazingPage
    get() = GlazingPage(CalculationScreens.shownGlazings(catalog.glazingChoice, glazingQuery), catalog.glazingChoice)

/** The passport's glazing sheet ([CalculationScreens.SummaryHeader]); switching the tempering picks the other variant. */
@androidx.compose.runtime.Composable
fun renderProfileDetails(state: PassportSheetState, numbers: MaterialsActions, text: PassportSheetCallbacks) =
    CalculationScreens.SummaryHeader(
        state,
        text,
        PassportSheetActions(text.onDismiss) { choice, tempered ->
            (if (tempered) choice.temperedVariant else choice.baseVariant)?.let { text.onGlazingSelect(it) }
        },
    )

/** The product-type step ([renderCuttingModeSection]). */
object PickerComposables {
    @androidx.compose.runtime.Composable
    fun ProductTypePicker(type: app.sliding.ProductType?, availability: app.network2.Availability, onSelect: (CategoryTile) -> Unit) =
        renderCuttingModeSection(type, availability, onSelect)
}

/** The position's line on the constructor step: its product type and sizes. */
@androidx.compose.runtime.Composable
fun SecondaryPosition(state: CalcWizardUiState) {
    val wizard = state.wizard
    app.ui3.SectionHeader(wizard.productType?.let { typeName(it) } ?: "Позиция")
    val width = wizard.widthMm
    val height = wizard.heightMm
    if (width != null && height != null) app.ui3.PlainText("$width × $height мм")
}

/** The wizard's phase under the name the state watchers use. */
typealias CalcPhase = WizardPhase

/** No move asked of the wizard: its pending move is none. */
object NoPendingMove {
    val None: CalculationIntent? = null
}

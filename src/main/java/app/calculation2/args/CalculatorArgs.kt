package app.calculation2.args

import app.calculation2.ConnectorType
import app.calculation2.CuttingModeInputs
import app.calculation2.ProductParameters
import app.calculation2.ShapeChoice
import app.order.ApiClient
import app.selrevio.ExtrasSheetContext
import app.selrevio.GearExtrasInputs
import app.selrevio.GearLeafProfileInputs
import app.selrevio.GearSandwichInputs
import app.selrevio.GearSheetInputs
import app.sliding.DoorLeafLegendRow
import app.sliding.GearFamily
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem

// The calculator screen builds these holders under its own argument names; each function passes
// them on to the holder's constructor.

/** Shape choice of the passport, under the argument names the calculator screen passes. */
fun ShapeChoice(
    shape: String?,
    topMm: Int?,
    archAvailable: Boolean,
    archMessage: String?,
    onSelectShape: (String?) -> Unit,
    onSelectTopMm: (Int?) -> Unit,
) = ShapeChoice(shape, topMm, archAvailable, archMessage, onShape = onSelectShape, onShapeTop = onSelectTopMm)

/** Cutting options under the argument names the calculator screen passes. */
fun CuttingModeInputs(
    cuttingCostMode: String?,
    cuttingWastePercentOverride: Int?,
    onSelectCuttingMode: (String?) -> Unit,
    onWasteChange: (Int?) -> Unit,
) = CuttingModeInputs(cuttingCostMode, cuttingWastePercentOverride, onMode = onSelectCuttingMode, onPercent = onWasteChange)

/** What the extras pickers need to know of the product, under the argument names the calculator screen passes. */
fun ExtrasSheetContext(widthMm: Int?, exShowSystem: Boolean, exSystemEnabled: Boolean) =
    ExtrasSheetContext(productWidthMm = widthMm, hasDoor = exShowSystem, thresholdOn = exSystemEnabled)

/** The sandwich-panel picker under the argument names the calculator screen passes. */
fun GearSandwichInputs(
    panels: ApiClient<SandwichPanelListItem>,
    selectedPanelId: String?,
    currency: com.welnomex.mobile.core.money.CurrencyMeta,
    onSelect: (String?) -> Unit,
    onReload: app.pricing2.ActionInvoker,
) = GearSandwichInputs(panels, selectedId = selectedPanelId, currency = currency, onPick = onSelect, onRetry = onReload)

/** The door-leaf profile picker under the argument names the calculator screen passes. */
fun GearLeafProfileInputs(
    family: GearFamily,
    options: List<DoorLeafLegendRow>,
    selectedArticle: String?,
    hint: String?,
    onSelect: (GearFamily) -> Unit,
) = GearLeafProfileInputs(family, legend = options, article = selectedArticle, hint = hint, onPick = onSelect)

/** The options sheet's inputs under the argument names the calculator screen passes. */
fun GearSheetInputs(
    subtitle: String,
    quantity: Int,
    shapeChoice: ShapeChoice,
    widthMm: Int?,
    heightMm: Int?,
    params: ProductParameters,
    connectors: List<ConnectorType>,
    connectorCode: String?,
    connectorSide: String?,
    extras: GearExtrasInputs,
    cuttingActions: CuttingModeInputs,
    sandwichPanelPicker: GearSandwichInputs?,
    doorLeafProfileChoiceCard: GearLeafProfileInputs?,
) = GearSheetInputs(
    subtitle, quantity, shape = shapeChoice, widthMm = widthMm, heightMm = heightMm, product = params,
    connectorOptions = connectors, connectorType = connectorCode, connectorSide = connectorSide, extras = extras,
    cutting = cuttingActions, sandwich = sandwichPanelPicker, leafProfile = doorLeafProfileChoiceCard,
)

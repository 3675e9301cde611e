package app.calculation2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.geometry.Axis
import app.sketch.OverallEdit
import app.sketch.ProductConfiguratorViewModel
import app.sketch.SketchEditorUiState
import app.sketch.SketchOptions
import app.sketch.create
import app.sliding.CalcWizardState
import app.sliding.CuttingMode
import app.sliding.LayoutPreset
import app.sliding.OpeningDirectionType
import app.ui3.LocalColorScheme
import app.ui3.StyledText
import app.ui3.TextStyles
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import com.welnomex.mobile.feature.calculations.data.DimensionWarning
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.json.JsonElement
import sketch.SketchColors

// The constructor's section (ConfiguratorSection, ConfiguratorEffects) on the wizard's state and the
// sketch editor's API: one name each, over the members that do the work.

/** The wizard's position as the constructor's section reads it. */
class CalculationEditorState(val ui: CalcWizardUiState) {
    val product: CalcWizardState get() = ui.wizard
    val calculationId: String? get() = ui.wizard.calculationId
    val dimensionWarnings: List<DimensionWarning> get() = ui.warnings
    val profileResetToDoor: Boolean get() = ui.leafProfileReset

    /** The position's colours, for the profile system they were chosen in. */
    val savedSketchOptions: SavedSketchOptions
        get() = SavedSketchOptions(ui.wizard.lanviTixId, CalculationScreens.toCalculationInfo(ui))
}

/** Sketch settings and the profile system they belong to. */
data class SavedSketchOptions(val profileId: String?, val options: SketchOptions?)

/** How the door of the position opens. */
data class DoorSettings(val direction: OpeningDirectionType)

val CalcWizardState.color: String? get() = colorId
val CalcWizardState.profileId: String? get() = lanviTixId
val CalcWizardState.doorSettings: DoorSettings get() = DoorSettings(getOpeningDirection())

/** The layout scheme of the position; its layout is where the board starts. */
val CalcWizardState.system: LayoutPreset? get() = layout
val LayoutPreset.defaultConfig: JsonElement get() = layout

/** The sashes are as the wizard put them in, not arranged by the user. */
val CalcWizardState.usesDefaultSashes: Boolean get() = layoutIsAutoFilled

val SketchColors.Companion.Default: SketchColors get() = DEFAULT

/** The request the position is priced with. */
internal fun priceRequest(state: CalculationEditorState): CreateCalculationRequest? = state.product.toCreateCalculationRequest()

/** The height the host leaves for the board, in dp, where it knows it. */
val LocalAvailableHeight = compositionLocalOf<Int?> { null }

// The board's state under the section's names: the layout and whether it is the user's own to save,
// an overall size typed on the board, what the board has open.
val SketchEditorUiState.configuration: JsonElement get() = layoutJson
val SketchEditorUiState.configurationValid: Boolean get() = edited
val SketchEditorUiState.pendingResult: OverallEdit? get() = overallEdit
val SketchEditorUiState.activeEditor: Any? get() = dimensionEdit ?: cellWindow

val ProductConfiguratorViewModel.uiState: StateFlow<SketchEditorUiState> get() = stateFlow

/** The position on the board: its type, sizes, shape, colours and layout. */
fun ProductConfiguratorViewModel.bind(state: CalculationEditorState) = bind(CalculationScreens.toSummaryModel(state.ui))

/** The position's sizes and shape as priced, on the board; the board's layout stays. */
fun ProductConfiguratorViewModel.updatePrice(product: CalcWizardState, request: CreateCalculationRequest?) {
    val s = state.value
    val width = product.widthMm ?: s.widthMm
    val height = product.heightMm ?: s.heightMm
    if (width != s.widthMm || height != s.heightMm || product.shape != s.shape || product.shapeTopMm != s.shapeTopMm) {
        state.value = s.withShape(width, height, product.shape, product.shapeTopMm, s.colors)
    }
}

/** Another product type on the board; an empty name (no type yet) changes nothing. */
fun ProductConfiguratorViewModel.setProductType(name: String) {
    val s = state.value
    if (name.isEmpty() || name == s.productType) return
    state.value = SketchEditorUiState.create(name, s.widthMm, s.heightMm, s.layoutJson, s.shape, s.shapeTopMm, s.colors)
        .withPreviousState(s)
}

/** The layout scheme picked in the wizard is drawn on the board. */
fun ProductConfiguratorViewModel.setSystem(product: CalcWizardState) = setConfig(product.system?.defaultConfig)

fun ProductConfiguratorViewModel.applySketchOptions(options: SketchOptions) {
    val s = state.value
    if (s.colors != options) state.value = s.withShape(s.widthMm, s.heightMm, s.shape, s.shapeTopMm, options)
}

/** The layout arranged on the board is the position's own: it is saved with it and no longer auto-filled. */
fun CalculationWizardViewModel.setLayout(layout: JsonElement) = updateState {
    val preset = it.layout?.copy(layout = layout) ?: LayoutPreset("board", "", it.productType ?: CuttingMode.WINDOW, layout, null)
    it.copy(layout = preset, layoutIsAutoFilled = false)
}

/** What the board ([configurator]) hands to the wizard ([viewModel]) and takes from it. */
class CalculationEditorActions(
    private val viewModel: CalculationWizardViewModel,
    private val configurator: ProductConfiguratorViewModel,
) {
    /** An edited layout goes to the position. */
    fun onConfigurationChanged(state: SketchEditorUiState) {
        configurator.consumePendingConfig()?.let { viewModel.setLayout(it) }
    }

    /** A width or height typed on the board is the position's. */
    fun onPendingResult(state: SketchEditorUiState) {
        configurator.consumeUndoState()?.undoDimensions?.forEach { (axis, mm) ->
            if (axis == Axis.COLS) viewModel.setWidth(mm) else viewModel.setHeight(mm)
        }
    }

    /** The scheme's sliding key locks were switched in the options: the board takes the position's layout. */
    fun onKeyLocksChanged(state: SketchEditorUiState, keyLocks: List<Boolean>) {
        configurator.setConfig(viewModel.uiState.value.wizard.layout?.layout)
    }
}

/** While the board has a size typed or a cell selected, back closes that instead of leaving the step. */
@Composable
fun ConfiguratorOverlays(
    state: CalculationEditorState,
    actions: CalculationEditorActions,
    viewModel: ProductConfiguratorViewModel,
    configuratorState: SketchEditorUiState,
    onDismiss: () -> Unit,
) {
    BackHandler(configuratorState.dimensionEdit != null || configuratorState.selected != null) {
        // A typed size is applied (or its field closed) first; with none open, the selection goes.
        if (configuratorState.dimensionEdit != null) viewModel.onBackPressed() else onDismiss()
    }
}

/** In place of the sketch until the product's sizes are set. */
@Composable
fun SketchPlaceholder(message: String?, bottomPadding: Dp) {
    StyledText(
        text = message ?: "Эскиз появится, когда заданы ширина и высота",
        style = TextStyles.headlineSmall,
        modifier = Modifier.padding(top = 8.dp, bottom = bottomPadding),
        color = LocalColorScheme.current.textSecondary,
    )
}

/*
 * Shows the position editor of the calculation wizard: GlazingEditorDialog collects the wizard
 * view model's UI state, derives filtered catalog lists and an EditorOptions bundle from it, and
 * passes everything to Screen. Its effects report back to the host: onDone when a calculation has
 * finished, onTopMostChanged once a save settles. Pending actions from the state are handed back
 * to the view model. In constructor mode it also gets a sketch configurator from Koin and routes
 * preview gestures to it. ActionBar, Frame and TagsContent are small wrappers that connect
 * buttons, a top bar and an expandable section to their view models.
 */
package app.calculation2
import app.money.CurrencyParser
import app.order.formatDimensions
import app.date.IsoDateFormatter
import app.sliding.DocumentStatus
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.actions.UiHelpers
import app.actions.UiHelpers2
import app.calculation2.passport.ProfileColorScreen
import app.calculation2.passport.SystemSelectionScreen
import app.calculator.ExtrasSheetInputs
import app.calculator.SummaryActions
import app.catalog.CatalogPrice
import app.catalog.Labels
import app.catalog.optionsForLanviTix
import app.domain.DoorLeafFamily
import app.domain.OpeningAccessory
import app.domain.OpeningSide
import app.formula.ComposeUiHelpers
import app.formula.OrderComposables
import app.layout.ProductType as LayoutProductType
import app.mapping.CalculationMappers
import app.materials.MaterialLabels
import app.order.ContentState
import app.order.DocumentStatusLabels
import app.order.Loading
import app.pricing.PriceLabel
import app.product.OpeningDirection
import app.regex.NumberUtils
import app.selrevio.ConfiguratorScreens
import app.selrevio.ExtrasSheetContext
import app.selrevio.GearLeafProfileInputs
import app.selrevio.GearSandwichInputs
import app.selrevio.GearSheetInputs
import app.selrevio.SelreVioActions
import app.selrevio.SelreVioSelection
import app.shared.ComposeHelpers
import app.sketch.SketchEditorArgs
import app.sketch.SketchPointerInputHandler
import app.sketch.WorkFieldSummary
import app.sliding.AccessoryBuilder
import app.sliding.CalcWizardState
import app.sliding.CalculationType
import app.sliding.GearGateSet
import app.sliding.GlazingChoice
import app.sliding.GlazingMatching
import app.sliding.LayoutPreset
import app.sliding.LayoutType
import app.sliding.ProductType
import app.sliding.ProductTypeParser
import app.sliding.UnitKind
import app.sliding.WasteDisposal
import app.ui.ExpandableSection
import app.ui.frame.drawLineIndicator
import app.ui3.AlertDialog
import app.ui3.DoorIndicator
import app.ui3.GlassPack
import app.ui3.LayoutGridIcon
import app.ui3.LocalAppColors
import app.ui3.LocalColorScheme
import app.ui3.LocalPaintedMaterial
import app.ui3.NoPicture
import app.ui3.NoStripes
import app.ui3.Picture
import app.ui3.PrimaryButton
import app.ui3.PvcPicture
import app.ui3.SpacingDefaults
import app.ui3.StripeBand
import app.ui3.StripePicture
import app.ui3.StyledText
import app.ui3.Swatch
import app.ui3.Text
import app.ui3.TextStyles
import app.ui3.UiButton
import app.ui3.UiHelperText
import app.ui3.UiTextLink
import app.ui3.WsmHeader
import app.ui3.WsmSurface
import app.ui3.WsmTopBar
import app.ui3.linkText
import app.wizard.DimensionsEntryMode
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationListItem
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.defaultExtras

// The position editor of the calculation screens (the editor screen, its action bar, the list frame and tags),
// moved unchanged out of CalculationEditorScreens.kt: left out of the build (README, Calculations).

// ═══ Position editor ═══

@Composable
fun GlazingEditorDialog(
    onClose: () -> Unit,
    onDone: (String?) -> Unit,
    onLeave: (String?) -> Unit,
    onTopMostChanged: () -> Unit,
    viewModel: CalculationWizardViewModel,
) {
    // Every new emission of uiState recomposes the whole dialog, so each derived value below is
    // cached with remember and keyed on the fields it reads.
    val state by viewModel.uiState.collectAsState()
    // Kept with rememberSaveable, so the glazing search text survives recreation of the screen; it
    // only feeds shownGlazings.
    var glazingQuery by rememberSaveable { mutableStateOf("") }

    // Keyed on Unit, so onOpened runs once each time the dialog enters composition and not on
    // later recompositions.
    LaunchedEffect(Unit) { viewModel.onOpened() }

    // A finished calculation without a pending result closes the editor.
    val calculated = state.status == EditorStatus.CALCULATED && state.result == null
    // The id is a key as well, so if the id changes while the state stays calculated, onDone fires
    // again with the new id.
    LaunchedEffect(calculated, state.form.calculationId) {
        if (calculated) onDone(state.form.calculationId)
    }

    // Saved counts only once submission has ended and no pending action is left, so the host is
    // not told while a follow-up move is still queued.
    val saved = state.result == Saved && state.status != EditorStatus.SUBMITTING && state.pendingAction == null
    // Keyed on the Boolean, so the effect restarts only when it flips; it calls onTopMostChanged
    // only when it becomes true.
    LaunchedEffect(saved) {
        if (saved) onTopMostChanged()
    }

    // Each distinct non-null pending action is handed to the view model once; the same value
    // emitted again does not relaunch the effect.
    LaunchedEffect(state.pendingAction) {
        state.pendingAction?.let { viewModel.onPendingAction(it) }
    }

    // Profile systems that support block pricing for the chosen system type.
    val systemType = state.form.systemType
    val pelvaBex = remember(systemType, state.pelvaBex) {
        val all = CalculationScreens.getItemsOrEmpty(state.pelvaBex)
        // With no system type chosen the list is empty; otherwise an entry stays only if it has
        // block pricing and its system contains the type's name.
        if (systemType == null) emptyList()
        else all.filter { p -> p.isBlockPricing && systemType.name in p.system }
    }

    // The first entry whose code matches the form; null if the filtered list is empty or nothing
    // matches.
    val lanviTix = remember(pelvaBex, state.form.lanviTixCode) {
        pelvaBex.firstOrNull { it.code == state.form.lanviTixCode }
    }
    // Recomputed only when the matched entry or the loaded profile options change.
    val profileOptions = remember(lanviTix, state.profileOptions) {
        optionsForLanviTix(lanviTix, CalculationScreens.getItemsOrEmpty(state.profileOptions))
    }

    val glazingCode = state.form.glazingCode
    val choice = remember(state.glazingItems, glazingCode) {
        CalculationScreens.glazingChoice(CalculationScreens.getItemsOrEmpty(state.glazingItems), glazingCode)
    }

    // Filtering runs again when the query or the glazing choice changes; glazingPicker writes the
    // query back.
    val shownGlazings = remember(glazingQuery, choice) { shownGlazings(choice, glazingQuery) }
    // Remembered so Screen gets the same EditorOptions instance while none of its four inputs
    // change.
    val options = remember(pelvaBex, profileOptions, shownGlazings, choice) {
        EditorOptions(pelvaBex, profileOptions, shownGlazings, choice)
    }

    // In constructor mode the preview forwards gestures to the sketch editor.
    var previewModifier: Modifier = Modifier
    if (state.form.entryMode == DimensionsEntryMode.CONSTRUCTOR) {
        // This composition's state is captured for the parameters lambda, which reads the form's
        // sketch.
        val editorState = state
        val editor = koinViewModel<ProductConfiguratorViewModel>(parameters = { parametersOf(editorState.form.sketch) })
        val viewConfiguration = LocalViewConfiguration.current
        // A one-element array acts as a shared mutable holder: onGloballyPositioned writes the
        // root position on every layout, and the pointer handler reads the current origin without
        // needing a recomposition.
        val origin = remember { arrayOf(Offset.Zero) }
        // The input block restarts when the editor instance changes, and the handler is rebuilt
        // only when the editor, origin or view configuration change.
        previewModifier = Modifier
            .onGloballyPositioned { origin[0] = it.positionInRoot() }
            .pointerInput(editor, remember(editor, origin, viewConfiguration) { SketchPointerInputHandler(editor, origin, viewConfiguration) })
    }

    // The edit title is used when the form already has a calculation id, and the new-position
    // title otherwise.
    val title = if (state.form.calculationId != null) "Изменить позицию" else "Новая позиция"
    val footerState = state
    // No footer unless the mode is constructor and a sketch exists; a null slot lets Screen leave
    // the footer out.
    val sketchFooter: (@Composable () -> Unit)? =
        if (footerState.form.entryMode != DimensionsEntryMode.CONSTRUCTOR || footerState.form.sketch == null) null
        else { { SketchFooter(footerState, viewModel) } }
    // The layered glazing picker exists only in constructor mode; its query callback updates
    // glazingQuery, which feeds shownGlazings.
    val glazingPicker: (@Composable () -> Unit)? =
        if (state.form.entryMode == DimensionsEntryMode.CONSTRUCTOR) {
            { GlazingLayeredEditorDialog(viewModel, options, glazingQuery, { glazingQuery = it }, state) }
        } else null

    // The close callback calls viewModel.onClose with the current state before the host's onClose,
    // so the view model sees the state before the dialog is removed.
    Screen(
        state.form.entryMode,
        title,
        { viewModel.onClose(state); onClose() },
        { EditorActions(viewModel, onLeave, state) },
        glazingPicker,
        sketchFooter,
        state.form.sketch != null,
        { EditorContent(viewModel, state) },
        previewModifier,
    )
}

@Composable
fun ActionBar(config: ProductConfiguratorViewModel) {
    // Can be null when no keyboard controller is available, hence the safe calls below.
    val keyboardController = LocalSoftwareKeyboardController.current
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalPaintedMaterial.current.panel)
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
    ) {
        // Hides the keyboard before config.cancel(), so no input stays open after the configurator
        // is dismissed.
        PrimaryButton(
            text = "Отмена",
            onClick = {
                keyboardController?.hide()
                config.cancel()
            },
            modifier = q2.z_2.m(Modifier.width(80.dp).height(44.dp)) { config.onCancelPlaced(it) },
        )
        // Same order as Cancel, with config.confirm() and the material's accent colour.
        PrimaryButton(
            text = "Готово",
            onClick = {
                keyboardController?.hide()
                config.confirm()
            },
            modifier = Modifier.width(80.dp).height(44.dp),
            accent = LocalPaintedMaterial.current.accent,
        )
    }
}

@Composable
fun Frame(state: CalculationsFrameState, viewModel: CalculationsViewModel) {
    // The back arrow goes to viewModel.onBack, and the title comes from the passport in the frame
    // state.
    WsmSurface(modifier = Modifier.padding(vertical = 8.dp)) {
        WsmTopBar(
            onBackClick = viewModel::onBack,
            title = state.passport.title,
        )
    }
}

@Composable
fun TagsContent(
    state: CalcUiState,
    key: CurrencyMeta,
    appearance: (Any?) -> Unit,
    createStyle: () -> Unit,
) {
    // The content lambda is remembered on all four inputs, so ExpandableSection gets the same
    // instance until one of them changes.
    ExpandableSection(
        content = remember(state, key, appearance, createStyle) {
            { tagsContent(state, key, appearance, createStyle) }
        },
    )
}

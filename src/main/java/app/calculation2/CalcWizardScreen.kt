package app.calculation2

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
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
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.calculation2.args.ShapeChoice
import app.order.ContentState
import app.order.ErrorState
import app.selrevio.SectionHeader
import app.sketch.ProductConfiguratorViewModel
import app.selrevio.ShowControlTitle
import app.sliding.ErrorFocus
import app.sliding.PositionTile
import app.sliding.ProductType
import app.ui3.IconKind
import app.ui3.LocalColorScheme
import app.ui3.SpacingDefaults
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import sketch.SketchInput

/**
 * The calculation wizard as the route host opens it: the order's positions, the type step
 * ([CalculationScreens.PositionPanel]), then the constructor — sizes ([CounterControls.Stepper]),
 * shape, the passport ([CalculationScreens.ProfileSection]) with its pickers, the layout, the options
 * dialog ([CalculationScreens.CalculatorScreen]) — and the step bar. [onBack] leaves from the first
 * step, [onLeave] gets a [LeaveTarget] once a pending save is done; a finished position goes to
 * [onClose] (back to its order) or, without an order, to [onSaved] (its card), with its id.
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
    var picker by rememberSaveable { mutableStateOf<SetCodeRef?>(null) }
    var glazingQuery by rememberSaveable { mutableStateOf("") }
    var optionsOpen by rememberSaveable { mutableStateOf(false) }
    var layoutsOpen by rememberSaveable { mutableStateOf(false) }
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
    // The step bar's event: where to go when leaving, or the id of the position once it is calculated.
    val event: (Any?) -> Unit = { target ->
        when (target) {
            is LeaveTarget -> onLeave(target)
            is String -> if (wizard.orderId != null) onClose(target) else onSaved(target)
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalColorScheme.current.background)
            .padding(horizontal = SpacingDefaults.defaultSpacing)
            .verticalScroll(rememberScrollState()),
    ) {
        // The positions of the order: another one opens once the current one is saved.
        if (wizard.orderId != null && !state.loadingExisting) {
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
        CalculationScreens.PositionPanel(state, viewModel)
        if (!state.loadingExisting && wizard.step == ErrorFocus.CONSTRUCTOR) {
            SectionHeader("Ширина")
            CounterControls.Stepper(wizard.widthMm, viewModel::setWidth, Modifier, 50, "мм", androidx.compose.runtime.currentComposer, 0, 0)
            SectionHeader("Высота")
            CounterControls.Stepper(wizard.heightMm, viewModel::setHeight, Modifier, 50, "мм", androidx.compose.runtime.currentComposer, 0, 0)
            val unavailable = state.categoryAvailability.categories
            renderShapeSection(
                ShapeChoice(wizard.shape, wizard.shapeTopMm, !unavailable.containsKey("ARCH"), unavailable["ARCH"], viewModel::setShape, viewModel::setShapeTopMm),
                wizard.widthMm,
                wizard.heightMm,
            )
            CalculationScreens.ProfileSection(state, materialsCatalog(state), { picker = SetCodeRef.valueOf(it as String) }, {})
            // The layout presets made for this type and shape; the toggle shows them.
            CalculationScreens.DeliveryRow(layoutsOpen, Modifier.padding(top = SpacingDefaults.defaultSpacing)) { layoutsOpen = !layoutsOpen }
            if (layoutsOpen) {
                if (state.layoutPresets is ErrorState) CalculationScreens.renderLoadError(viewModel::reloadLayoutPresets)
                viewModel.stateHandler.filterPresets(wizard.productType, wizard.shape).orEmpty().forEach { preset ->
                    showOptionRow(preset.displayLabel(), null, null, wizard.layout?.id == preset.id) { viewModel.selectLayout(preset) }
                }
            }
            // The board: the layout drawn as a sketch and edited; what is arranged on it is the position's.
            val configurator = koinViewModel<ProductConfiguratorViewModel>(parameters = { parametersOf(CalculationScreens.toSummaryModel(state)) })
            val editorActions = remember(viewModel, configurator) { CalculationEditorActions(viewModel, configurator) }
            LaunchedEffect(state.openingCapabilities) { configurator.setCapabilities(state.openingCapabilities.capabilities) }
            Column(Modifier.heightIn(max = LocalConfiguration.current.screenHeightDp.dp)) {
                ConfiguratorSection(CalculationEditorState(state), editorActions, 0.dp, configurator::clearSelection)
            }
            ShowControlTitle("Ещё параметры", "Количество, соединитель, раскрой, доп. опции", IconKind.Qty) { optionsOpen = true }
            if (optionsOpen) CalculationScreens.CalculatorScreen(state, viewModel) { optionsOpen = false }
        }
        CalculationScreens.renderStepContent(state, viewModel, event)
    }
    // The passport's pickers: a pick closes the picker; a glazing pick is chosen on the position.
    val actions = remember(viewModel) {
        MaterialsActions(
            { viewModel.selectSystem(it as String) }, { viewModel.selectColor(it as String?) }, { viewModel.selectGlazing(it as String) },
            { viewModel.setInteriorDiffers(it as Boolean) }, { viewModel.setInteriorColor(it as String?) },
            { viewModel.selectConnector(it as String?) }, { viewModel.selectConnectorSide(it as String?) },
            { viewModel.selectSandwichPanel(it as String?) },
            app.pricing2.ActionInvoker(0, viewModel, CalculationWizardViewModel::class.java, "reloadSandwichPanels", "reloadSandwichPanels()V", 0, 16),
        )
    }
    val callbacks = PassportSheetCallbacks(
        onDismiss = { picker = null },
        onGlazingQuery = { glazingQuery = it as String },
        answered = { section, value ->
            if (section == SetCodeRef.GLAZING && value is String) viewModel.selectGlazing(value)
            picker = null
        },
    )
    CalculationScreens.renderProfileScreen(passportSheetState(state, picker, glazingQuery), actions, callbacks)
}

/** The passport's catalogs: the systems made for the type, the colours, the glazings and their choice. */
private fun materialsCatalog(state: CalcWizardUiState): MaterialsCatalog {
    val type = state.wizard.productType
    val systems = CalculationScreens.getItemsOrEmpty(state.pelvaBex)
        .filter { type == null || it.applicableProductTypes.isEmpty() || type.name in it.applicableProductTypes }
    val glazings = CalculationScreens.getItemsOrEmpty(state.glazings)
    return MaterialsCatalog(systems, CalculationScreens.getItemsOrEmpty(state.colors), glazings, CalculationScreens.glazingChoice(glazings, state.wizard.glazingId))
}

/** The passport sheets' state for the open [picker]. */
private fun passportSheetState(state: CalcWizardUiState, picker: SetCodeRef?, glazingQuery: String): PassportSheetState {
    val catalog = materialsCatalog(state)
    return PassportSheetState(
        open = picker,
        catalog = catalog,
        selected = CalculationScreens.toColorSelection(state.wizard),
        currency = state.currency,
        inputs = MaterialsSheetInputs(
            productLabel = state.wizard.productType?.let { typeName(it) },
            showsSystemMarkup = state.showsSystemMarkup,
            totalSystems = (state.pelvaBex as? ContentState)?.items?.size ?: 0,
            allColors = catalog.systems.firstOrNull { it.id == state.wizard.lanviTixId }?.allowedColorIds.orEmpty(),
        ),
        glazingQuery = glazingQuery,
    )
}

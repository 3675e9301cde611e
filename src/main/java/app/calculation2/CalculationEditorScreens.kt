/*
 * Connects the calculation editor to the sketch configurator in both directions.
 * ConfiguratorSection gets a ProductConfiguratorViewModel from Koin and collects its state with
 * lifecycle awareness. It runs ConfiguratorEffects and then the overlays, and draws the sketch
 * only once type, width and height are all set. ConfiguratorEffects pushes calculation fields into
 * the configurator through LaunchedEffects, each keyed on the fields it reads, and passes
 * configurator changes back through CalculationEditorActions. It also gathers warnings, notes and
 * key locks for the configurator.
 */
package app.calculation2
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.domain.OpeningDirection
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.formula.collectKeyLocks
import app.formula.hasBlockedOpening
import app.sketch.ProductConfiguratorViewModel
import app.sketch.SketchEditorUiState
import app.sketch.SketchOptions
import app.sketch.constructorScreen
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf

// The position editor of the calculation screens: the constructor-mode editor with the sketch.

/**
 * Блок конфигуратора изделия: эффекты синхронизации, диалоги и эскиз
 * либо заглушка, пока не заданы тип изделия и размеры.
 */
@Composable
fun ColumnScope.ConfiguratorSection(
    state: CalculationEditorState,
    actions: CalculationEditorActions,
    bottomPadding: Dp,
    onDismiss: () -> Unit,
) {
    // The view model is scoped to the store owner, so states after the first reach it through the
    // bind effect in ConfiguratorEffects.
    val configuratorViewModel = koinViewModel<ProductConfiguratorViewModel>(
        parameters = { parametersOf(state) },
    )
    // Collection pauses while the lifecycle is below STARTED.
    val configuratorState by configuratorViewModel.uiState.collectAsStateWithLifecycle()
    ConfiguratorEffects(state, actions, configuratorViewModel, configuratorState)
    ConfiguratorOverlays(state, actions, configuratorViewModel, configuratorState, onDismiss)

    // Высота эскиза берётся из доступной высоты, если она известна
    val availableHeight = LocalAvailableHeight.current
    // Without an active editor the sketch takes a weighted share of the column; fill = false lets
    // it end up smaller than that share.
    var sketchModifier: Modifier =
        if (configuratorState.activeEditor == null) Modifier.weight(1f, fill = false) else Modifier
    if (availableHeight != null) {
        // A known height replaces the weight: 500 gives 410, capped to 360; 300 gives 210, raised
        // to 234.
        sketchModifier = Modifier.height((availableHeight - 90).coerceIn(234, 360).dp)
    }

    val product = state.product
    // If any of the type, width or height is null, the placeholder is shown instead of the sketch.
    if (product.productType != null && product.width != null && product.height != null) {
        constructorScreen(configuratorViewModel, sketchModifier, bottomPadding)
    } else {
        SketchPlaceholder(null, bottomPadding)
    }
}

/** Синхронизация состояния расчёта с конфигуратором изделия. */
@Composable
fun ConfiguratorEffects(
    state: CalculationEditorState,
    actions: CalculationEditorActions,
    configuratorViewModel: ProductConfiguratorViewModel,
    configuratorState: SketchEditorUiState,
) {
    val product = state.product
    val system = product.system
    // Built on every composition; as an effect key, a value that is not equal to the previous one
    // restarts the price update.
    val priceRequest = priceRequest(state)

    LaunchedEffect(state.calculationId) {
        // Re-binds the configurator whenever the calculation id changes.
        configuratorViewModel.bind(state)
    }

    // Пересчёт цены при смене размеров и опций
    LaunchedEffect(product.width, product.height, product.color, product.options, priceRequest) {
        // A change to any key cancels a running update and starts a new one, so only the latest
        // inputs are priced.
        configuratorViewModel.updatePrice(product, priceRequest)
    }

    // A missing type becomes an empty name, so clearing the type also relaunches the effect.
    val productTypeName = product.productType?.name ?: ""
    LaunchedEffect(productTypeName) {
        configuratorViewModel.setProductType(productTypeName)
    }

    LaunchedEffect(product.system?.id) {
        configuratorViewModel.setSystem(product)
    }

    LaunchedEffect(configuratorState.configuration, configuratorState.configurationValid) {
        // Passes uiState.value rather than the captured configuratorState, so the effect hands
        // over the latest state when it runs.
        actions.onConfigurationChanged(configuratorViewModel.uiState.value)
    }

    LaunchedEffect(configuratorState.pendingResult) {
        actions.onPendingResult(configuratorViewModel.uiState.value)
    }

    // Сохранённые настройки эскиза применяются только к тому профилю, для которого они сохранены
    val savedOptions = state.savedSketchOptions
    val profileId = product.profileId
    // Example: profile A with options saved for A uses the saved options; options saved for B, a
    // null profile or null saved options fall back to Default.
    val sketchOptions = (if (profileId != null && profileId == savedOptions.profileId) savedOptions.options else null)
        ?: SketchOptions.Default
    LaunchedEffect(sketchOptions) {
        configuratorViewModel.applySketchOptions(sketchOptions)
    }

    // Blank messages are dropped before the list reaches the configurator.
    val warnings = state.dimensionWarnings.map { it.message }.filter { !it.isBlank() }
    // The note applies only to a door whose direction is still Default.
    val doorDirectionNote =
        if (!product.isDoor || product.doorSettings.direction != OpeningDirection.Default) {
            null
        } else {
            "\u0414\u0432\u0435\u0440\u044c \u043e\u0442\u043a\u0440\u044b\u0432\u0430\u0435\u0442\u0441\u044f \u0432\u043d\u0443\u0442\u0440\u044c \u2014 \u044d\u0442\u043e \u0437\u043d\u0430\u0447\u0435\u043d\u0438\u0435 \u043f\u043e \u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e. \u041e\u0442 \u043d\u0430\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u0437\u0430\u0432\u0438\u0441\u044f\u0442 \u043f\u0440\u043e\u0444\u0438\u043b\u044c \u0441\u0442\u0432\u043e\u0440\u043a\u0438 \u0438 \u0446\u0435\u043d\u0430: \u043a\u043e\u0441\u043d\u0438\u0442\u0435\u0441\u044c \u0434\u0432\u0435\u0440\u0438 \u043d\u0430 \u044d\u0441\u043a\u0438\u0437\u0435, \u0447\u0442\u043e\u0431\u044b \u0432\u044b\u0431\u0440\u0430\u0442\u044c \u0434\u0440\u0443\u0433\u043e\u0435."
        }
    // Shown only when default sashes are in use and hasBlockedOpening reports a blocked opening
    // for the system's default config and this product type.
    val defaultSashesNote = if (!product.usesDefaultSashes) {
        null
    } else {
        if (!hasBlockedOpening(system?.defaultConfig, product.productType, null)) {
            null
        } else {
            "\u0421\u0442\u0432\u043e\u0440\u043a\u0438 \u0440\u0430\u0441\u0441\u0442\u0430\u0432\u043b\u0435\u043d\u044b \u043f\u043e \u0443\u043c\u043e\u043b\u0447\u0430\u043d\u0438\u044e \u2014 \u043f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435 \u0438\u0445: \u043e\u0442 \u043e\u0442\u043a\u0440\u044b\u0432\u0430\u043d\u0438\u044f \u0437\u0430\u0432\u0438\u0441\u0438\u0442 \u0444\u0443\u0440\u043d\u0438\u0442\u0443\u0440\u0430."
        }
    }
    // listOfNotNull drops absent notes and keeps the rest in this order: door direction, default
    // sashes, leaf profile reset.
    val notes = listOfNotNull(
        doorDirectionNote,
        defaultSashesNote,
        if (state.profileResetToDoor && product.isDoor) {
            "\u041f\u0440\u043e\u0444\u0438\u043b\u044c \u043f\u043e\u043b\u043e\u0442\u043d\u0430 \u0432\u043e\u0437\u0432\u0440\u0430\u0449\u0451\u043d \u043d\u0430 \u00ab\u0414\u0432\u0435\u0440\u043d\u043e\u0439\u00bb: \u0443 \u0432\u044b\u0431\u0440\u0430\u043d\u043d\u043e\u0439 \u0441\u0438\u0441\u0442\u0435\u043c\u044b \u043d\u0435\u0442 \u043e\u043a\u043e\u043d\u043d\u043e\u0433\u043e \u043f\u0440\u043e\u0444\u0438\u043b\u044f \u043f\u043e\u043b\u043e\u0442\u043d\u0430."
        } else {
            null
        },
    )
    // The lists are compared by content, so the hints are sent again only when their text changes.
    LaunchedEffect(warnings, notes) {
        configuratorViewModel.setHints(warnings, notes)
    }

    val defaultConfig = system?.defaultConfig
    // A new list is built on each composition, but ArrayList equality is by content, so the effect
    // restarts only when the lock values change. Without a default config it stays empty.
    val keyLocks = ArrayList<Boolean>()
    if (defaultConfig != null) {
        collectKeyLocks(defaultConfig, keyLocks)
    }
    LaunchedEffect(keyLocks) {
        actions.onKeyLocksChanged(configuratorViewModel.uiState.value, keyLocks)
    }
}

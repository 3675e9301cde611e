/*
 * Renders the calculation wizard's screens in Compose and supplies the pure helpers behind them:
 * the position panel, the calculator summary, the product passport chips, the glazing picker sheet
 * with its tempering toggle and search, and the step bar with its action button. Data flows one
 * way. Composables read a CalculationViewState or CalcWizardUiState snapshot, derive display
 * values and input bundles, and send each user action back as a CalculationWizardViewModel method
 * reference or a callback. None of these functions keep state of their own beyond remembered
 * callbacks. The helpers (glazingChoice and shownGlazings, buildGlazingSection, parseHexColor, the
 * label formatters) take plain values and return new ones, so they can be called outside
 * composition.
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
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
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
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.calculation2.args.CuttingModeInputs
import app.calculation2.args.ExtrasSheetContext
import app.calculation2.args.GearLeafProfileInputs
import app.calculation2.args.GearSandwichInputs
import app.calculation2.args.GearSheetInputs
import app.calculation2.args.ShapeChoice
import app.calculation2.passport.ProfileColorScreen
import app.calculation2.passport.SystemSelectionScreen
import app.calculator.ExtrasSheetInputs
import app.calculator.SummaryActions
import app.catalog.CatalogPrice
import app.catalog.Labels
import app.domain.DoorLeafFamily
import app.domain.OpeningAccessory
import app.domain.OpeningDirection
import app.domain.OpeningSide
import app.formula.ComposeUiHelpers
import app.formula.OrderComposables
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.mapping.CalculationMappers
import app.lanvitix.ProfileLabels as MaterialLabels
import app.order.ContentState
import app.order.DocumentStatusLabels
import app.order.ApiClient
import app.catalog.CatalogPrice as PriceLabel
import app.selrevio.ConfiguratorScreens
import app.selrevio.ExtrasSheetContext
import app.selrevio.GearLeafProfileInputs
import app.selrevio.GearSandwichInputs
import app.selrevio.GearSheetInputs
import app.selrevio.SelreVioActions
import app.selrevio.SelreVioSelection
import app.sketch.ProductConfiguratorViewModel
import app.sketch.SketchEditorArgs
import app.sketch.SketchEditorUiState
import app.sketch.WorkFieldSummary
import app.sketch.constructorScreen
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
import app.sliding.ErrorFocus
import app.ui3.panel
import app.ui3.selected
import app.calculation2.args.SketchEditorArgs
import sketch.SketchColors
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
import app.ui3.WsmSectionTitle
import app.ui3.WsmSegmentedControl
import app.ui3.WsmSurface
import app.ui3.WsmTopBar
import app.ui3.linkText
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationListItem
import com.welnomex.mobile.feature.calculations.data.ColorItem
import com.welnomex.mobile.feature.calculations.data.GlazingItem
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem
import com.welnomex.mobile.feature.catalog.data.SandwichPanelListItem
import org.koin.compose.currentKoinScope
import org.koin.compose.viewmodel.koinViewModel
import org.koin.core.parameter.parametersOf
import org.koin.viewmodel.defaultExtras

/** The calculation screens: wizard steps, passport, position editor and the calculations list. */
object CalculationScreens {

    // Cached composable lambda instance, reused across recompositions.
    val cachedContent = composableLambdaInstance(
        -1517516025, false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 == 2 && composer.skipping) {
            // The lambda draws nothing. When the low two bits of changed equal 2 and the composer
            // is skipping, it jumps to the group end; in every other case it falls through with no
            // content.
            composer.skipToGroupEnd()
        }
    }

    // ══════════════════════ Позиция: тип изделия + шаг ══════════════════════

    @Composable
    fun PositionPanel(state: CalculationViewState, vm: CalculationWizardViewModel) {
        val wizard = state.wizard
        // The type step is drawn edge to edge: compact removes the horizontal padding that the
        // constructor step gets.
        val compact = wizard.step == ErrorFocus.TYPE

        Column(
            modifier = Modifier.fillMaxWidth(1f)
                .padding(horizontal = if (compact) 0.dp else SpacingDefaults.default_spacing),
        ) {
            // Loading an existing position: show a placeholder instead of the pickers.
            if (state.loadingExisting) {
                // While an existing position is loading, this text replaces the pickers entirely,
                // so no selection can be made against a half-loaded state.
                StyledText(
                    text = "Открываем позицию…",
                    style = TextStyles.headlineMedium,
                    modifier = Modifier.padding(vertical = 24.dp),
                    color = LocalColorScheme.current.ink.copy(alpha = 0.72f)
                )
            } else {
                // Which picker appears depends only on the wizard step. The loading flag above
                // takes priority over it.
                when (wizard.step) {
                    ErrorFocus.TYPE -> {
                        // The picker gets the category availability so it can mark types; a chosen
                        // type goes straight to vm.selectProductType.
                        PickerComposables.ProductTypePicker(
                            wizard.productType,
                            state.categoryAvailability,
                            { vm.selectProductType(it) },
                        )
                    }

                    ErrorFocus.CONSTRUCTOR -> {
                        // The constructor step gets the whole view state, not just the wizard.
                        SecondaryPosition(state)
                    }
                }
            }
        }
    }

    /**
     * Shows a footnote in the error colour. It uses variant.note when that is set. Otherwise it
     * builds a sentence around baseFormulaName, worded by whether the variant is already tempered.
     * ChoiceSection passes the formatted per-square-metre tempering price here, so that price ends
     * each sentence.
     */
    @Composable
    fun VariantNote(
        variant: GlazingChoice,
        baseFormulaName: String?,
    ) {
        val note = variant.note ?: run {
            // This return exits the composable, so with no note and no price nothing is emitted at
            // all, not even the padding.
            if (baseFormulaName == null) return
            if (variant.tempered) "Выбран закалённый вариант — он дороже обычного на $baseFormulaName"
            else "Закалённый вариант той же формулы — дороже на $baseFormulaName"
        }

        StyledText(
            text = note,
            style = TextStyles.footnote,
            modifier = Modifier.padding(top = 8.dp),
            color = LocalColorScheme.current.error,
        )
    }

    /**
     * A 44 dp square toggle with a layout-grid icon. The checked state drives the accent colour of
     * both the border and the icon, and is also published as the semantics selected flag so
     * accessibility services read it.
     */
    @Composable
    fun DeliveryRow(
        checked: Boolean,
        modifier: Modifier,
        onClick: () -> Unit,
    ) {
        val label = "Раскладка"
        val state = LocalColorScheme.current
        // When unchecked, the icon uses ink while the border uses outline, so the two colours
        // differ.
        val rowColor = if (checked) state.accent else state.ink

        Box(
            modifier = modifier
                .size(44.dp)
                .border(
                    width = 1.dp,
                    color = if (checked) state.accent else state.outline,
                    shape = RectangleShape,
                )
                .background(
                    color = state.surface,
                    shape = RectangleShape,
                )
                .semantics {
                    contentDescription = label
                    // The same label serves as both the content description and the click label,
                    // so a screen reader announces the button the same way in both roles.
                    selected = checked
                }
                .clickable(
                    onClickLabel = label,
                    onClick = onClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            // The icon is tinted with rowColor and follows the checked state.
            LayoutGridIcon(rowColor, null, 0f)
        }
    }

    // Builds the calculator's sections from the wizard state and passes them to the configurator screen.
    @Composable
    fun CalculatorScreen(
        state: CalculationViewState,
        viewModel: CalculationWizardViewModel,
        onBack: () -> Unit,
    ) {
        // Everything below is rebuilt from the state snapshot on each recomposition. There is no
        // remembered local state, and all edits flow back through viewModel references.
        val pelvaBex = state.pelvaBex
        val wizard = state.wizard
        val hasThreshold = wizard.hasThreshold
        val config = wizard.layout
        val lanviTixId = wizard.lanviTixId
        val widthMm = wizard.widthMm
        val options = wizard.options

        // Per-profile connector filter
        val connectorState = state.connectorCatalog
        // allowedCodes stays null, meaning no allowlist, when no profile is selected, when the
        // cached connector catalog was loaded for another profile, or when its types list is null.
        var allowedCodes: List<String>? = null
        if (lanviTixId != null) {
            // Use cached types only when they were loaded for the selected profile.
            allowedCodes =
                if (lanviTixId == connectorState.lanviTixId) connectorState.types?.map { it.name } else null
        }

        // Keep a connector when its code is allowed or it is the current one.
        // Without an allowlist only the current connector stays.
        val currentConnectorType = options.connectorType
        val family = options.doorLeafProfileFamily
        // The result keeps OpeningAccessory.entries order, not allowlist order. With allowlist [A,
        // B] and current C, the list is A, B, C. With no allowlist and current B, it is only B.
        // With neither, it is empty.
        val filteredConnectors = ArrayList<OpeningAccessory>()
        for (c in OpeningAccessory.entries) {
            val inAllowed = allowedCodes != null && allowedCodes.contains(c.name)
            val isCurrentCode = c.name == currentConnectorType
            if (inAllowed || isCurrentCode) {
                filteredConnectors.add(c)
            }
        }

        val hasSandwichPanel = wizard.isDoorOrThreshold()
        val sandwichPanelsList = state.sandwichPanels

        // The name falls back to "—" when the systems are not in ContentState or the selected id
        // is not among them.
        val profileName =
            getItemsOrEmpty(pelvaBex)
                .firstOrNull { it.id == lanviTixId }
                ?.name
                ?: "—"
        // The size appears only when both dimensions are known, for example "1200 × 1400 мм".
        val sizeText =
            if (widthMm == null || wizard.heightMm == null) null else "$widthMm × ${wizard.heightMm} мм"
        // Only a blank name is dropped. The "—" fallback is not blank, so an unknown profile gives
        // "— · 1200 × 1400 мм", and with no size the subtitle is just "—".
        val parts = listOfNotNull(profileName.takeIf { !it.isBlank() }, sizeText)
        val subtitle = parts.joinToString(" · ")
        val q = wizard.quantity
        val s = wizard.shape
        val top = wizard.shapeTopMm
        val byType = state.categoryAvailability.unavailableByType
        // Arch availability is keyed by the string "ARCH" in the unavailable map. The message is
        // the map value, so it is null whenever arches are available.
        val archAvailable = !byType.containsKey("ARCH")
        val archMessage = byType["ARCH"]
        // Shape and top height are edited through viewModel.setShape and setShapeTopMm.
        val shapeChoice =
            ShapeChoice(
                shape = s,
                topMm = top,
                archAvailable = archAvailable,
                archMessage = archMessage,
                onSelectShape = viewModel::setShape,
                onSelectTopMm = viewModel::setShapeTopMm,
            )

        // ── Section: product parameters ──
        val needsThreshold = wizard.isDoorOrThreshold()
        val isSliding = wizard.isSliding()
        val dir = wizard.getOpeningDirection()
        val hasThr = wizard.hasThreshold
        val railCount = wizard.slidingRailCount
        val reinforced = options.reinforcedSash

        // The rail-count stepper is shown only for sliding products in DERIVED mode.
        val showRailCountStepper =
            wizard.isSliding() && state.resolveSlidingDerivation() == CalculationType.DERIVED
        // The derivation applies only when it was made for the current layout.
        val cutting = state.cuttingDerivation
        // Besides matching the layout, the derivation is used only while the stepper is shown. In
        // every other case the percent and mode passed below are null.
        val cuttingInputs =
            if (cutting != null &&
                config?.layout == cutting.layout &&
                showRailCountStepper
            ) {
                cutting
            } else {
                null
            }
        // This flag needs a sliding product with a non-blank profile and is true exactly when the
        // derivation is not DERIVED. Because the stepper needs DERIVED, canDerive and showStepper
        // are never true together.
        val canDeriveRailCount =
            wizard.isSliding() &&
                !lanviTixId.isNullOrBlank() &&
                state.resolveSlidingDerivation() != CalculationType.DERIVED
        // Both values come from the cutting derivation and are null whenever cuttingInputs is
        // null.
        val railCountLabel: Int? = cuttingInputs?.percent
        val railCountEconomyNote: String? = cuttingInputs?.mode
        // collectRailCounts fills the mutable list in place. The list stays empty when the stepper
        // is hidden or the layout has no product type.
        val railCountChoices: List<Int> =
            if (showRailCountStepper) {
                val productType = config?.productType
                val choices = ArrayList<Int>()
                if (productType != null) {
                    CalculationMappers.collectRailCounts(productType, choices)
                }
                choices
            } else {
                emptyList()
            }
        // These parameters come from the wizard state plus the rail-count inputs built above; the
        // ones read here are not edited in this function.
        val params =
            ProductParams(
                isDoorOrThreshold = needsThreshold,
                isSliding = isSliding,
                openingDirection = dir,
                hasThreshold = hasThr,
                slidingRailCount = railCount,
                reinforcedSash = reinforced,
                railCount =
                    RailCountInputs(
                        canDerive = canDeriveRailCount,
                        showStepper = showRailCountStepper,
                        percent = railCountLabel,
                        mode = railCountEconomyNote,
                        choices = railCountChoices,
                    ),
            )

        // ── Section: extras (sill, ebb, mosquito net, threshold) ──
        val connectorSide = options.connectorSide
        val selection = wizard.accessorySelection
        val accessories: List<AccessoryListItem> = getItemsOrEmpty(state.accessories)
        // This is the selected system's sill group. It is null when the systems are not loaded,
        // the system is not found, or the system has no group.
        val sillGroup =
            getItemsOrEmpty(pelvaBex)
                .firstOrNull { it.id == lanviTixId }
                ?.sillGroup
        // Only accessories whose type string is exactly "SILL" are candidates.
        val attachedSills =
            accessories.filter { accessory ->
                accessory.type == "SILL"
            }
        // A sill stays if any one test passes: no group to filter by (null or empty), the sill has
        // no compatibility, its compatibility equals the group, or its colour equals the interior
        // colour id. With group G1, a G2 sill in the interior colour stays, and a G2 sill in
        // another colour is dropped.
        val matchingSills =
            attachedSills.filter { accessory ->
                val notFiltering =
                    sillGroup == null || sillGroup.isEmpty()
                val unscoped =
                    accessory.compatibleWith == null
                val samePvc =
                    accessory.compatibleWith == sillGroup
                val sillColor =
                    accessory.color == options.colorInteriorId
                if (notFiltering || unscoped || samePvc || sillColor) {
                    true
                } else {
                    false
                }
            }
        // The sort is by compatibility and then colour. compareBy places null keys first, so
        // unscoped sills lead the list.
        val sortedSills =
            matchingSills.sortedWith(
                compareBy<AccessoryListItem>({ it.compatibleWith }, { it.color }),
            )

        // Ebb counts as on if the catalog holds any EBB accessory or a positive length is
        // selected; a null length counts as 0.
        val ebbOn =
            AccessoryBuilder.hasType(accessories, UnitKind.EBB) ||
                (selection.ebbLength ?: 0) > 0
        val mosquitoOn =
            AccessoryBuilder.hasType(accessories, UnitKind.MOSQUITO_NET) ||
                (selection.mosquitoNetQty ?: 0) > 0
        // A threshold needs a door or threshold product and hasThreshold not false, with null
        // treated as true. After that, either a catalog THRESHOLD or a positive quantity turns it
        // on.
        val thresholdOn =
            needsThreshold &&
                (hasThreshold ?: true) &&
                (
                    AccessoryBuilder.hasType(accessories, UnitKind.THRESHOLD) ||
                        (selection.thresholdQty ?: 0) > 0
                    )
        // The gates tell the extras sheet which sections start active. sillSelected reflects only
        // whether a sill id is set.
        val gates =
            GearGateSet(
                sills = sortedSills,
                sillSelected = selection.sill != null,
                ebbOn = ebbOn,
                mosquitoOn = mosquitoOn,
                thresholdOn = thresholdOn,
            )
        // The system row appears for door and threshold products. It is disabled only when
        // hasThreshold is explicitly false.
        val extras =
            ExtrasSheetContext(
                widthMm = widthMm,
                exShowSystem = wizard.isDoorOrThreshold(),
                exSystemEnabled = hasThreshold ?: true,
            )
        // Callbacks are wired to these targets: onSelectSystem goes to setMosquitoNetQty and
        // onStepperChange goes to setThresholdQty.
        val sheetActions =
            ExtrasSheetActions(
                onSelectSill = viewModel::selectSill,
                onSelectEbb = viewModel::setEbbLength,
                onSelectSystem = viewModel::setMosquitoNetQty,
                onStepperChange = viewModel::setThresholdQty,
            )
        val sheetExtras =
            ExtrasSheetInputs(
                accessories = state.accessories,
                selection = wizard.accessorySelection,
                gates = gates,
                currency = state.currency,
                context = extras,
                actions = sheetActions,
            )

        // The cutting mode and waste override come from the position options; changes go back
        // through selectCuttingMode and setWastePercent.
        val cuttingActions =
            CuttingModeInputs(
                cuttingCostMode = options.cuttingCostMode,
                cuttingWastePercentOverride =
                options.cuttingWastePercentOverride,
                onSelectCuttingMode = viewModel::selectCuttingMode,
                onWasteChange = viewModel::setWastePercent,
            )

        // Sandwich panel picker, only for sandwich product types.
        val sandwichCfg: GearSandwichInputs? =
            if (!hasSandwichPanel) {
                null
            } else {
                // The reload callback targets the view model's reloadSandwichPanels by name, so
                // renaming that method means updating this string as well.
                GearSandwichInputs(
                    panels = sandwichPanelsList,
                    selectedPanelId = options.sandwichPanelId,
                    currency = state.currency,
                    onSelect = viewModel::selectSandwichPanel,
                    onReload = app.pricing2.ActionInvoker(0, viewModel, CalculationWizardViewModel::class.java, "reloadSandwichPanels", "reloadSandwichPanels()V", 0, 22),
                )
            }

        // Door leaf profile choice: only when the system offers a window leaf profile.
        val leafProfiles = state.doorLeafProfiles.forSystem(lanviTixId)
        // The card needs a door or threshold product and at least one profile whose family string
        // is "WINDOW"; door profiles alone do not show it.
        val showDoorLeaf =
            needsThreshold &&
                leafProfiles != null &&
                leafProfiles.any { it.family == "WINDOW" }
        val doorLeafCfg: GearLeafProfileInputs?
        if (showDoorLeaf) {
            // The active family is decoded from the stored family code in the options.
            val activeFamily = DoorLeafFamily.fromCode(family)
            // Swing uses its own side. Default assumes INWARD, but only for the DOOR family. Fixed
            // gives no side, so only a direction-independent article can be chosen.
            val doorLeafSide =
                when (val mode = wizard.getOpeningDirection()) {
                    is OpeningDirection.Swing -> mode.side
                    OpeningDirection.Default ->
                        if (activeFamily == DoorLeafFamily.DOOR) OpeningSide.INWARD else null
                    OpeningDirection.Fixed -> null
                }
            val articles = CalculationMappers.leafArticles(leafProfiles)
            // The options are always listed DOOR first, then WINDOW, and a family with no articles
            // at all is dropped from the list.
            val leafOptions =
                listOf(
                    CalculationMappers.leafOption(
                        DoorLeafFamily.DOOR,
                        articles.doorCommon,
                        articles.doorOutward,
                        articles.doorInward,
                    ),
                    CalculationMappers.leafOption(
                        DoorLeafFamily.WINDOW,
                        articles.windowCommon,
                        articles.windowOutward,
                        articles.windowInward,
                    ),
                ).filter { it.articles.isNotEmpty() }

            // A direction-independent article wins; otherwise pick by opening side.
            val articleLines = CalculationMappers.leafArticles(leafProfiles)
            // Example: for family WINDOW with no window-common article, OUTWARD resolves to
            // windowOutward and INWARD to windowInward. A null side leaves no article selected.
            var selectedArticle =
                if (activeFamily == DoorLeafFamily.DOOR) {
                    articleLines.doorCommon
                } else {
                    articleLines.windowCommon
                }
            if (selectedArticle == null) {
                selectedArticle =
                    if (doorLeafSide == null) {
                        null
                    } else if (activeFamily == DoorLeafFamily.DOOR) {
                        if (doorLeafSide == OpeningSide.OUTWARD) articleLines.doorOutward else articleLines.doorInward
                    } else {
                        if (doorLeafSide == OpeningSide.OUTWARD) articleLines.windowOutward else articleLines.windowInward
                    }
            }

            // A window leaf without an opening side cannot be resolved.
            var hint: String? = null
            // The hint is worked out on its own path: direction, family and profiles are read
            // again here instead of reusing the values above.
            if (wizard.isDoorOrThreshold()) {
                val hintMode = wizard.getOpeningDirection()
                if (hintMode !is OpeningDirection.Fixed) {
                    val hintFamily = DoorLeafFamily.fromCode(family)
                    val hintProfiles = state.doorLeafProfiles.forSystem(lanviTixId)
                    val hintSide = hintMode.side
                    // This matches one case in which the lookup above ends with no article: a
                    // window family, no side to choose by, and no common window article.
                    if (hintFamily == DoorLeafFamily.WINDOW &&
                        hintSide == null &&
                        CalculationMappers.leafArticles(hintProfiles).windowCommon == null
                    ) {
                        // This sets the fixed hint text that the leaf card shows for that case.
                        hint = "\u041e\u043a\u043e\u043d\u043d\u044b\u0439 \u043f\u0440\u043e\u0444\u0438\u043b\u044c \u043f\u043e\u043b\u043e\u0442\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u0442 \u043e\u0442 \u043d\u0430\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u043e\u0442\u043a\u0440\u044b\u0432\u0430\u043d\u0438\u044f. \u041d\u0430 \u044d\u0441\u043a\u0438\u0437\u0435 \u043e\u0442\u043c\u0435\u0442\u044c\u0442\u0435 \u044f\u0447\u0435\u0439\u043a\u0443 \u043a\u0430\u043a \u00ab\u0414\u0432\u0435\u0440\u044c\u00bb \u0438 \u0437\u0430\u0434\u0430\u0439\u0442\u0435 \u043e\u0442\u043a\u0440\u044b\u0432\u0430\u043d\u0438\u0435 \u2014 \u0438\u043b\u0438 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u00ab\u0414\u0432\u0435\u0440\u043d\u043e\u0439\u00bb."
                    }
                }
            }
            // The selection callback goes to viewModel.selectDoorLeafProfile, and the card gets
            // the options filtered above.
            doorLeafCfg =
                GearLeafProfileInputs(
                    family = activeFamily,
                    options = leafOptions,
                    selectedArticle = selectedArticle,
                    hint = hint,
                    onSelect = viewModel::selectDoorLeafProfile,
                )
        } else {
            doorLeafCfg = null
        }

        // ── Section: Summary ──
        val sheetInputs =
            GearSheetInputs(
                subtitle = subtitle,
                quantity = q,
                shapeChoice = shapeChoice,
                widthMm = wizard.widthMm,
                heightMm = wizard.heightMm,
                params = params,
                connectors = filteredConnectors,
                connectorCode = currentConnectorType,
                connectorSide = connectorSide,
                extras = sheetExtras,
                cuttingActions = cuttingActions,
                sandwichPanelPicker = sandwichCfg,
                doorLeafProfileChoiceCard = doorLeafCfg,
            )
        // Parameter callbacks are wired to these targets: onStepperChange goes to setThreshold,
        // and rail count, layout, reinforced sash and key lock go to their own setters.
        val paramsActions =
            ParamsActions(
                onStepperChange = viewModel::setThreshold,
                onRailCountSelected = viewModel::setSlidingRailCount,
                onLayoutSelected = viewModel::selectLayout,
                onReinforcedSashChange = viewModel::setReinforcedSash,
                onSlidingKeyLockChange = viewModel::setSlidingKeyLock,
            )
        // Quantity and connector edits sit at the top level. Parameter edits are nested inside
        // paramsActions.
        val summaryActions =
            SummaryActions(
                onQuantityChange = viewModel::setQuantity,
                onConnectorSelected = viewModel::selectConnector,
                onConnectorSideSelected = viewModel::selectConnectorSide,
                paramsActions = paramsActions,
            )
        // All the bundles above go to a single summary call; this function draws nothing itself.
        ConfiguratorScreens.showSummary(
            inputs = sheetInputs,
            actions = summaryActions,
            onBack = onBack,
        )
    }


    /** Паспорт изделия: размеры, форма и чипы системы, цвета и стеклопакета. */
    @Composable
    fun ProfileSection(
        state: CalculationViewState,
        catalog: MaterialsCatalog,
        onEditShape: (Any?) -> Unit,
        onToggleLayout: (Any?) -> Unit,
    ) {
        // The chips are built from the catalog lists alone, so they do not depend on loading
        // states. Each chip separates three cases: the item is found, an id is set but not found,
        // or nothing is selected.
        MaterialsSheet.PlateSheet(
            widthMm = state.wizard.widthMm,
            heightMm = state.wizard.heightMm,
            shape = state.wizard.shape,
            chips = PassportChips(
                system = run {
                    val items = catalog.systems
                    val id = state.wizard.lanviTixId
                    val item = items.firstOrNull { it.id == id }
                    PassportChip(
                        label = "СИСТЕМА",
                        value = if (item != null) {
                            // The system name and its material label are joined with " · ", and
                            // blank parts are dropped.
                            listOfNotNull(
                                item.name.takeIf { !it.isBlank() },
                                MaterialLabels.materialLabelFor(item.type).takeIf { !it.isBlank() },
                            ).joinToString(" · ")
                        } else if (id != null) {
                            "—"
                        } else {
                            // With nothing selected, the text tells an empty directory apart from
                            // an unmade choice.
                            if (items.isEmpty()) "Нет в справочнике" else "Не выбран"
                        },
                        swatch = if (item != null) {
                            // The swatch flag is true only for the type string "PVC".
                            PvcPicture(item.type == "PVC")
                        } else if (id != null) {
                            NoStripes
                        } else {
                            NoPicture
                        },
                        filled = false,
                    )
                },
                color = run {
                    val colors = catalog.colors
                    // The colour ids come from the same snapshot that toColorSelection builds for
                    // other callers.
                    val snapshot = toColorSelection(state.wizard)
                    val colorId = snapshot.colorId
                    val item = colors.firstOrNull { it.id == colorId }
                    PassportChip(
                        label = "ЦВЕТ",
                        value = if (colors.isEmpty() && colorId == null) {
                            "Только белый"
                        } else {
                            // With no colour id, the base reads as the default white label. An id
                            // missing from the catalog reads as "—".
                            val base = if (colorId != null) {
                                colors.firstOrNull { it.id == colorId }?.name ?: "—"
                            } else {
                                "Белый (по умолчанию)"
                            }
                            val interiorId = snapshot.colorInteriorId
                            // The interior colour is appended only when the differs flag is on and
                            // an interior id is set, for example "Oak / White". An unknown
                            // interior id shows "—".
                            if (snapshot.colorInteriorDiffers && interiorId != null) {
                                val interiorValue = colors.firstOrNull { it.id == interiorId }?.name ?: "—"
                                "$base / $interiorValue"
                            } else {
                                base
                            }
                        },
                        swatch = if (item != null) {
                            // A bad or missing hex gives a null colour here. The woodgrain and
                            // one-sided flags compare exact strings.
                            Swatch(
                                item.hex?.let { parseHexColor(it) },
                                item.colorKind == "LAMINATION_WOODGRAIN",
                                item.side == "ONE_SIDED",
                            )
                        } else if (colorId == null) {
                            // With no colour chosen, a plain white swatch is shown, matching the
                            // default-white text.
                            Swatch(Color.White, false, false)
                        } else {
                            // A colour id that is set but missing from the catalog gets the
                            // stripe-free placeholder.
                            NoStripes
                        },
                        filled = false,
                    )
                },
                glazing = buildGlazingSection(catalog.glazingChoice.glazing?.id, catalog.glazings),
            ),
            onEditShape = onEditShape,
            modifier = Modifier.padding(top = 8.dp),
            onToggleLayout = onToggleLayout,
        )
    }

    /** Подпись «тип изделия · раскладка» по именам констант; неизвестные имена показываются как есть. */
    fun formatProfileLabel(productTypeName: String?, layoutTypeName: String?): String {
        // A null product type short-circuits to "Нет", and the layout is never looked at.
        if (productTypeName == null) return "Нет"
        // An unknown product name is shown raw instead of a label.
        val productLabel = ProductType.entries.firstOrNull { it.name == productTypeName }?.label ?: productTypeName
        val l = LayoutType.entries.firstOrNull { it.name == layoutTypeName } ?: LayoutType.fallback
        // A null or known layout name shows its label, and null uses the fallback. An unknown name
        // such as "XYZ" also resolves to the fallback but fails the name check, so "XYZ" is shown
        // raw.
        val layoutLabel = if (layoutTypeName == null || layoutTypeName == l.name) l.label else layoutTypeName
        return productLabel + " · " + layoutLabel
    }

    /**
     * A null code gives the default-settings text, and an unrecognised code is returned unchanged.
     * Only WITH_JUNK with a percent adds the suffix: percent 7 gives the label plus " (7 %)".
     * Other disposals ignore the percent.
     */
    fun calculateSash(percent: Int?, wasteDisposalCode: String?): String {
        if (wasteDisposalCode == null) return "Как в настройках (по умолчанию)"
        val disposal = WasteDisposal.fromCode(wasteDisposalCode) ?: return wasteDisposalCode
        val n = if (disposal == WasteDisposal.WITH_JUNK && percent != null) " ($percent %)" else ""
        return disposal.label + n
    }

    /**
     * The label is looked up by the enum constant's name, so renaming a UnitKind constant changes
     * the key.
     */
    fun toLocalizedName(unit: UnitKind): String =
        Labels.unitLabel(unit.name)

    /**
     * The chip text and swatch are worked out separately. A selected id missing from the list
     * still gives "—" with no picture.
     */
    fun buildGlazingSection(glazingId: String?, list: List<GlazingItem>): PassportChip {
        val item = list.firstOrNull { it.id == glazingId }
        val value = if (item != null) {
            // A blank name falls back to the description-and-thickness line.
            item.name.takeIf { !it.isBlank() } ?: describeGlazing(item)
        } else if (glazingId != null) {
            "—"
        } else if (list.isEmpty()) {
            "Нет в справочнике"
        } else {
            "Не выбран"
        }
        val swatch: Picture = if (item == null) {
            NoPicture
        } else {
            // Формула («4-16-4») берётся из названия: её числа задают доли полос,
            // чётные сегменты — стекло.
            val parts = item.name.trim().split('-')?.map { it.trim() } ?: emptyList()
            var stripes: List<StripeBand> = emptyList()
            // Only an odd count of at least 3 parts is drawn, so the formula starts and ends with
            // glass. "4-16" is rejected, and so is a name without dashes.
            if (parts.size >= 3 && parts.size % 2 != 0) {
                // Each part keeps only digits, dots and commas, and a comma becomes a dot, so
                // "4,5мм" parses to 4.5. A part with no number, or a zero, becomes null.
                val parsed = parts.map { segment ->
                    segment.filter { it.isDigit() || it == '.' || it == ',' }
                        .replace(',', '.')
                        .toFloatOrNull()
                        ?.takeIf { it > 0f }
                }
                val total = parsed.filterNotNull().fold(0f) { acc, x -> acc + x }
                // One bad part discards every stripe. For "4-16-4" the total is 24, giving bands
                // of about 0.167 glass, 0.667 gap and 0.167 glass; even indexes are glass.
                if (parsed.none { it == null } && total > 0f) {
                    stripes = parsed.mapIndexed { index, mm ->
                        StripeBand(mm!! / total, index % 2 == 0)
                    }
                }
            }
            // A formula that fails to parse still gets a placeholder picture, not an empty one.
            if (stripes.isEmpty()) NoStripes else StripePicture(stripes)
        }
        // Only a found item makes the chip filled.
        return PassportChip(
            label = "СТЕКЛОПАКЕТ",
            value = value,
            swatch = swatch,
            filled = item != null,
        )
    }

    /**
     * A blank description and a non-positive thickness are both dropped. With thickness 24 alone
     * the result is "24 мм"; with neither it is an empty string.
     */
    fun describeGlazing(item: GlazingItem): String {
        val desc = item.description?.takeIf { !it.isBlank() }
        val stop = item.thicknessMm.takeIf { it > 0 }
        return listOfNotNull(desc, stop?.let { "$it мм" }).joinToString(" · ")
    }

    /**
     * Only a ContentState yields items. Any other ApiClient state is read as an empty list, so
     * callers cannot tell loading apart from empty.
     */
    fun <T> getItemsOrEmpty(state: ApiClient<T>): List<T> =
        (state as? ContentState<T>)?.items ?: emptyList()

    /**
     * Wizard fields and position options are flattened into one selection value; nothing is
     * validated or defaulted.
     */
    fun toColorSelection(wizard: CalcWizardState): MaterialsSelection =
        MaterialsSelection(
            lanviTixId = wizard.lanviTixId,
            colorId = wizard.colorId,
            glazingId = wizard.glazingId,
            colorInteriorDiffers = wizard.positionOptions.colorInteriorDiffers,
            colorInteriorId = wizard.positionOptions.colorInteriorId,
            connectorType = wizard.positionOptions.connectorType,
            connectorSide = wizard.positionOptions.connectorSide,
            sandwichPanelId = wizard.positionOptions.sandwichPanelId,
        )

    /** Разбор «#RRGGBB»: не 6 шестнадцатеричных цифр → null. */
    fun parseHexColor(hex: String): Color? {
        // removePrefix drops at most one leading "#". "#1A2B3C" gives the opaque 0xFF1A2B3C, while
        // "#FFF" and "#12345G" give null.
        val digits = hex.removePrefix("#")
        if (digits.length != 6 || digits.any { it.digitToIntOrNull(16) == null }) return null
        return Color(0xFF000000 or digits.toLong(16))
    }

    /**
     * Null means the default panel and gets its own label. An id missing from the list shows "—".
     */
    fun findPanelName(panelId: String?, list: List<SandwichPanelListItem>): String =
        when (panelId) {
            null -> "По умолчанию"
            else -> list.firstOrNull { it.id == panelId }?.name ?: "—"
        }

    /** Выбор цвета из черновика: наружный цвет и внутренний, если он задан отдельно. */
    fun toCalculationInfo(state: CalculationViewState): SketchColors {
        // The interior colour is passed only while the differs flag is on. Colours are read from
        // the loaded list, which is empty until it loads.
        val options = state.wizard.options
        return ComposeUiHelpers.buildColorSelection(
            colorId = state.wizard.colorId,
            colorInteriorId = if (options.colorInteriorDiffers) options.colorInteriorId else null,
            allColors = getItemsOrEmpty(state.colors),
        )
    }

    /**
     * Missing dimensions default to 1200 × 1400 mm, and a missing product type becomes an empty
     * step string. renderStepBar passes this value as the Koin parameter for the configurator view
     * model.
     */
    fun toSummaryModel(state: CalculationViewState): SketchEditorArgs =
        SketchEditorArgs(
            step = state.wizard.productType?.name ?: "",
            widthMm = state.wizard.widthMm ?: 1200,
            heightMm = state.wizard.heightMm ?: 1400,
            shape = state.wizard.layoutPreset?.layout,
            polygon = state.wizard.shape,
            panels = state.wizard.shapeTopMm,
            colorInfo = toCalculationInfo(state),
            positionId = state.openedPositionId,
        )

    /** Цена аксессуара в валюте с единицей: «цена/ед.». */
    fun formatAccessoryPrice(item: AccessoryListItem, currency: CurrencyMeta): String {
        // The system flag travels with the price into the formatter. The result looks like the
        // formatted price, a slash, then the unit label.
        val price = CatalogPrice(item.unitPriceKopecks, item.isSystem).format(currency)
        val unit = Labels.unitLabel(item.unitOfMeasure)
        return "$price/$unit"
    }

    /**
     * The step is validated against the current layout, door leaf catalog and sliding derivation.
     * A null result clears both blocker and blockerText, and a blocker gets its hint text from
     * FailureMessages.
     */
    fun withSlidingDerivation(state: CalculationViewState): CalculationViewState {
        val doorLeafCatalog = state.doorLeafCatalog
        val derivation = state.resolveSlidingDerivation()
        val result = OrderComposables.validateStep(
            step = state.wizard,
            layout = state.wizard.layout,
            doorLeafCatalog = doorLeafCatalog,
            derivation = derivation,
        )
        return state.copy(
            blocker = result,
            blockerText = result?.let(FailureMessages::hintFor),
        )
    }


    /** Пояснение на всю ширину с отступом снизу. */
    @Composable
    fun NoteText(text: String) {
        StyledText(
            text = text,
            style = TextStyles.headlineSmall,
            modifier = Modifier.fillMaxWidth().padding(bottom = 10.dp),
            color = LocalColorScheme.current.textSecondary,
        )
    }

    @Composable
    fun GlazingList(
        glazings: List<GlazingItem>,
        selectedCode: String?,
        currency: CurrencyMeta,
        query: String,
        onGlazing: (String) -> Unit,
    ) {
        // An empty list shows one message. Its wording depends on whether the query is blank, so a
        // search with no hits reads differently from an empty directory.
        when {
            glazings.isEmpty() -> Text(
                if (query.isBlank()) {
                    "В справочнике пока нет стеклопакетов. Добавьте их в веб-кабинете"
                } else {
                    "По запросу «$query» ничего не нашлось. Попробуйте формулу или толщину"
                },
                style = TextStyles.label,
                color = LocalPaintedMaterial.current.secondaryText,
            )

            else -> glazings.forEach { item ->
                GlazingCard(
                    item = item,
                    selected = item.id == selectedCode,
                    meta = currency,
                    onClick = { onGlazing(item.id) },
                )
            }
        }
    }

    @Composable
    fun GlazingCard(
        item: GlazingItem,
        selected: Boolean,
        meta: CurrencyMeta,
        onClick: () -> Unit,
    ) {
        // Selection switches both the border colour and the background fill.
        val paintedMaterial = LocalPaintedMaterial.current
        val border = when {
            selected -> paintedMaterial.accent
            else -> paintedMaterial.border
        }
        val background = when {
            selected -> paintedMaterial.selected
            else -> paintedMaterial.panel
        }
        // Modifier order matters here. The bottom padding comes before the background and border,
        // so the 8 dp gap stays unpainted, and the inner padding comes after them, so the content
        // sits inside the border.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 8.dp)
                .background(background)
                .border(1.dp, border)
                .clickable(onClick = onClick)
                .padding(horizontal = 14.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The picture layers come from the same chip builder as the passport, so the card and
            // the chip draw the formula identically.
            GlassPack(buildGlazingSection(item.id, listOf(item)).layers, Modifier.padding(end = 12.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(item.name, style = TextStyles.title, maxLines = 1)
                Text(describeGlazing(item), style = TextStyles.caption, color = paintedMaterial.secondaryText, maxLines = 1)
                // The list becomes null when empty, so no blank badge line is drawn.
                val badges = buildList {
                    if (item.lowEmissivity) add("энергосбережение")
                    if (item.tempered) add("закалённый")
                    if (item.laminatedTriplex) add("триплекс")
                }.takeIf { it.isNotEmpty() }
                if (badges != null) {
                    Text(badges.joinToString(" · "), style = TextStyles.label, color = paintedMaterial.secondaryText, maxLines = 1)
                }
            }
            ItemPrice(item = item, meta = meta)
        }
    }

    @Composable
    fun ItemPrice(item: GlazingItem, meta: CurrencyMeta) {
        Column(
            horizontalAlignment = Alignment.End,
        ) {
            // The price is stored in kopecks and widened to Long for the formatter. The caption
            // marks it as per square metre.
            Text(
                CurrencyParser.formatAmount(item.unitPriceKopecks.toLong(), meta),
                style = TextStyles.caption,
            )
            Text("за м²", style = TextStyles.captionSmall, color = LocalPaintedMaterial.current.secondaryText)
        }
    }

    @Composable
    fun SummaryHeader(
        state: PassportSheetState,
        callbacks: PassportSheetCallbacks,
        actions: PassportSheetActions,
    ) {
        // The subtitle compares the filtered page with the whole choice, for example "нашлось 3 из
        // 12".
        val page = state.glazingPage
        val choice = page.choice
        WsmHeader(
            title = "Стеклопакет",
            subtitle = "нашлось ${page.glazings.size} из ${choice.glazings.size}",
            onClose = actions.onClose,
            content = {
                GlazingList(
                    glazings = page.glazings,
                    selectedCode = choice.glazing?.code,
                    currency = state.currency,
                    query = state.query,
                    onGlazing = callbacks.onGlazingSelect,
                )
            },
            bottomBar = {
                ChoiceSection(
                    choice = choice,
                    currency = state.currency,
                    config = actions.tempering,
                )
                // The search under the glazings (SearchFieldContent kind 0).
                Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp)) {
                    // Each keystroke goes to onGlazingQuery. The list above shows page.glazings as
                    // given and does not filter it here.
                    app.ui3.labelledTextField(state.query, { callbacks.onGlazingQuery(it) }, "Поиск по названию или формуле")
                }
            },
        )
    }

    @Composable
    fun ChoiceSection(
        choice: GlazingChoice,
        currency: CurrencyMeta,
        config: ActionHandlerTag?,
    ) {
        // Shown only when the glazing is tempered or has a tempered variant.
        if (!choice.tempered && choice.temperedVariant == null) return
        // The surcharge label appears only for a positive tempering price, formatted with the
        // glazing's system flag plus "/м²".
        val perSquare = choice.temperingPrice?.takeIf { it > 0 }?.let { value ->
            PriceLabel(value, choice.glazing?.isSystem == true).format(currency) + "/м²"
        }
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
        ) {
            WsmSectionTitle("ЗАКАЛКА")
            // Picking a segment calls selectTempered with the choice and the chosen flag. A null
            // handler turns the control into a no-op.
            WsmSegmentedControl(
                items = listOf(
                    false to "Обычное",
                    true to "Закалённое",
                ),
                selected = choice.tempered,
                onSelected = { config?.selectTempered(choice, it) },
            )
            // With no positive price and no note on the choice, VariantNote draws nothing.
            VariantNote(choice, perSquare)
        }
    }


    /**
     * The dialog body switches on the sheet mode. A null mode draws nothing, although
     * renderProfileScreen already returns before that point.
     */
    @Composable
    fun renderProfileContent(
        state: PassportSheetState,
        numbers: MaterialsActions,
        text: PassportSheetCallbacks,
    ) {
        val selection = state.selection
        val options = state.options

        when (state.mode) {
            SetCodeRef.SYSTEM ->
                SystemSelectionScreen(
                    state.catalog.systems,
                    selection.systemCode,
                    options.designCode,
                    options.editMode,
                    remember(numbers, text, selection) { SelectionHandler(numbers, text, selection, 0) },
                    text.onDismiss,
                    options.addonCount,
                )

            SetCodeRef.COLOR -> {
                val scope = state.catalog
                val base = options.designs
                val appearance = scope.systems.firstOrNull { it.code == selection.systemCode }
                // The current primary and secondary colours and the two-sided flag are packed for
                // the colour screen.
                val types = SelreVioSelection(selection.primaryColor, selection.secondaryColor, selection.twoSided)
                val count = state.currency
                val value = remember(numbers, text, selection) { SelectionHandler(numbers, text, selection, 1) }
                val plus = numbers.plus
                val execute = numbers.execute
                // A picked colour's id is forwarded to the remembered handler. plus and execute
                // pass through unchanged.
                ProfileColorScreen(
                    scope.colors,
                    base,
                    appearance,
                    types,
                    count,
                    SelreVioActions({ value(it.colorId) }, plus, execute),
                    text.onDismiss,
                )
            }

            // Glazing mode draws the detailed profile view with the same state and callbacks.
            SetCodeRef.GLAZING -> renderProfileDetails(state, numbers, text)
            null -> {}
        }
    }

    @Composable
    fun renderProfileScreen(
        state: PassportSheetState,
        numbers: MaterialsActions,
        text: PassportSheetCallbacks,
    ) {
        // Without a mode no dialog exists, and dismissing it calls text.onDismiss.
        if (state.mode == null) return
        AlertDialog(text.onDismiss) {
            renderProfileContent(state, numbers, text)
        }
    }

    @Composable
    fun renderLoadError(onRetry: () -> Unit) {
        Column(
            modifier =
            Modifier.padding(
                horizontal = 16.dp,
                vertical = 12.dp,
            ),
        ) {
            StyledText(
                text = "Раскладки не загрузились. Проверьте соединение",
                style = TextStyles.headlineSmall,
                color = LocalAppColors.current.graphite,
            )
            // Retry simply invokes the caller's onRetry.
            UiTextLink(text = "Повторить", onRetry = onRetry)
        }
    }

    @Composable
    fun renderStepBar(
        state: CalcWizardUiState,
        viewModel: CalculationWizardViewModel,
        event: (Any?) -> Unit,
    ) {
        // The parameters lambda is remembered per state, so a new state builds a new summary
        // model. The store creates the view model instance with these parameters.
        val hoisted = remember(state) { { parametersOf(toSummaryModel(state)) } }
        // This throws with the given message when no ViewModelStoreOwner is in composition.
        val url =
            checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
        val test =
            defaultExtras(url)
        val numbers = currentKoinScope()
        val overlay =
            koinViewModel<ProductConfiguratorViewModel>(
                viewModelStoreOwner = url,
                key = null,
                extras = test,
                scope = numbers,
                parameters = hoisted,
            )

        // A click clears the overlay's selected item first. After that, a CALCULATED phase emits
        // the calculation id through event, and any other phase calls viewModel.submit().
        val text = remember(overlay, viewModel, state.phase) { { overlay.clearSelectedItem(); if (state.phase == WizardPhase.CALCULATED) event(state.wizard.calculationId) else viewModel.submit() } }

        val ready = state.phase
        val failure = state.failure
        val code = state.calculation
        val heightValue = code.height
        val widthValue = code.width
        val err =
            when {
                // A LEAVE failure replaces the normal button with one that is always enabled. It
                // goes to the order when the calculation has an orderId and to the calculations
                // list otherwise.
                failure?.action == ErrorAction.LEAVE -> {
                    // Leaving returns to the order when the calculation belongs to one.
                    val orderId = code.orderId
                    val axis = orderId?.let { ToOrder(it) } ?: ToCalculations
                    val action =
                        when (axis) {
                            is ToOrder -> "Вернуться в заказ"
                            ToCalculations -> "Вернуться к расчётам"
                        }
                    DialogShape(action, true) { event(axis) }
                }

                else -> {
                    val step =
                        when (ready.ordinal) {
                            // The label comes from the phase ordinal: 0 and 1 save, 2 retries, 3
                            // finishes. Any higher ordinal throws NoWhenBranchMatchedException.
                            0, 1 -> "Сохранить позицию"
                            2 -> "Повторить расчёт"
                            3 -> "Готово"
                            else -> throw NoWhenBranchMatchedException()
                        }

                    // The button is enabled only with no validation error, outside SUBMITTING, and
                    // with either no failure or a retryable one.
                    val top = state.validationError() == null && ready != CalcWizardState.SUBMITTING &&
                        (failure == null || failure.action == ErrorAction.RETRY)
                    DialogShape(step, top, text)
                }
            }

        // The cell summary appears only once a result exists and both dimensions are set.
        val row = state.result != null && widthValue != null && heightValue != null
        val sketch = code.sketch
        val layout = ComposeHelpers.DEFAULT_KEY_JOINER(sketch?.layout)
        val frameWidth = widthValue ?: 1200
        val count = heightValue ?: 1400
        val items = WorkFieldSummary.collectLeaves(layout)
        val mSize = items.size
        // Every leaf that is not FIXED counts as a sash. With 3 cells of which 1 is fixed, the
        // text reads "3 ячейки · 2 створки".
        val width = items.count { it.opening != app.layout.ProductType.FIXED }
        val cellsText = "$mSize ${WorkFieldSummary.pluralForm(mSize, "ячейка", "ячейки", "ячеек")}"
        val btn =
            if (width > 0) {
                "$cellsText · $width ${WorkFieldSummary.pluralForm(width, "створка", "створки", "створок")}"
            } else {
                cellsText
            }
        // The frame's width and height are used here, falling back to 1200 and 1400 mm when unset.
        val info = WorkFieldSummary.formatPercent(frameWidth, count)

        val stringText =
            if (row) {
                WorkFieldSummary(btn, info)
            } else {
                // Before a price exists, the area shows "—" whatever the size is.
                WorkFieldSummary("Цена пока не рассчитана", area = "—")
            }

        // The button shows loading only during SUBMITTING.
        val kClass = ready == CalcWizardState.SUBMITTING

        // A null modifier makes the bar take the full width by default.
        SummaryHeader(
            stringText,
            err.text,
            err.enabled,
            kClass,
            failure?.message ?: state.errorMessage,
            err.onClick,
            null,
        )
    }

    @Composable
    fun renderStepContent(
        state: CalcWizardUiState,
        viewModel: CalculationWizardViewModel,
        event: (Any?) -> Unit,
    ) {
        // The constructor step is rendered by the summary bar instead of the step column.
        if (state.calculation.step == ErrorFocus.CONSTRUCTOR) {
            // The constructor step shows only the step bar, with no error line or next button.
            renderStepBar(state, viewModel, event)
            return
        }
        Column(Modifier.fillMaxHeight(1f)) {
            val message = state.failure?.message ?: state.errorMessage
            if (message != null) {
                UiHelperText(message)
            }
            val text = state.calculation.step
            // The last ErrorFocus step gets an empty label, and every other step gets "Далее".
            val action = if (text.ordinal == ErrorFocus.entries.lastIndex) "" else "Далее"
            // The reference is remembered per view model, so the button keeps the same callback
            // across recompositions.
            val value = remember(viewModel) { viewModel::next }
            UiButton(
                text = action,
                onClick = value,
                enabled = state.fieldError == null,
            )
        }
    }

    @Composable
    fun renderTitledBlock(
        label: String,
        modifier: Modifier = Modifier,
    ) {
        androidx.compose.foundation.layout.Column(
            modifier = Modifier.fillMaxHeight(1f),
        ) {
            // The label is drawn full width with bottom padding in a full-height column.
            NoteText(label)
        }
    }

    /**
     * The step bar: the position's summary ([summary]: cells and sashes, the area), the error if
     * any, and the button ([label], [enabled], [loading]) that runs [onClick].
     */
    @Composable
    fun SummaryHeader(
        summary: WorkFieldSummary,
        label: String,
        enabled: Boolean,
        loading: Boolean,
        error: String?,
        onClick: () -> Unit,
        modifier: Modifier?,
    ) {
        // A null modifier falls back to full width.
        Column(modifier ?: Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                // The composition takes the remaining width, which keeps the area and its unit
                // pinned to the end.
                StyledText(summary.composition, TextStyles.headlineSmall, Modifier.weight(1f))
                StyledText("${summary.area} ${summary.areaUnit}", TextStyles.headlineSmall)
            }
            if (error != null) {
                StyledText(error, TextStyles.headlineSmall, Modifier.padding(bottom = 8.dp), LocalColorScheme.current.error)
            }
            PrimaryButton(label, onClick, Modifier.fillMaxWidth(), enabled = enabled, loading = loading)
        }
    }

    /** The glazing picker's choice over [glazings] for the chosen [glazingCode]: a tempered glazing is shown through its plain base. */
    fun glazingChoice(glazings: List<GlazingItem>, glazingCode: String?): GlazingChoice {
        // A null code, or one not in the list, leaves current null, and then base, shown and the
        // tempered variant are all null as well.
        val current = glazings.firstOrNull { it.code == glazingCode }
        // A tempered glass is shown through its plain base variant, matched by name without the tempering mark.
        val base: GlazingItem? = current?.takeIf { it.isTempered }?.let { tempered ->
            if (tempered.isTempered) {
                // Tempered and base are matched by normalised name with the tempering mark
                // removed. Candidates must be non-tempered with a different code, and findBase
                // chooses among them using the tempered price.
                val key = GlazingMatching.normalize(GlazingMatching.temperedMark.replace(tempered.displayName, "").trim())
                GlazingMatching.findBase(
                    tempered.price,
                    glazings.filter { !it.isTempered && it.code != tempered.code && GlazingMatching.normalize(it.displayName) == key },
                )
            } else null
        }
        // A tempered pick with a base is shown through that base. Otherwise the pick itself is
        // shown, including a tempered glazing with no base.
        val shown = if (current != null && current.isTempered && base != null) base else current
        // The tempered variant is looked up only for a non-tempered shown glazing.
        val tempered = shown?.takeIf { !it.isTempered }?.let { GlazingMatching.findTempered(it, glazings) }
        // The list holds plain glazings that are available, plus the chosen code even if
        // unavailable, so the current choice never vanishes from the list.
        val plain = glazings.filter { !it.isTempered && (it.isAvailable || it.code == glazingCode) }
        // A tempered glass without a base variant stays in the list on its own.
        val orphan = if (current != null && current.isTempered && base == null) current else null
        // The price difference is tempered minus shown, for example 3200 − 2500 = 700. It is null
        // without a variant. The full glazings list is passed last for searching.
        return GlazingChoice(
            if (orphan != null) plain + orphan else plain,
            shown,
            current != null && current.isTempered,
            tempered?.code,
            base?.code,
            if (tempered != null && shown != null) (tempered.price - shown.price).toLong() else null,
            if (current != null && current.isTempered && base == null) "Базового варианта этого закалённого стекла в справочнике нет — переключить нельзя" else null,
            glazings,
        )
    }

    /** The glazings the search [glazingQuery] leaves of the choice. */
    fun shownGlazings(choice: GlazingChoice, glazingQuery: String): List<GlazingItem> = run {
        // A blank or whitespace query returns the whole source. Otherwise the search matches
        // displayName or description without regard to case, and a null description never matches.
        val q = glazingQuery.trim()
        if (q.isEmpty()) choice.source
        else choice.source.filter { it.displayName.contains(q, ignoreCase = true) || it.description?.contains(q, ignoreCase = true) == true }
    }
}

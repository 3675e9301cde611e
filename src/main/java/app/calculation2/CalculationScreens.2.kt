package app.calculation2

import androidx.compose.runtime.Composable
import app.selrevio.ConfiguratorScreens
import app.selrevio.ExtrasSheetContext
import app.calculator.ExtrasSheetInputs
import app.selrevio.GearLeafProfileInputs
import app.selrevio.GearSandwichInputs
import app.selrevio.GearSheetInputs
import app.calculator.SummaryActions
import app.sliding.CalculationType
import app.domain.DoorLeafFamily
import app.sliding.GearGateSet
import app.domain.OpeningAccessory
import app.domain.OpeningDirection
import app.domain.OpeningSide
import app.sliding.UnitKind
import app.sliding.AccessoryBuilder
import app.mapping.CalculationMappers
import app.sliding.ProductTypeParser
import com.welnomex.mobile.feature.catalog.data.AccessoryListItem

// Builds the calculator's sections from the wizard state and passes them to the configurator screen.
@Composable
fun CalculatorScreen(
    state: CalculationViewState,
    viewModel: CalculationWizardViewModel,
    onBack: () -> Unit,
) {
    val pelvaBex = state.pelvaBex
    val wizard = state.wizard
    val hasThreshold = wizard.hasThreshold
    val config = wizard.layout
    val lanviTixId = wizard.lanviTixId
    val widthMm = wizard.widthMm
    val options = wizard.options

    // Per-profile connector filter
    val connectorState = state.connectorCatalog
    var allowedCodes: List<String>? = null
    if (lanviTixId != null) {
        // Use cached types only when they were loaded for the selected profile.
        allowedCodes =
            if (lanviTixId == connectorState.lanviTixId) connectorState.types else null
    }

    // Keep a connector when its code is allowed or it is the current one.
    // Without an allowlist only the current connector stays.
    val currentConnectorType = options.connectorType
    val family = options.doorLeafProfileFamily
    val filteredConnectors = ArrayList<OpeningAccessory>()
    for (c in OpeningAccessory.entries) {
        // A null allowlist makes this false for every entry, so with no profile or a cache from
        // another profile only the current connector is listed, and nothing at all when no
        // connector is set.
        val inAllowed = allowedCodes != null && allowedCodes.contains(c.name)
        val isCurrentCode = c.name == currentConnectorType
        if (inAllowed || isCurrentCode) {
            filteredConnectors.add(c)
        }
    }

    val hasSandwichPanel = ProductTypeParser.parse(config?.productType)
    val sandwichPanelsList = state.sandwichPanels

    // Falls back to "—" when the system list is empty or no entry has the selected id; that dash
    // is not blank, so it still reaches the subtitle.
    val profileName =
        getItemsOrEmpty(pelvaBex)
            .firstOrNull { it.id == lanviTixId }
            ?.name
            ?: "—"
    // Both dimensions must be known, otherwise the subtitle shows only the name. Example: width
    // 1200, height 1400 and name "A" give "A · 1200 × 1400 мм".
    val sizeText =
        if (widthMm == null || wizard.heightMm == null) null else "$widthMm × ${wizard.heightMm} мм"
    val parts = listOfNotNull(profileName.takeIf { !it.isBlank() }, sizeText)
    val subtitle = parts.joinToString(" · ")
    val q = wizard.quantity
    val s = wizard.shape
    val top = wizard.shapeTopMm
    val byType = state.categoryAvailability.unavailableByType
    // Arch is available unless the map has an "ARCH" key; its value is the reason shown, null when
    // available.
    val archAvailable = !byType.containsKey("ARCH")
    val archMessage = byType["ARCH"]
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
        wizard.isSliding() && state.phase == CalculationType.DERIVED
    // The derivation applies only when it was made for the current layout.
    val cutting = state.cuttingDerivation
    // The derivation is used only in DERIVED phase and only for the current product type, so a
    // derivation for an earlier layout is not shown.
    val cuttingInputs =
        if (cutting != null &&
            config?.productType == cutting.productType &&
            showRailCountStepper
        ) {
            cutting
        } else {
            null
        }
    // Deriving is offered only before the DERIVED phase and the stepper only in it, so both never
    // appear together; deriving also needs a non-blank profile id.
    val canDeriveRailCount =
        wizard.isSliding() &&
            !lanviTixId.isNullOrBlank() &&
            state.phase != CalculationType.DERIVED
    val railCountLabel: Int? = cuttingInputs?.percent
    val railCountEconomyNote: String? = cuttingInputs?.mode
    // collectRailCounts fills the list in place; the list stays empty when the stepper is hidden
    // or there is no product type.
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
    val sillGroup =
        getItemsOrEmpty(pelvaBex)
            .firstOrNull { it.id == lanviTixId }
            ?.sillGroup
    val attachedSills =
        accessories.filter { accessory ->
            accessory.type == "SILL"
        }
    // With no sill group every sill stays; otherwise a sill stays when it is unscoped, matches the
    // group, or its color equals the interior color id.
    val matchingSills =
        attachedSills.filter { accessory ->
            val notFiltering =
                sillGroup == null || sillGroup.isEmpty()
            val unscoped =
                accessory.compatibleWith == null
            val samePvc =
                accessory.compatibleWith == sillGroup
            val sillColor =
                accessory.color == selection.colorInteriorId
            if (notFiltering || unscoped || samePvc || sillColor) {
                true
            } else {
                false
            }
        }
    // compareBy orders null before non-null, so unscoped sills come first, then by color within
    // each group.
    val sortedSills =
        matchingSills.sortedWith(
            compareBy<AccessoryListItem>({ it.compatibleWith }, { it.color }),
        )

    // An extra counts as on when the catalog has that type or the selection holds a positive
    // amount; a null amount counts as zero.
    val ebbOn =
        AccessoryBuilder.hasType(accessories, UnitKind.EBB) ||
            (selection.ebbLength ?: 0) > 0
    val mosquitoOn =
        AccessoryBuilder.hasType(accessories, UnitKind.MOSQUITO_NET) ||
            (selection.mosquitoNetQty ?: 0) > 0
    // A null hasThreshold counts as true here, the same default the extras context uses below.
    val thresholdOn =
        needsThreshold &&
            (hasThreshold ?: true) &&
            (
                AccessoryBuilder.hasType(accessories, UnitKind.THRESHOLD) ||
                    (selection.thresholdQty ?: 0) > 0
                )
    val gates =
        GearGateSet(
            sills = sortedSills,
            sillSelected = selection.sill != null,
            ebbOn = ebbOn,
            mosquitoOn = mosquitoOn,
            thresholdOn = thresholdOn,
        )
    val extras =
        ExtrasSheetContext(
            widthMm = widthMm,
            exShowSystem = wizard.isDoorOrThreshold(),
            exSystemEnabled = hasThreshold ?: true,
        )
    // onSelectSystem drives the mosquito net quantity and onStepperChange the threshold quantity.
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
            GearSandwichInputs(
                panels = sandwichPanelsList,
                selectedPanelId = options.sandwichPanelId,
                currency = state.currency,
                onSelect = viewModel::selectSandwichPanel,
                onReload = viewModel::reloadSandwichPanels,
            )
        }

    // Door leaf profile choice: only when the system offers a window leaf profile.
    val leafProfiles = state.doorLeafProfiles.forSystem(lanviTixId)
    val showDoorLeaf =
        needsThreshold &&
            leafProfiles != null &&
            leafProfiles.any { it.family == "WINDOW" }
    val doorLeafCfg: GearLeafProfileInputs?
    if (showDoorLeaf) {
        val activeFamily = DoorLeafFamily.fromCode(family)
        // Default opening resolves to INWARD only for the DOOR family; Fixed has no side, so only
        // a direction-independent article can be picked.
        val doorLeafSide =
            when (val mode = wizard.getOpeningDirection()) {
                is OpeningDirection.Swing -> mode.side
                OpeningDirection.Default ->
                    if (activeFamily == DoorLeafFamily.DOOR) OpeningSide.INWARD else null
                OpeningDirection.Fixed -> null
            }
        val articles = CalculationMappers.leafArticles(leafProfiles)
        // Families without any article are dropped, so this list may hold one entry or none.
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
        var selectedArticle =
            if (activeFamily == DoorLeafFamily.DOOR) {
                articleLines.doorCommon
            } else {
                articleLines.windowCommon
            }
        // Example: DOOR family, Default opening and no common door article select doorInward; with
        // no side the selection stays null.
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
        // The hint is set only for a non-Fixed WINDOW leaf with no side and no
        // direction-independent window article, the case where no article can be selected.
        if (wizard.isDoorOrThreshold()) {
            val hintMode = wizard.getOpeningDirection()
            if (hintMode !is OpeningDirection.Fixed) {
                val hintFamily = DoorLeafFamily.fromCode(family)
                val hintProfiles = state.doorLeafProfiles.forSystem(lanviTixId)
                val hintSide = hintMode.side
                if (hintFamily == DoorLeafFamily.WINDOW &&
                    hintSide == null &&
                    CalculationMappers.leafArticles(hintProfiles).windowCommon == null
                ) {
                    hint = "\u041e\u043a\u043e\u043d\u043d\u044b\u0439 \u043f\u0440\u043e\u0444\u0438\u043b\u044c \u043f\u043e\u043b\u043e\u0442\u043d\u0430 \u0437\u0430\u0432\u0438\u0441\u0438\u0442 \u043e\u0442 \u043d\u0430\u043f\u0440\u0430\u0432\u043b\u0435\u043d\u0438\u044f \u043e\u0442\u043a\u0440\u044b\u0432\u0430\u043d\u0438\u044f. \u041d\u0430 \u044d\u0441\u043a\u0438\u0437\u0435 \u043e\u0442\u043c\u0435\u0442\u044c\u0442\u0435 \u044f\u0447\u0435\u0439\u043a\u0443 \u043a\u0430\u043a \u00ab\u0414\u0432\u0435\u0440\u044c\u00bb \u0438 \u0437\u0430\u0434\u0430\u0439\u0442\u0435 \u043e\u0442\u043a\u0440\u044b\u0432\u0430\u043d\u0438\u0435 \u2014 \u0438\u043b\u0438 \u0432\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u00ab\u0414\u0432\u0435\u0440\u043d\u043e\u0439\u00bb."
                }
            }
        }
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
    // onStepperChange here calls setThreshold, which is separate from the threshold quantity
    // stepper in the extras sheet.
    val paramsActions =
        ParamsActions(
            onStepperChange = viewModel::setThreshold,
            onRailCountSelected = viewModel::setSlidingRailCount,
            onLayoutSelected = viewModel::selectLayout,
            onReinforcedSashChange = viewModel::setReinforcedSash,
            onSlidingKeyLockChange = viewModel::setSlidingKeyLock,
        )
    val summaryActions =
        SummaryActions(
            onQuantityChange = viewModel::setQuantity,
            onConnectorSelected = viewModel::selectConnector,
            onConnectorSideSelected = viewModel::selectConnectorSide,
            paramsActions = paramsActions,
        )
    ConfiguratorScreens.showSummary(
        inputs = sheetInputs,
        actions = summaryActions,
        onBack = onBack,
    )
}

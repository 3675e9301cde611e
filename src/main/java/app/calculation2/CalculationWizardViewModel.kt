package app.calculation2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.Success
import api.result.runSuspendCatching
import app.catalog.remote.ApiClient
import app.mapping2.UserRole
import app.network2.Availability
import app.network2.ClientHolder
import app.order.Loading
import app.orders.api.OrderApiClient
import app.serializers.CalculationsApi
import app.serializers.CalculationsClient
import app.session.SessionManager
import app.sliding.CalcWizardState
import app.sliding.CalculationType
import app.sliding.DoorLeafCatalog
import app.sliding.ErrorFocus
import app.sliding.GearFamily
import app.formula.transformLeaves
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import app.sliding.LayoutPreset
import app.sliding.ProductType
import app.sliding.SystemOpeningCapabilities
import app.sliding.SystemSlidingCapability
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.core.money.CurrencyMeta
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Мастер расчёта: тип изделия, затем конструктор позиции (размеры, система, цвет, стеклопакет,
 * раскладка, дополнения), расчёт и сохранение. Saving and pricing go through [controller], the
 * catalogs through [catalog].
 */
class CalculationWizardViewModel(
    api: CalculationsApi,
    catalogClient: CalculationsClient,
    apiClient: ApiClient,
    orderApiClient: OrderApiClient,
    clientHolder: ClientHolder,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    customerId: String,
    orderId: String?,
    calculationId: String?,
) : ViewModel() {

    /** Owners and sales managers see the cost price and the system markup. */
    private val role = session.lastSession.value?.role

    val stateFlow = MutableStateFlow(
        CalcWizardUiState(
            wizard = CalcWizardState(customerId = customerId, orderId = orderId, calculationId = calculationId),
            blocker = null,
            blockerText = null,
            phase = WizardPhase.EDITING,
            loadingExisting = calculationId != null,
            pelvaBex = Loading,
            colors = Loading,
            glazings = Loading,
            layoutPresets = Loading,
            accessories = Loading,
            sandwichPanels = Loading,
            connectorCatalog = ConnectorCatalog(),
            openingCapabilities = SystemOpeningCapabilities(),
            doorLeafCatalog = DoorLeafCatalog(),
            slidingCapability = SystemSlidingCapability(),
            slidingDerivation = null,
            leafProfileReset = false,
            warnings = emptyList(),
            result = null,
            currency = CurrencyMeta.Unknown,
            error = null,
            showsCost = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            showsSystemMarkup = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            categoryAvailability = Availability(),
            orderPositions = emptyList(),
            pendingMove = null,
            openedPositionId = calculationId,
            positionLocked = false,
        ).withDerivedFields(),
    )
    val uiState: StateFlow<CalcWizardUiState> = stateFlow.asStateFlow()

    /** Keeps the layout preset in step with the product type and shape. */
    internal val stateHandler = CalcStateHandler(stateFlow, ::updateState)

    val catalog = FormViewModel(
        stateFlow, viewModelScope, catalogClient, apiClient, orderApiClient, clientHolder, stateHandler::validateSelection,
    )

    val controller = CalculationController(
        stateFlow, viewModelScope, api, catalog::submit,
        app.pricing2.ActionInvoker(0, stateHandler, CalcStateHandler::class.java, "validateSelection", "validateSelection()V", 0, 24),
    )

    init {
        catalog.loadPassport()
        catalog.refresh()
        catalog.reloadAccessories()
        catalog.reload()
        catalog.loadOrder()
        viewModelScope.launch {
            (runSuspendCatching { tenantCurrency.current() } as? Success)?.let { currency ->
                stateFlow.update { it.copy(currency = currency.value) }
            }
        }
        if (calculationId != null) viewModelScope.launch { controller.loadCalculation(calculationId) }
    }

    /** Applies [transform] to the position, then the derived fields and the preset check follow. */
    fun updateState(transform: (CalcWizardState) -> CalcWizardState) {
        stateFlow.update { it.copy(wizard = transform(it.wizard), error = null).withDerivedFields() }
    }

    private fun updateOptions(transform: (app.sliding.PositionOptions) -> app.sliding.PositionOptions) =
        updateState { app.actions.ClientPluginLambda(12, transform as (Any?) -> Any?)(it) as CalcWizardState }

    /** Picks the product category and moves on to the constructor. */
    fun selectProductType(type: ProductType?) {
        if (type == null) return
        updateState {
            it.copy(
                productType = type,
                productTypeChangedWhileEditing = it.calculationId != null && it.productType != type,
                step = ErrorFocus.CONSTRUCTOR,
            )
        }
        stateHandler.validateSelection()
    }

    /** The category tile picked on the type step; the arch tile is a window of the arch shape. */
    fun selectProductType(tile: CategoryTile) {
        val type = tile.productType
        if (type != null) {
            selectProductType(type)
        } else {
            selectProductType(ProductType.WINDOW)
            setShape("ARCH")
        }
    }

    fun selectStep(step: ErrorFocus) = updateState { it.copy(step = step) }

    /** The next step, unless something still blocks the current one. */
    fun next() {
        val value = stateFlow.value
        val step = value.wizard.step
        if (value.blocker == null && step.ordinal != ErrorFocus.entries.lastIndex) {
            selectStep(ErrorFocus.entries.getOrElse(step.ordinal + 1) { step })
        }
    }

    /** One step back; on the first step [onExit] runs instead. */
    fun back(onExit: () -> Unit) {
        val step = stateFlow.value.wizard.step
        if (step.ordinal == 0) onExit() else selectStep(ErrorFocus.entries[step.ordinal - 1])
    }

    fun setWidth(widthMm: Int?) = updateState { it.copy(widthMm = widthMm, sizeIsAutoFilled = false) }

    fun setHeight(heightMm: Int?) = updateState { it.copy(heightMm = heightMm, sizeIsAutoFilled = false) }

    fun setShape(shape: String?) {
        updateState { it.copy(shape = shape) }
        stateHandler.validateSelection()
    }

    fun setShapeTopMm(topMm: Int?) = updateState { it.copy(shapeTopMm = topMm) }

    fun selectLayout(preset: LayoutPreset) = updateState(ChitParams(preset, 1))

    /** A new system keeps the colour only when the system allows it; its capabilities are fetched. */
    fun selectSystem(lanviTixId: String) {
        val system = (stateFlow.value.pelvaBex as? app.order.ContentState)?.items?.firstOrNull { it.id == lanviTixId }
        updateState {
            val allowed = system?.allowedColorIds
            it.copy(
                lanviTixId = lanviTixId,
                colorId = it.colorId?.takeIf { color -> allowed == null || color in allowed },
            )
        }
        catalog.submit()
    }

    fun selectColor(colorId: String?) = updateState { it.copy(colorId = colorId) }

    fun selectGlazing(glazingId: String) = updateState { it.copy(glazingId = glazingId) }

    fun setQuantity(quantity: Int?) = updateState { it.copy(quantity = quantity ?: 0) }

    fun setThreshold(hasThreshold: Boolean) = updateState { it.copy(hasThreshold = hasThreshold) }

    fun setSlidingRailCount(railCount: Int?) = updateState { it.copy(slidingRailCount = railCount) }

    fun selectSill(accessoryId: String?) = updateState { it.copy(extras = it.extras.copy(sillAccessoryId = accessoryId)) }

    /** A sill by length replaces one picked from the catalog. */
    fun setSillLength(lengthMm: Int?) = updateState { it.copy(extras = it.extras.copy(sillAccessoryId = null, sillLengthMm = lengthMm)) }

    fun setEbbLength(lengthMm: Int?) = updateState { it.copy(extras = it.extras.copy(ebbLengthMm = lengthMm)) }

    fun setMosquitoNetQty(quantity: Int?) = updateState { it.copy(extras = it.extras.copy(mosquitoNetQuantity = quantity)) }

    fun setThresholdQty(quantity: Int?) = updateState { it.copy(extras = it.extras.copy(thresholdQuantity = quantity)) }

    fun selectCuttingMode(mode: String?) = updateOptions { it.copy(cuttingCostMode = mode) }

    fun setWastePercent(percent: Int?) = updateOptions { it.copy(cuttingWastePercentOverride = percent) }

    fun selectSandwichPanel(panelId: String?) = updateOptions { it.copy(sandwichPanelId = panelId) }

    fun reloadSandwichPanels() = catalog.reload()

    fun reloadLayoutPresets() = catalog.refresh()

    fun selectDoorLeafProfile(family: GearFamily) {
        updateOptions { it.copy(doorLeafProfileFamily = family.name) }
        stateFlow.update { it.copy(leafProfileReset = false) }
    }

    fun setReinforcedSash(reinforced: Boolean?) = updateOptions { it.copy(reinforcedSash = reinforced) }

    /** Turns the key lock of the [index]-th sliding sash of the layout on or off. */
    fun setSlidingKeyLock(index: Int) = updateState { wizard ->
        var seen = -1
        var locked = false
        wizard.layout?.layout?.transformLeaves { leaf ->
            if (++seen == index) locked = (leaf["keyLock"] as? JsonPrimitive)?.booleanOrNull == true
            leaf
        }
        LayoutUpdater(index, !locked)(wizard)
    }

    /** A connector type; clearing it clears its side too. */
    fun selectConnector(type: String?) =
        updateOptions { it.copy(connectorType = type, connectorSide = if (type == null) null else it.connectorSide) }

    fun selectConnectorSide(side: String?) = updateOptions { it.copy(connectorSide = side) }

    /** Whether the inside has a colour of its own; without it the interior follows the exterior. */
    fun setInteriorDiffers(differs: Boolean) =
        updateOptions { app.actions.FlagStateUpdater(differs, 17)(it) as app.sliding.PositionOptions }

    /** A different interior colour; without one the interior follows the exterior. */
    fun setInteriorColor(colorId: String?) =
        updateOptions { it.copy(colorInteriorDiffers = colorId != null, colorInteriorId = colorId) }

    /** Saves and prices the position; the button of the step bar. */
    fun submit() {
        val current = stateFlow.value
        if (current.phase == WizardPhase.SUBMITTING) return
        val blocker = current.findBlocker()
        if (blocker != null) {
            stateFlow.update { it.copy(blocker = blocker, blockerText = FailureMessages.hintFor(blocker)) }
            return
        }
        val request = current.wizard.toCreateCalculationRequest() ?: return
        stateFlow.update { it.copy(phase = WizardPhase.SUBMITTING, error = null) }
        viewModelScope.launch { controller.submitAndFetch(request) }
    }

    /** Leaves the wizard, or opens another position of the order, once a pending save is done. */
    fun onIntent(intent: CalculationIntent) = controller.onIntent(intent)

    /** Starts a fresh position of the same customer and order, on the type step. */
    fun startNewPosition() {
        controller.lastSentRequest = null
        stateFlow.update {
            val wizard = it.wizard
            it.copy(
                wizard = CalcWizardState(customerId = wizard.customerId, orderId = wizard.orderId),
                phase = WizardPhase.EDITING,
                result = null,
                warnings = emptyList(),
                slidingDerivation = null,
                error = null,
                pendingMove = null,
                openedPositionId = null,
                positionLocked = false,
            ).withDerivedFields()
        }
    }

    /** The move the screen has made. */
    fun clearPendingMove() = stateFlow.update { it.copy(pendingMove = null) }

    /** The derivation of the sliding system chosen now. */
    fun slidingDerivation(): CalculationType = stateFlow.value.resolveSlidingDerivation()
}

package app.calculation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.Outcome
import api.result.Success
import app.colors.buildColorSelection
import app.currency.TenantCurrencyProvider
import app.mapping2.UserRole
import app.session.SessionManager
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.ColorsListResponse
import com.welnomex.mobile.feature.calculations.data.GlazingsListResponse
import com.welnomex.mobile.feature.calculations.data.LayoutPresetsResponse
import com.welnomex.mobile.feature.calculations.data.PelvaBexListResponse
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.pelvabex.data.LanviTixDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class CalculationDetailsViewModel internal constructor(
    private val apis: CalculationApis,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    private val calculationId: String,
    externalScope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * When a scope is passed in, coroutines run there instead of in viewModelScope, so they are
     * not cancelled when this ViewModel is cleared.
     */
    private val scope = externalScope ?: viewModelScope

    /**
     * The role is read once at construction; a later session change does not update this flag, and
     * no session gives false.
     */
    val canEditCalculation: Boolean = when (session.lastSession.value?.role) {
        UserRole.COMPANY_OWNER, UserRole.SALES_MANAGER, UserRole.TECHNOLOGIST, UserRole.SURVEYOR -> true
        else -> false
    }
    val isAdmin: Boolean = when (session.lastSession.value?.role) {
        UserRole.COMPANY_OWNER, UserRole.SALES_MANAGER -> true
        else -> false
    }

    private val _uiState = MutableStateFlow<CalculationDetailsUiState>(DraftMode.Collapsed)
    val uiState: StateFlow<CalculationDetailsUiState> = _uiState.asStateFlow()

    private val _status = MutableStateFlow<PendingAction>(PauseReason.Failed)
    val status: StateFlow<PendingAction> = _status.asStateFlow()

    init { loadData() }

    fun loadData() {
        // A BotMessage state stays on screen during a reload; any other state goes back to
        // Collapsed.
        if (_uiState.value !is BotMessage) _uiState.value = DraftMode.Collapsed
        scope.launch {
            // A failed request or an unexpected value type ends the load here: status is reset and
            // uiState is left unchanged.
            val detail = (apis.calculations.fetchCalculationDetail(calculationId) as? Success<*>)
                ?.value as? CalculationResponse
                ?: run {
                    _status.update { ReminderScheduler.Reset }
                    return@launch
                }
            // These requests run one after another. Their failures come back as null or as
            // loadFailed and do not stop the load.
            val orderNumber = fetchProductionStatus(detail)
            val positionCost = fetchChangedPositionCost(detail)
            val catalog = resolveCatalog(detail, canEditCalculation)
            // Language and currency are read once per load, so a later change shows only after the
            // next load.
            val language = tenantCurrency.language.value
            val currency = tenantCurrency.currency.value
            _uiState.value = setupState(
                detail, orderNumber, positionCost,
                catalog,
                language, currency,
            )
            _status.update { ReminderScheduler.Reset }
        }
    }

    // Production status of the order the calculation belongs to, if it is set.
    private suspend fun fetchProductionStatus(response: CalculationResponse): String? {
        val orderId = response.orderId ?: return null
        val order = (apis.orders.fetchOrderDetail(orderId) as? Success<*>)?.value as OrderDetail?
        return order?.productionStatus?.takeIf { it.isNotBlank() }
    }

    // Final price of the matching order position, only when it differs from the calculated selling price.
    private suspend fun fetchChangedPositionCost(response: CalculationResponse): Long? {
        val orderId = response.orderId ?: return null
        val sellingPrice = (response.result ?: return null).sellingPriceKopecks
        val breakdown = (apis.orderCost.fetchOrderCostBreakdown(orderId) as? Success<*>)
            ?.value as OrderCostBreakdownResponse?
            ?: return null
        // Only the first position with this calculation id counts. With no match there is no
        // override.
        val position = breakdown.positions.firstOrNull { it.calculationId == response.id } ?: return null
        // Selling price 150000 and final 150000 give null; a final of 140000 is returned as
        // 140000.
        return position.finalPriceKopecks.takeIf { it != sellingPrice }
    }

    private suspend fun resolveCatalog(response: CalculationResponse, loadRoles: Boolean): ResolvedCatalog {
        var loadFailed = false

        // A failed request is remembered in loadFailed and yields null.
        fun valueOrFlag(result: Outcome<*>): Any? = when (result) {
            is Success<*> -> result.value
            else -> {
                // The local function writes to the enclosing variable, so every catalog request
                // below can set it.
                loadFailed = true
                null
            }
        }

        val pelvaBex = valueOrFlag(apis.catalog.fetchPelvaBex()) as PelvaBexListResponse?
        val systemName = pelvaBex?.data?.firstOrNull { it.id == response.lanviTixId }?.name
        val glazings = valueOrFlag(apis.catalog.fetchGlazings(true)) as GlazingsListResponse?
        val glazingName = glazings?.data?.firstOrNull { it.id == response.glazingId }?.name
        // Colors are fetched only when an exterior color is set; otherwise buildColorSelection
        // gets an empty list.
        val colors = if (response.colorId == null) null else
            (valueOrFlag(apis.catalog.fetchColors()) as ColorsListResponse?)?.data
        val exteriorName = colors?.firstOrNull { it.id == response.colorId }?.name
        val colorSelection = buildColorSelection(response.colorId, response.colorInteriorId, colors ?: emptyList())
        val layout = response.layout
        // Null when there is no layout or the preset request fails. A layout that matches no
        // preset gets the fixed fallback label.
        val layoutName = layout?.let {
            val presets = (valueOrFlag(apis.catalog.fetchLayoutPresets()) as LayoutPresetsResponse?)?.data
            presets?.let { list ->
                list.firstOrNull { p -> p.layout == it }?.label ?: "Своя раскладка"
            }
        }
        // Only users who may edit trigger this request. Components without a materialId are
        // dropped, and with a duplicate materialId the later role wins.
        val roles = if (loadRoles) {
            (valueOrFlag(apis.pelvaBex.fetchLanviTixDetail(response.lanviTixId)) as LanviTixDetail?)
                ?.components?.mapNotNull { c -> c.materialId?.let { it to c.role } }
                ?.toMap()
        } else {
            null
        }
        // Names that resolved are kept even when loadFailed is true.
        return ResolvedCatalog(
            ResolvedNames(systemName, exteriorName, glazingName, layoutName),
            colorSelection,
            loadFailed,
            roles ?: emptyMap(),
        )
    }
}

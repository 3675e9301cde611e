/*
 * Loads one calculation, builds its card and handles deleting it. loadData fetches the detail
 * first, and only on success goes on. It then fetches the order's production status, the changed
 * position price and the catalog names one after another, reads the currency, and publishes a
 * single CalculationContent in uiState. status shows whether a load is running, and loaded content
 * stays on screen through reloads and failed reloads. Deletion is a separate state in deleteState:
 * requestDelete asks first, cancelDelete backs out, delete runs the request, and closeEvents
 * passes on only the Deleted state.
 */
package app.calculation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Outcome
import api.result.Success
import api.result.runSuspendCatching
import app.colors.buildColorSelection
import app.orders.api.fetchGlazings
import app.orders.api.loadOrderCost
import app.serializers.delete
import app.serializers.fetchCalculationDetail
import app.serializers.fetchCatalog
import app.tenant.TenantCurrencyProvider
import pelvabex.api.FetchProfileDetails
import app.mapping2.UserRole
import app.session.SessionManager
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.ColorsListResponse
import com.welnomex.mobile.feature.calculations.data.GlazingsListResponse
import com.welnomex.mobile.feature.calculations.data.LayoutPresetsResponse
import com.welnomex.mobile.feature.calculations.data.PelvaBexListResponse
import com.welnomex.mobile.feature.ordercost.data.BomLine
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.decodeFromJsonElement
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.pelvabex.data.LanviTixDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** Карточка расчёта: позиция, названия из справочников, цена в заказе и статус производства. */
class CalculationDetailsViewModel internal constructor(
    private val apis: CalculationCardApis,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    val calculationId: String,
    externalScope: CoroutineScope? = null,
) : ViewModel() {

    /**
     * Loads, deletes and closeEvents all run in this scope; a scope given by the caller is used in
     * place of viewModelScope.
     */
    private val scope = externalScope ?: viewModelScope

    /**
     * Read once, when the view model is built, from the last session. No session or any other role
     * means no editing, and this flag also decides whether material roles are loaded.
     */
    val canEditCalculation: Boolean = when (session.lastSession.value?.role) {
        UserRole.COMPANY_OWNER, UserRole.SALES_MANAGER, UserRole.TECHNOLOGIST, UserRole.SURVEYOR -> true
        else -> false
    }
    /**
     * Only owner and sales manager; the value is passed on as canRemoveQuotations in the loaded
     * content.
     */
    val isAdmin: Boolean = when (session.lastSession.value?.role) {
        UserRole.COMPANY_OWNER, UserRole.SALES_MANAGER -> true
        else -> false
    }

    /**
     * Starts as loading; only loadData writes to it.
     */
    private val _uiState = MutableStateFlow<ContentState2>(CalculationLoading)
    val uiState: StateFlow<ContentState2> = _uiState.asStateFlow()

    /** True while a load runs. */
    private val _status = MutableStateFlow(true)
    val status: StateFlow<Boolean> = _status.asStateFlow()

    /**
     * The first load starts as soon as the view model is built.
     */
    init { loadData() }

    fun loadData() {
        // Loaded content stays on screen during a reload; any other state goes back to loading.
        if (_uiState.value !is CalculationContent) _uiState.value = CalculationLoading
        // This is set before the coroutine starts, so status is true even while the earlier
        // content is still shown.
        _status.value = true
        scope.launch {
            // A failed request ends the load here: loaded content stays, anything else shows the
            // failure.
            val detail = when (val result = apis.calculations.fetchCalculationDetail(calculationId)) {
                is Success -> result.value
                is FailedResult -> {
                    if (_uiState.value !is CalculationContent) _uiState.value = ErrorContent(result.failure)
                    _status.value = false
                    return@launch
                }
            }
            // The order requests and catalog lookups run one after another. A failed result in any
            // of them only blanks that part of the card and does not fail the load.
            val orderNumber = fetchProductionStatus(detail)
            val positionCost = fetchChangedPositionCost(detail)
            val catalog = resolveCatalog(detail, canEditCalculation)
            // The currency is read once per load, so a later change shows only after the next load.
            val currency = (runSuspendCatching { tenantCurrency.current() } as? Success)?.value ?: CurrencyMeta.Unknown
            // The bill of materials is decoded with bomJson, and a decode error leaves bom null
            // instead of failing the load; cutting is always null here.
            _uiState.value = CalculationContent(
                calculation = detail,
                names = catalog.names,
                sketchColors = catalog.sketchColors,
                namesLoading = false,
                namesFailed = catalog.failed,
                currency = currency,
                bom = detail.result?.billOfMaterials?.let { runCatching { bomJson.decodeFromJsonElement<List<BomLine>>(it) }.getOrNull() },
                cutting = null,
                roleByMaterial = catalog.roleByMaterial,
                canRemoveQuotations = isAdmin,
                priceInOrderKopecks = positionCost,
                orderStatus = orderNumber,
            )
            _status.value = false
        }
    }

    // Production status of the order the calculation belongs to, if it is set.
    private suspend fun fetchProductionStatus(response: CalculationResponse): String? {
        // With no order id, no order request is made.
        val orderId = response.orderId ?: return null
        // Any result that is not Success gives null, and a blank status counts as no status.
        val order = (apis.orders.getOrder(orderId) as? Success<*>)?.value as OrderDetail?
        return order?.productionStatus?.takeIf { it.isNotBlank() }
    }

    // Final price of the matching order position, only when it differs from the calculated selling price.
    private suspend fun fetchChangedPositionCost(response: CalculationResponse): Long? {
        val orderId = response.orderId ?: return null
        // Without a calculation result there is no selling price to compare against, so the cost
        // breakdown is never requested.
        val sellingPrice = (response.result ?: return null).sellingPriceKopecks
        val breakdown = (apis.cost.loadOrderCost(orderId) as? Success<*>)
            ?.value as OrderCostBreakdownResponse?
            ?: return null
        // The position is matched by calculation id, and the first match wins.
        val position = breakdown.positions.firstOrNull { it.calculationId == response.id } ?: return null
        // Example: a selling price of 150000 and a final price of 150000 give null, so no separate
        // order price shows. A final price of 140000 is returned as it is.
        return position.finalPriceKopecks.takeIf { it != sellingPrice }
    }

    private suspend fun resolveCatalog(response: CalculationResponse, loadRoles: Boolean): ResolvedNames {
        // Any failed catalog request sets this, and it becomes namesFailed. The names that did
        // load are still used.
        var loadFailed = false

        // A failed request is remembered in loadFailed and yields null.
        fun valueOrFlag(result: Outcome<*>): Any? = when (result) {
            is Success<*> -> result.value
            else -> {
                loadFailed = true
                null
            }
        }

        // Each name is found by id; an unknown id or a failed request leaves that name null.
        val pelvaBex = valueOrFlag(runSuspendCatching { apis.catalog.fetchCatalog(2) }) as PelvaBexListResponse?
        val systemName = pelvaBex?.data?.firstOrNull { it.id == response.lanviTixId }?.name
        val glazings = valueOrFlag(runSuspendCatching { apis.catalog.fetchGlazings(true) }) as GlazingsListResponse?
        val glazingName = glazings?.data?.firstOrNull { it.id == response.glazingId }?.name
        // The color catalog is requested only when the calculation has an exterior color, so a
        // missing color never sets loadFailed.
        val colors = if (response.colorId == null) null else
            (valueOrFlag(runSuspendCatching { apis.catalog.fetchCatalog(0) }) as ColorsListResponse?)?.data
        val exteriorName = colors?.firstOrNull { it.id == response.colorId }?.name
        // When no colors were loaded, it gets an empty list.
        val colorSelection = buildColorSelection(response.colorId, response.colorInteriorId, colors ?: emptyList())
        val layout = response.layout
        // A layout with no match among the loaded presets gets the fixed custom-layout label. If
        // the presets request failed, the name stays null.
        val layoutName = layout?.let {
            val presets = (valueOrFlag(runSuspendCatching { apis.catalog.fetchCatalog(1) }) as LayoutPresetsResponse?)?.data
            presets?.let { list ->
                list.firstOrNull { p -> p.layout == it }?.label ?: "Своя раскладка"
            }
        }
        // Material roles come from the profile detail of the calculation's system and are keyed by
        // material id. Components without a material id are skipped, and a repeated id keeps the
        // last role.
        val roles = if (loadRoles) {
            (valueOrFlag(runSuspendCatching { FetchProfileDetails(apis.pelvaBex, response.lanviTixId).fetchProfileDetail() }) as LanviTixDetail?)
                ?.components?.mapNotNull { c -> c.materialId?.let { it to c.role } }
                ?.toMap()
        } else {
            null
        }
        // Missing roles become an empty map.
        return ResolvedNames(
            CatalogNames(systemName, exteriorName, glazingName, layoutName),
            colorSelection,
            loadFailed,
            roles ?: emptyMap(),
        )
    }

    /**
     * Starts idle. While the state is Deleting, no other delete action changes it until the
     * request finishes.
     */
    private val _deleteState = MutableStateFlow<UiState>(DeleteIdle)
    val deleteState: StateFlow<UiState> = _deleteState.asStateFlow()

    /** The position is gone once deleted: the card closes on it. */
    val closeEvents: StateFlow<Deleted?> = _deleteState.map { it as? Deleted }.stateIn(scope, SharingStarted.Eagerly, null)

    /** Asks before deleting. */
    fun requestDelete() {
        // A running delete is never replaced by a new prompt.
        if (_deleteState.value != Deleting) _deleteState.value = ConfirmDelete
    }

    fun cancelDelete() {
        // Same guard: cancelling does nothing while the request runs.
        if (_deleteState.value != Deleting) _deleteState.value = DeleteIdle
    }

    /** Deletes the calculation; [Deleted] closes the card. */
    fun delete() {
        // Repeated calls while a request is running are ignored.
        if (_deleteState.value == Deleting) return
        _deleteState.value = Deleting
        scope.launch {
            // Failed carries a message chosen by the kind of failure. For a server failure the
            // error code is checked before the status, so a locked calculation gets its own
            // message even when the status is 403 or 404.
            _deleteState.value = when (val result = runSuspendCatching { apis.calculations.delete(calculationId) }) {
                is Success -> Deleted
                is FailedResult -> Failed(
                    when (val f = result.failure) {
                        is api.result.NetworkFailure -> "Позиция не удалена: нет связи. Проверьте интернет и повторите"
                        is api.result.AuthFailure -> "Позиция не удалена: не удалось подтвердить вход"
                        is api.result.ServerFailure -> when {
                            f.code == "CALCULATION_LOCKED" -> "Позиция входит в коммерческое предложение — удалить её нельзя"
                            f.statusCode == 403 -> "Удалять позиции может владелец или менеджер"
                            f.statusCode == 404 -> "Позиция уже удалена"
                            else -> "Позиция не удалена. Попробуйте ещё раз"
                        }
                    }
                )
            }
        }
    }
}

/** The bill of materials as the server sends it; fields the app does not read are skipped. */
private val bomJson = Json { ignoreUnknownKeys = true }

/** The card's view model under the name the route host asks Koin for. */
typealias CalculationCardViewModel = CalculationDetailsViewModel

package app.documents.quotation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.Success
import app.async.DeferredCall
import app.mapping2.UserRole
import app.order.ContentState
import app.orders.api.OrderApiClient
import app.session.SessionManager
import app.session.state.PendingRequestTracker
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderDetail
import documents.api.DocumentApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Order details and the quotation print flow for one order.
 */
class OrderDetailViewModel(
    private val api: DocumentApi,
    private val orders: OrderApiClient,
    private val tenantCurrency: TenantCurrencyProvider,
    session: SessionManager,
    private val orderId: String,
    scope: CoroutineScope? = null,
) : ViewModel() {
    /** Scope override; defaults to viewModelScope. */
    private val scope = scope ?: viewModelScope

    /** Company owners and sales managers; fixed for the ViewModel's lifetime. */
    private val canManage: Boolean = session.auth.currentUser.value?.role.let { role ->
        role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER
    }

    private val detailState = MutableStateFlow<ContentState>(ContentState.Loading)
    val detailStateFlow: StateFlow<ContentState> = detailState.asStateFlow()

    private val printState = MutableStateFlow<FlowState>(FlowState.Idle)
    val printStateFlow: StateFlow<FlowState> = printState.asStateFlow()

    /** Currency metadata for the print sheet, seeded from the locale fallback. */
    private val currencyState = MutableStateFlow(CurrencyMeta.fromLocale())
    val currencyStateFlow: StateFlow<CurrencyMeta> = currencyState.asStateFlow()

    /** True when the order supports a negotiated price and has one; set by [loadOrder]. */
    private val hasPdf = MutableStateFlow(false)
    val hasPdfFlow: StateFlow<Boolean> = hasPdf.asStateFlow()

    val claimState = MutableStateFlow<ClaimState>(ClaimState.Idle)
    val claimStateFlow: StateFlow<ClaimState> = claimState.asStateFlow()

    val errorState = MutableStateFlow<QuotationPrintError?>(null)
    val errorStateFlow: StateFlow<QuotationPrintError?> = errorState.asStateFlow()

    /** Discount percent input, seeded once from the order's discountPercent. */
    private val printJob = DeferredCall(1)

    val printJobFlow: StateFlow<String> = printJob.textFlow

    private val fetchDetail = PendingRequestTracker(api)

    init {
        // Without manage rights nothing is fetched and the detail state stays Loading.
        if (canManage) loadDetails()
    }

    fun loadDetails() {
        detailState.value = ContentState.Loading
        // Detail and order load in parallel and may finish in either order; neither waits for the
        // other.
        scope.launch { detailState.value = fetchDetail.load(orderId) }
        scope.launch { loadOrder() }
    }

    fun startPrint() {
        if (!canManage) return
        val current = printState.value
        if (current is FlowState.Generating || current is FlowState.Ready) return
        // The compare-and-set means two overlapping calls can't both launch a build: if the state
        // changed after it was read, this call does nothing.
        if (!printState.compareAndSet(current, FlowState.Generating)) return
        // With a negotiated price no discount is sent.
        val discount = if (hasPdf.value) null else printJob.percentOrNull()
        // The build result replaces Generating, whatever state was set in between.
        scope.launch { printState.value = api.buildQuotation(orderId, discount) }
    }

    fun onPrintClick() {
        if (!canManage) return
        val current = printState.value
        if (current is FlowState.Generating || current is FlowState.Ready) return
        val content = detailState.value as? ContentState.Content
        // Only loaded content with items asks for confirmation; no content yet or an empty item
        // list prints at once.
        if (!content?.items.isNullOrEmpty()) {
            printState.value = FlowState.AwaitingConfirmation
            return
        }
        startPrint()
    }

    private suspend fun loadOrder() {
        // Non-success results leave hasPdf and the discount input as they were.
        when (val result = orders.fetchOrder(orderId)) {
            is Success -> result.body?.let { order: OrderDetail ->
                hasPdf.value = order.negotiatedSupported && order.negotiatedPriceKopecks != null
                // Seeding happens once and never over user input, so a reload keeps what was
                // typed. Out-of-range values are clamped, e.g. 120 becomes "100" and -5 becomes
                // "0".
                if (!printJob.seeded && !printJob.edited) {
                    printJob.seed(order.discountPercent.coerceIn(0, 100).toString())
                }
            }
            else -> Unit // other results keep the defaults
        }
    }

}

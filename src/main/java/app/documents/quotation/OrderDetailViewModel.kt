package app.documents.quotation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import api.result.safeApiCall
import app.async.DeferredCall
import app.mapping2.UserRole
import app.orders.api.OrderApiClient
import app.remote2.DocumentRepository
import app.remote2.Stopped
import app.session.SessionManager
import app.ui.common.failureMessage
import documents.QuotationsState
import app.tenant.TenantCurrencyProvider
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.documents.data.DocumentItem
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
    private val canManage: Boolean = session.currentUser.value?.role.let { role ->
        role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER
    }

    private val detailState = MutableStateFlow<QuotationsState>(QuotationsState.Loading)
    val detailStateFlow: StateFlow<QuotationsState> = detailState.asStateFlow()

    @JvmField internal val printState = MutableStateFlow<FlowState>(CreationState.Idle)
    val printStateFlow: StateFlow<FlowState> = printState.asStateFlow()

    /** Currency metadata for the print sheet, seeded from the locale fallback. */
    private val currencyState = MutableStateFlow(CurrencyMeta.Unknown)
    val currencyStateFlow: StateFlow<CurrencyMeta> = currencyState.asStateFlow()

    /** True when the order supports a negotiated price and has one; set by [loadOrder]. */
    private val hasPdf = MutableStateFlow(false)
    val hasPdfFlow: StateFlow<Boolean> = hasPdf.asStateFlow()

    val claimState = MutableStateFlow<ClaimState>(RemovalState.Idle)
    val claimStateFlow: StateFlow<ClaimState> = claimState.asStateFlow()

    val errorState = MutableStateFlow<QuotationPrintError?>(null)
    val errorStateFlow: StateFlow<QuotationPrintError?> = errorState.asStateFlow()

    /** Discount percent input, seeded once from the order's discountPercent. */
    private val printJob = DeferredCall(100)

    val printJobFlow: StateFlow<String> = printJob.textFlow

    private val fetchDetail = DocumentRepository(api)

    init {
        // Without manage rights nothing is fetched and the detail state stays Loading.
        if (canManage) loadDetails()
    }

    fun loadDetails() {
        detailState.value = QuotationsState.Loading
        // Detail and order load in parallel and may finish in either order; neither waits for the
        // other.
        scope.launch { detailState.value = loadQuotations() }
        scope.launch { loadOrder() }
        scope.launch { (safeApiCall { tenantCurrency.current() } as? Success)?.let { currencyState.value = it.value } }
    }

    fun startPrint() {
        if (!canManage) return
        val current = printState.value
        if (current is CreationState.Generating || current is CreationState.Creating) return
        // The compare-and-set means two overlapping calls can't both launch a build: if the state
        // changed after it was read, this call does nothing.
        if (!printState.compareAndSet(current, CreationState.Creating)) return
        // With a negotiated price no discount is sent.
        val discount = if (hasPdf.value) null else printJob.percentOrNull()
        // The build result replaces Generating, whatever state was set in between.
        scope.launch { printState.value = replaceQuotations(discount) }
    }

    fun onPrintClick() {
        if (!canManage) return
        val current = printState.value
        if (current is CreationState.Generating || current is CreationState.Creating) return
        val content = detailState.value as? QuotationsState.Loaded
        // Only loaded content with items asks for confirmation; no content yet or an empty item
        // list prints at once.
        if (!content?.items.isNullOrEmpty()) {
            printState.value = CreationState.ConfirmRecreate
            return
        }
        startPrint()
    }

    private suspend fun loadOrder() {
        // Non-success results leave hasPdf and the discount input as they were.
        when (val result = orders.getOrder(orderId)) {
            is Success -> result.value.let { order: OrderDetail ->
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

    /** The order's quotations, newest first. */
    private suspend fun loadQuotations(): QuotationsState = when (val result = fetchDetail.orderQuotations(orderId)) {
        is Success -> if (result.value.isEmpty()) QuotationsState.Empty else QuotationsState.Loaded(result.value.sortedByDescending { it.createdAt })
        is FailedResult -> QuotationsState.Failed(result.failure)
    }

    /**
     * A new quotation replaces the order's quotations: they are removed first, then the new one is built; the
     * list is read again either way.
     */
    private suspend fun replaceQuotations(discount: Int?): FlowState {
        val previous = (detailState.value as? QuotationsState.Loaded)?.items.orEmpty()
        val stopped = fetchDetail.dissolveDocuments(previous) as? Stopped
        val result = if (stopped != null) {
            CreationState.Failed("Прежнее КП не удалилось: ${failureMessage(stopped.failure)}", false)
        } else {
            api.buildQuotation(orderId, discount) { printState.value = CreationState.Generating }
        }
        if (result == CreationState.Idle) messageState.value = "КП сформировано"
        detailState.value = loadQuotations()
        return result
    }

    // The members the documents tab (CommercialOfferScreens) reads.

    /** Company owners and sales managers manage the quotations. */
    val canManageQuotations: Boolean get() = canManage
    val quotationsState: StateFlow<QuotationsState> get() = detailStateFlow
    val creationState: StateFlow<FlowState> get() = printStateFlow
    val discountInput: StateFlow<String> get() = printJobFlow

    /** The discount the user typed; null until he types one. */
    val discountEdit: StateFlow<String?> get() = printJob.editFlow
    val negotiatedPrice: StateFlow<Boolean> get() = hasPdfFlow
    val currency: StateFlow<CurrencyMeta> get() = currencyStateFlow

    private val messageState = MutableStateFlow<String?>(null)

    /** A one-off note for the screen (the quotation was made or removed). */
    val messages: StateFlow<String?> = messageState.asStateFlow()

    private val sheetState = MutableStateFlow<String?>(null)

    /** The quotation whose sheet choice is open. */
    val sheetPicker: StateFlow<String?> = sheetState.asStateFlow()

    fun setDiscountInput(text: String) = printJob.edit(text)

    fun requestCreate() = onPrintClick()

    fun confirmCreate() = startPrint()

    fun dismissCreation() {
        printState.value = CreationState.Idle
    }

    fun refresh() = loadDetails()

    /** The sheet choice of [documentId] is open. */
    fun openSheet(documentId: String?) {
        sheetState.value = documentId
    }

    /** Asks to remove the quotation [documentId]. */
    fun requestRemoval(documentId: String) {
        if (canManage && claimState.value !is Working) claimState.value = Confirming(documentId)
    }

    /** Removes the quotation the user confirmed; its positions open for changes again. */
    fun confirmRemoval() {
        val confirming = claimState.value as? Confirming ?: return
        val id = confirming.documentId
        val item = (detailState.value as? QuotationsState.Loaded)?.items?.firstOrNull { it.id == id } ?: DocumentItem(id)
        claimState.value = Working(id)
        scope.launch {
            val stopped = fetchDetail.dissolveDocuments(listOf(item)) as? Stopped
            if (stopped != null) {
                claimState.value = Failed(id, failureMessage(stopped.failure))
            } else {
                claimState.value = RemovalState.Idle
                messageState.value = "КП удалено"
                detailState.value = loadQuotations()
            }
        }
    }

    /** Drops the removal question or its failure; a running removal goes on. */
    fun dismissRemoval() {
        if (claimState.value !is Working) claimState.value = RemovalState.Idle
    }

    /** The order card shows [order]: the discount and the negotiated price follow it; a changed order reloads the list. */
    fun onOrderChanged(previous: OrderDetail, order: OrderDetail) {
        hasPdf.value = order.negotiatedSupported && order.negotiatedPriceKopecks != null
        if (previous != order && canManage) scope.launch { detailState.value = loadQuotations() }
    }
}

package app.orders.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.Failure
import api.result.ServerFailure
import app.callbacks.ActionCallbacks
import app.mapping.ActionHolder
import app.mapping2.UserRole
import app.money.CurrencyParser
import app.network.modules.HttpHolder
import app.order.formatLocalDate
import app.orders.api.OrderApiClient
import app.orders.api.PendingPaymentHandle
import app.orders.markup.OrderSheetController
import app.prefs.PreferenceStore
import app.remote2.DocumentRepository
import app.session.SessionManager
import app.session.state.PendingRequestTracker
import app.tenant.TenantCurrencyProvider
import app.transfer.DateUtils
import app.transfer.DeadlineUtils
import app.transfer.OrderPrices
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.OrderPaymentTotals
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Screen model of the order card. Wires the collaborators together and owns the detail
 * and action state flows.
 */
class OrderDetailViewModel(
    private val api: OrderApiClient,
    tenantCurrency: TenantCurrencyProvider,
    cost: HttpHolder,
    unlock: DocumentRepository,
    session: SessionManager,
    private val orderId: String,
    scope: CoroutineScope? = null,
    preferences: PreferenceStore? = null,
) : ViewModel() {

    /**
     * Rights are read once from the session role at construction. With no role every right is
     * false, deadline and cost included.
     */
    private val rights = run {
        val role = session.lastSession.value?.role
        OrderCardRights(
            quotations = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            productionDocs = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.PRODUCTION_MANAGER,
            positions = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.SURVEYOR,
            deposit = role == UserRole.COMPANY_OWNER || role == UserRole.PRODUCTION_MANAGER,
            paymentsHistory = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.PRODUCTION_MANAGER,
            orderDate = role == UserRole.COMPANY_OWNER,
            deadline = role != null && role != UserRole.WAREHOUSE_MANAGER,
            markupEdit = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            markupSee = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.PRODUCTION_MANAGER,
            negotiatedEdit = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            archive = role == UserRole.COMPANY_OWNER,
            services = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            internalEdit = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            recalculate = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.PRODUCTION_MANAGER,
            remnants = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.PRODUCTION_MANAGER,
            sketch = role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.PRODUCTION_MANAGER ||
                role == UserRole.SURVEYOR,
            cost = role != null && (role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER),
        )
    }

    /**
     * Without an injected scope, work is bound to viewModelScope and cancelled with it.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    val detailFlow = MutableStateFlow<OrderLoadingState>(OrderLoadingState.Loading)
    val detailState = detailFlow.asStateFlow()

    val uiFlow = MutableStateFlow(OrderActionsUiState())
    val uiState = uiFlow.asStateFlow()

    private val actions = OrderRecalculator(
        api, unlock, orderId, uiFlow,
        reload = ::reload,
        onSaved = { detail, pricesOf -> applyOrderDetail(detail, pricesOf) },
        onServicesChanged = { action, failure -> onServicesChanged(action, failure) },
    )
    private val pricing = OrderSheetController(api, cost, tenantCurrency, orderId)

    /**
     * The same tracker is handed to the ledger, so versions applied through payments also count
     * when ordering results here.
     */
    private val lastUpdated = PendingRequestTracker()

    private val ledger = OrderPaymentViewModel(
        api = api.customerApi,
        orderId = orderId,
        depositEditable = rights.deposit,
        scope = this.scope,
        onOrderRefreshed = ::showLedgerTotals,
        pendingHandle = PendingPaymentHandle(preferences, session.lastSession.value?.userId ?: "", orderId),
        lastUpdated = lastUpdated,
        paymentsHistoryAllowed = rights.paymentsHistory,
        showPermissionError = { showPermissionError() },
    )

    private val services = OrderPriceEditor(
        api.customerApi, orderId, rights.negotiatedEdit, ledger, this.scope, { currencyOrUnknown() },
    )
    private val serviceLoader = OrderSheetController(
        api, orderId, uiFlow,
        ActionCallbacks({ kind: Composer, block: suspend () -> Unit -> dispatch(kind, block) }, ::reload),
    )
    private val editor = ActionHolder(
        api, orderId, uiFlow,
        ActionCallbacks(
            { kind: Composer, block: suspend () -> Unit -> dispatch(kind, block) },
            { force: Boolean -> reload(force) },
        ),
        ::currencyOrUnknown,
    )
    private val orderSaver = ActionRow(
        api.orderApi, orderId, rights,
        OrderSheetController(
            ::currentOrder, ::currencyOrUnknown,
            { detail: OrderDetail -> applyOrderDetail(detail) },
            { reload(true) },
        ),
        this.scope,
    )

    init {
        startLoad(force = false)
    }

    val fieldsEditor = OrderFieldsEditor(::editFields)

    fun dispatch(kind: Composer, block: suspend () -> Unit) {
        // A second action while one is running is dropped, not queued. Error and notice are
        // cleared when an action starts.
        if (uiFlow.value.busy) return
        uiFlow.value = uiFlow.value.copy(owner = kind, busy = true, error = null, notice = null)
        scope.launch {
            block()
            // Only the busy flag is cleared; error or notice set by the block are kept.
            uiFlow.value = uiFlow.value.copy(owner = kind, busy = false)
        }
    }

    fun resetUiState() {
        uiFlow.value = OrderActionsUiState()
    }

    fun updateField(field: ItemAction, value: String) {
        val current = uiFlow.value
        val fields = current.fields
        val updated = when (field) {
            ItemAction.NOTE -> fields.copy(note = value)
            ItemAction.ADDRESS -> fields.copy(address = value)
            ItemAction.ORDER_DATE -> fields.copy(orderDate = value)
            ItemAction.DEADLINE -> fields.copy(deadline = value)
            ItemAction.MARKUP -> fields.copy(markup = value)
            ItemAction.NEGOTIATED -> fields.copy(negotiated = value)
            ItemAction.DEPOSIT -> fields.copy(deposit = value)
            ItemAction.PHONE -> fields.copy(phone = value)
        }
        uiFlow.value = current.copy(fields = updated, error = null)
    }

    suspend fun recalculatePrices(): LoadedOrderCard {
        val current = currentOrder()
        // A negotiated order carries no derived prices forward; otherwise the prices on screen are
        // reused.
        val preserved = if (current != null && current.negotiatedApplied) OrderPrices.Empty else pricing()

        val loaded = coroutineScope { pricing.load(preserved) }

        return normalizeResult(loaded)
    }

    suspend fun reload(force: Boolean): SaveResult {
        val loaded =
            if (force) recalculatePrices()
            else normalizeResult(coroutineScope { pricing.load(OrderPrices.Empty) })

        // Anything but content counts as FAILED and leaves the shown detail untouched.
        if (loaded.state !is OrderContent) {
            return SaveResult.FAILED
        }
        if (checkVersion(loaded.state) == QuoteStatus.STALE) {
            return SaveResult.SUPERSEDED
        }

        detailFlow.value = loaded.state

        // The detail is published even when prices were not refreshed, yet the result reports
        // FAILED.
        return if (loaded.pricesRefreshed) SaveResult.APPLIED else SaveResult.FAILED
    }

    /** Drops derived prices from a negotiated order whose prices were not refreshed. */
    fun normalizeResult(p: LoadedOrderCard): LoadedOrderCard {
        val content = p.state as? OrderContent
        // Only a negotiated order with unrefreshed prices is changed; everything else passes
        // through as is.
        if (content == null || p.pricesRefreshed || !content.order.negotiatedApplied) {
            return p
        }
        return LoadedOrderCard(content.copy(prices = OrderPrices.Empty), p.pricesRefreshed)
    }

    private fun checkVersion(
        resource: OrderLoadingState
    ): QuoteStatus {
        return when (resource) {
            is OrderContent -> {
                val version = resource.order.totalsVersion
                // A missing version is accepted without touching the tracker, so it never blocks
                // later results.
                if (version == null) QuoteStatus.ACCEPT
                else {
                    // Strict less-than, so a repeat of the last applied version is accepted. With
                    // 5 applied, 4 is STALE and 5 or 6 is ACCEPT. The Long.MIN_VALUE fallback lets
                    // the first version through.
                    if (version < (lastUpdated.payload ?: Long.MIN_VALUE)) {
                        return QuoteStatus.STALE
                    }
                    lastUpdated.payload = version
                    return QuoteStatus.ACCEPT
                }
            }
            else -> QuoteStatus.ACCEPT
        }
    }

    private suspend fun onServicesChanged(action: Composer, failure: Failure) {
        val text = failure.toUserMessage()
        // Only the server code ORDER_SERVICES_CHANGED reloads. Any other failure just shows its
        // message.
        if (failure !is ServerFailure || failure.code != "ORDER_SERVICES_CHANGED") {
            uiFlow.value = uiFlow.value.copy(error = text)
            return
        }
        reload(true)
        // After the reload the whole action state is replaced, discarding edited fields but
        // keeping the owner and message.
        uiFlow.value = OrderActionsUiState(owner = action, error = text)
    }

    private fun startLoad(force: Boolean) {
        // Existing content stays on screen during a reload; only a screen without content drops to
        // Loading.
        if (detailFlow.value !is OrderContent) detailFlow.value = OrderLoadingState.Loading
        val loadedAt = lastUpdated.payload
        scope.launch {
            // A newer version applied before this load started already stands.
            if (lastUpdated.payload != loadedAt) return@launch
            reload(force)
        }
    }

    private fun applyOrderDetail(
        next: OrderDetail,
        pricesOf: (OrderDetail) -> OrderPrices = ::pricesAfter,
    ): QuoteStatus {
        val incoming = next.totalsVersion

        // Versioned results only move forward. An older version is dropped silently; a missing one
        // is not shown but triggers a fresh load.
        val status = when {
            incoming == null -> QuoteStatus.UNKNOWN
            incoming < (lastUpdated.payload ?: Long.MIN_VALUE) -> QuoteStatus.STALE
            else -> {
                lastUpdated.payload = incoming
                QuoteStatus.ACCEPT
            }
        }

        when (status) {
            QuoteStatus.ACCEPT -> {
                detailFlow.value = OrderContent(next, currencyOrUnknown(), pricesOf(next))
            }

            QuoteStatus.STALE -> {
            }

            QuoteStatus.UNKNOWN -> {
                // Without a version the result cannot be ordered; fetch the current one.
                scope.launch { reload(false) }
            }
        }

        return status
    }

    /**
     * Negotiated orders never show derived prices.
     */
    private fun pricesAfter(detail: OrderDetail): OrderPrices =
        if (detail.negotiatedApplied) OrderPrices.Empty else pricing()

    private fun showLedgerTotals(totals: OrderPaymentTotals) {
        // Totals arriving before any order is loaded are ignored.
        val order = currentOrder() ?: return
        applyOrderDetail(order.withPaymentTotals(totals))
    }

    private fun editFields(transform: (OrderEditFields) -> OrderEditFields) {
        val current = uiFlow.value
        uiFlow.value = current.copy(fields = transform(current.fields), error = null)
    }

    private fun pricing(): OrderPrices {
        val loaded = detailFlow.value.run {
            this as? OrderContent
        }

        return loaded?.prices ?: OrderPrices.Empty
    }

    private fun currencyOrUnknown(): CurrencyMeta {
        val loaded = detailFlow.value.run {
            this as? OrderContent
        }
        // Falls back to CurrencyMeta.unknown until content is loaded, so formatting never sees
        // null.
        return loaded?.currency ?: CurrencyMeta.unknown
    }

    private fun currentOrder(): OrderDetail? {
        val loaded = detailFlow.value.run {
            this as? OrderContent
        }

        return loaded?.order
    }

    private fun showPermissionError() {
        uiFlow.value = uiFlow.value.copy(error = "Недостаточно прав для этого действия")
    }

    fun saveDeadline() {
        // Rights are checked before the date is parsed, so a user without the right never sees a
        // format error.
        if (!rights.deadline) {
            showPermissionError()
            return
        }
        // A null result means the text is not a valid date; the message gives the expected
        // DD.MM.YYYY form.
        val iso = DateUtils.toIsoDate(uiFlow.value.fields.deadline)
        if (iso == null) {
            uiFlow.value = uiFlow.value.copy(error = "Дата в формате ДД.ММ.ГГГГ, например 01.11.2026")
            return
        }
        dispatch(EditDeadline) { orderSaver.saveDeadline(iso) }
    }

    /** Fill the edit form from the loaded order. Does not map pending payment; it lives in ledger. */
    fun publishSummary(action: Composer) {
        // Does nothing until content is loaded. Replaces the whole action state, so busy, error
        // and notice are reset.
        val content = detailFlow.value as? OrderContent ?: return
        val order = content.order
        val currency = content.currency
        // A missing creation date, deadline, phone, note, markup or negotiated price becomes an
        // empty field.
        val orderDate = order.createdAt?.formatLocalDate() ?: ""

        uiFlow.value = OrderActionsUiState(
            editing = action,
            fields = OrderEditFields(
                phone = order.phone ?: "",
                address = order.address,
                note = order.note ?: "",
                orderDate = orderDate,
                deadline = DeadlineUtils.parseIsoDate(order.deadlineDate)
                    ?.let { DeadlineUtils.formatDate(it) } ?: "",
                markup = order.markupPercent?.toString() ?: "",
                negotiated = order.negotiatedPriceKopecks
                    ?.let { CurrencyParser.formatAmount(it.toLong(), currency) } ?: "",
                deposit = CurrencyParser.formatAmount(order.depositKopecks, currency),
                servicePrices = order.services.map { CurrencyParser.formatAmount(it.priceKopecks, currency) },
                serviceDrafts = order.services.map { OrderServiceDraft(it.name, CurrencyParser.formatAmount(it.priceKopecks, currency), it) },
                servicesVersion = order.servicesVersion?.takeIf { version ->
                    version.isNotBlank()
                },
            ),
        )
    }

    override fun onCleared() {
        // A pending payment draft still shown as a warning is removed from storage before the
        // model goes away.
        val warnings = ledger.state.value.warnings
        if (warnings != null) {
            ledger.clearStoredDraft(warnings.pending.key)
        }

        super.onCleared()
    }
}

package app.orders.ui

import androidx.lifecycle.ViewModel
import app.flow.DispatchingSuspendLambda
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Failure
import api.result.ServerFailure
import api.result.Success
import app.actions.SuspendActions
import app.mapping2.UserRole
import app.money.CurrencyParser
import app.money.InvalidResult
import app.money.OkMoneyResult
import app.network.modules.HttpHolder
import app.network.updateOrderFields
import app.order.formatLocalDate
import app.orders.api.OrderApiClient
import app.orders.api.PendingPaymentHandle
import app.orders.api.loadOrders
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
import com.welnomex.mobile.feature.orders.data.OrderPosition
import com.welnomex.mobile.feature.orders.data.OrderService
import com.welnomex.mobile.feature.orders.data.OrderServiceInput
import com.welnomex.mobile.feature.orders.data.SetOrderMarkupRequest
import com.welnomex.mobile.feature.orders.data.UpdateOrderRequest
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
    internal val api: OrderApiClient,
    private val tenantCurrency: TenantCurrencyProvider,
    cost: HttpHolder,
    private val unlock: DocumentRepository,
    session: SessionManager,
    internal val orderId: String,
    scope: CoroutineScope? = null,
    preferences: PreferenceStore? = null,
) : ViewModel() {

    /**
     * Rights are read once from the session role at construction. With no role every right is
     * false, deadline and cost included.
     */
    @JvmField internal val rights = run {
        val role = session.lastSession.value?.role
        OrderCardRights(
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.PRODUCTION_MANAGER,
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.SURVEYOR,
            role == UserRole.COMPANY_OWNER || role == UserRole.PRODUCTION_MANAGER,
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.PRODUCTION_MANAGER,
            role == UserRole.COMPANY_OWNER,
            role != null && role != UserRole.WAREHOUSE_MANAGER,
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.PRODUCTION_MANAGER,
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            role == UserRole.COMPANY_OWNER,
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER,
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.PRODUCTION_MANAGER,
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.PRODUCTION_MANAGER,
            role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER ||
                role == UserRole.TECHNOLOGIST || role == UserRole.PRODUCTION_MANAGER ||
                role == UserRole.SURVEYOR,
            role != null && (role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER),
        )
    }

    /**
     * Without an injected scope, work is bound to viewModelScope and cancelled with it.
     */
    @JvmField internal val scope: CoroutineScope = scope ?: viewModelScope

    @JvmField val detailFlow = MutableStateFlow<UiState>(UiState.Loading)
    val detailState = detailFlow.asStateFlow()

    val uiFlow = MutableStateFlow(OrderActionsUiState())
    val uiState = uiFlow.asStateFlow()

    /**
     * The same tracker is handed to the ledger, so versions applied through payments also count
     * when ordering results here.
     */
    internal val lastUpdated = PendingRequestTracker<Long>()

    /** Recalculation of the positions' prices, after removing the order's quotations. */
    val recalculator = OrderRecalculator(
        api, unlock, orderId, uiFlow,
        showFlash = { reload(true) },
        positionsProvider = OrderViewActions(this, 7),
        onRecalculated = OrderCardCallback(this, 1),
    )
    private val pricing = OrderCardLoader(api, cost, tenantCurrency, orderId, rights.cost)

    /** The payments ledger of this order. */
    val ledger = OrderPaymentViewModel(
        api = api.customerApi,
        orderId = orderId,
        canSubmit = rights.deposit,
        scope = this.scope,
        onTotalsChanged = app.concurrent.CallbackInvoker(1, this, OrderDetailViewModel::class.java, "showLedgerTotals", "showLedgerTotals(Lcom/welnomex/mobile/feature/orders/data/OrderPaymentTotals;)V", 0, 23),
        draftStore = PendingPaymentHandle(preferences, session.lastSession.value?.id ?: "", orderId),
        staleGuard = lastUpdated,
        isLocked = rights.paymentsHistory,
        onFinished = { startLoad(force = false) },
    )

    /** The internal expenses card. */
    val expenses = InternalExpenseEditor(api.orderApi, orderId, rights, this, this.scope)

    init {
        startLoad(force = false)
    }

    fun dispatch(kind: PanelState, block: suspend () -> Unit) {
        // A second action while one is running is dropped, not queued. Error and notice are
        // cleared when an action starts.
        if (uiFlow.value.busy) return
        uiFlow.value = uiFlow.value.copy(owner = kind, busy = true, error = null, info = null)
        scope.launch {
            block()
            // Only the busy flag is cleared; error or notice set by the block are kept.
            uiFlow.value = uiFlow.value.copy(owner = kind, busy = false)
        }
    }

    fun resetUiState() {
        uiFlow.value = OrderActionsUiState()
    }

    fun updateField(field: OrderFieldKey, value: String) {
        val current = uiFlow.value
        val fields = current.fields
        val updated = when (field) {
            OrderFieldKey.NOTE -> fields.copy(note = value)
            OrderFieldKey.ADDRESS -> fields.copy(address = value)
            OrderFieldKey.ORDER_DATE -> fields.copy(orderDate = value)
            OrderFieldKey.DEADLINE -> fields.copy(deadline = value)
            OrderFieldKey.MARKUP -> fields.copy(markup = value)
            OrderFieldKey.NEGOTIATED -> fields.copy(negotiated = value)
            OrderFieldKey.DEPOSIT -> fields.copy(deposit = value)
            OrderFieldKey.PHONE -> fields.copy(phone = value)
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

    internal fun checkVersion(
        resource: UiState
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

    internal suspend fun onServicesChanged(action: PanelState, failure: Failure) {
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

    internal fun startLoad(force: Boolean) {
        // Existing content stays on screen during a reload; only a screen without content drops to
        // Loading.
        if (detailFlow.value !is OrderContent) detailFlow.value = UiState.Loading
        val loadedAt = lastUpdated.payload
        scope.launch {
            // A newer version applied before this load started already stands.
            if (lastUpdated.payload != loadedAt) return@launch
            reload(force)
        }
    }

    internal fun applyOrderDetail(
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
    internal fun pricesAfter(detail: OrderDetail): OrderPrices =
        if (detail.negotiatedApplied) OrderPrices.Empty else pricing()

    internal fun showLedgerTotals(totals: OrderPaymentTotals) {
        // Totals arriving before any order is loaded are ignored.
        val order = currentOrder() ?: return
        applyOrderDetail(order.withPaymentTotals(totals))
    }

    internal fun editFields(transform: (OrderEditFields) -> OrderEditFields) {
        val current = uiFlow.value
        uiFlow.value = current.copy(fields = transform(current.fields), error = null)
    }

    private fun pricing(): OrderPrices {
        val loaded = detailFlow.value.run {
            this as? OrderContent
        }

        return loaded?.prices ?: OrderPrices.Empty
    }

    internal fun currencyOrUnknown(): CurrencyMeta {
        val loaded = detailFlow.value.run {
            this as? OrderContent
        }
        // Falls back to CurrencyMeta.Unknown until content is loaded, so formatting never sees
        // null.
        return loaded?.currency ?: CurrencyMeta.Unknown
    }

    internal fun currentOrder(): OrderDetail? {
        val loaded = detailFlow.value.run {
            this as? OrderContent
        }

        return loaded?.order
    }

    fun showPermissionError() {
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
        val iso = DateUtils.normalizeDate(uiFlow.value.fields.deadline)
        if (iso == null) {
            uiFlow.value = uiFlow.value.copy(error = "Дата в формате ДД.ММ.ГГГГ, например 01.11.2026")
            return
        }
        dispatch(Consumer2) { applySaved(Consumer2, setDate(DateKind.Target, iso)) }
    }

    /** Fill the edit form from the loaded order. Does not map pending payment; it lives in ledger. */
    fun publishSummary(action: PanelState) {
        // Does nothing until content is loaded. Replaces the whole action state, so busy, error
        // and notice are reset.
        val content = detailFlow.value as? OrderContent ?: return
        val order = content.order
        val currency = content.currency
        // A missing creation date, deadline, phone, note, markup or negotiated price becomes an
        // empty field.
        val orderDate = order.createdAt?.let { formatLocalDate(it) } ?: ""

        uiFlow.value = OrderActionsUiState(
            open = action,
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
                // A blank version counts as none.
                servicesVersion = order.servicesVersion?.takeIf { version ->
                    version.isNotBlank()
                },
            ),
        )
    }

    /** Reloads the card as it is, keeping what is shown until the answer comes. */
    fun refresh() {
        startLoad(force = false)
    }

    /** Closes the open editor; [keepMessages] leaves the last error and info on screen. */
    fun closeEditor(keepMessages: Boolean) {
        if (uiFlow.value.busy) return
        val current = uiFlow.value
        uiFlow.value = if (keepMessages) OrderActionsUiState(error = current.error, info = current.info) else OrderActionsUiState()
    }

    /**
     * Runs one saving call for [kind]: a success applies the returned order and closes the editor,
     * a failure shows its text and keeps the editor open.
     */
    internal suspend fun save(kind: PanelState, call: suspend () -> OrderDetail) = applySaved(kind, api.runRequest { call() })

    internal suspend fun applySaved(kind: PanelState, result: api.result.Outcome<OrderDetail>) {
        when (result) {
            is Success -> {
                applyOrderDetail(result.value)
                uiFlow.value = OrderActionsUiState(owner = kind, busy = true, info = "Сохранено")
            }
            is FailedResult -> onServicesChanged(kind, result.failure)
        }
    }

    /** Saves address, phone and note: the card's bound action checks the phone, then the address. */
    fun saveContacts() {
        PaymentActionRef(this, 0)()
    }

    /** Saves the order date typed as ДД.ММ.ГГГГ; only the owner may change it (the card's bound action). */
    fun saveOrderDate() {
        PaymentActionRef(this, 1)()
    }

    /** Clears the deadline (the card's bound action). */
    fun clearDeadline() {
        PaymentActionRef(this, 12)()
    }

    /** Sets the markup typed: a whole number of percent from 0 to 1000 (the card's bound action). */
    fun saveMarkup() = PaymentActionHandler(this, 4)()

    /** Returns the order to the company's markup (the card's bound action). */
    fun clearMarkup() = PaymentActionHandler(this, 5)()

    /** Shows the order a markup change returned, with how many positions were recalculated. */
    internal fun showMarkupResult(increasing: Boolean, response: com.welnomex.mobile.feature.orders.data.OrderMarkupResponse) {
        applyOrderDetail(response.order)
        val info = buildString {
            append(if (increasing) "Наценка повышена" else "Наценка изменена")
            append(". Позиций пересчитано: ${response.recalculated}")
            if (response.skippedLocked > 0) append(". Цена зафиксирована у позиций: ${response.skippedLocked}")
            if (response.skippedIncompatible > 0) append(". Не удалось пересчитать: ${response.skippedIncompatible}")
        }
        uiFlow.value = OrderActionsUiState(owner = ActionHandler, busy = true, info = info)
        // The positions' prices on the card come from the cost breakdown, which the markup changed.
        scope.launch { reloadWithPriceRefreshNotice() }
    }

    /** Sets the negotiated price typed, unless the order changed since it was shown (the card's bound action). */
    fun saveNegotiatedPrice() = PaymentActionHandler(this, 8)()

    /** Removes the negotiated price (the card's bound action). */
    fun clearNegotiatedPrice() = PaymentActionHandler(this, 9)()

    /** The markup's saving, under the names the card's bound actions (PaymentActionHandler 4 and 5) call. */
    internal inner class MarkupEditor {
        val state get() = uiFlow

        fun showOrderLocked() {
            uiFlow.value = uiFlow.value.copy(error = "Наценку заказа, который уже в производстве, закрыт или отменён, менять нельзя. Обновите карточку")
        }

        /** Runs [call] as the card's markup action; [setting] is false when the company's markup comes back. */
        fun runUpdate(orderId: String, setting: Boolean, scope: CoroutineScope, call: suspend () -> api.result.Outcome<com.welnomex.mobile.feature.orders.data.OrderMarkupResponse>) {
            val increasing = setting && (uiFlow.value.fields.markup.trim().toIntOrNull() ?: 0) > (currentOrder()?.markupPercent ?: 0)
            dispatch(ActionHandler) { applyMarkupCoroutine(call, this@OrderDetailViewModel, increasing) }
        }

        suspend fun applyMarkup(parsed: input.MarkupValid) = api.runRequest { api.setMarkup(orderId, SetOrderMarkupRequest(parsed.percent)) }

        suspend fun removeMarkup() = api.runRequest { api.clearMarkup(orderId) }
    }

    internal val markup = MarkupEditor()

    /** The negotiated price's saving, under the names the card's bound actions (PaymentActionHandler 8 and 9) call. */
    inner class NegotiatedPriceEditor {
        val state get() = uiFlow

        fun currencyProvider() = currencyOrUnknown()

        fun showError(message: String) {
            uiFlow.value = uiFlow.value.copy(error = message)
        }

        /** Runs [call] as the card's price action and shows [message] when it is saved; null means the order changed meanwhile. */
        fun runUpdate(result: Any, message: String, scope: CoroutineScope, call: suspend () -> api.result.Outcome<OrderDetail>?) = dispatch(ActionHandler) {
            DispatchingSuspendLambda(call, this, result as PriceEditedResult, message).invoke(null)
        }

        /** Shows the order [detail] the save returned, with [message] as the notice. */
        fun saveNegotiatedPrice(form: PriceEditedResult, message: String, detail: Any?) {
            applyOrderDetail(detail as OrderDetail)
            uiFlow.value = OrderActionsUiState(owner = ActionHandler, busy = true, info = message)
        }

        suspend fun reloadOrder() = reload(false)

        suspend fun savePrice(parsed: input.PriceValid): api.result.Outcome<OrderDetail>? =
            NegotiatedPriceSubmitter(api, currentOrder() ?: return null, parsed.kopecks).submit()

        suspend fun clearPrice(): api.result.Outcome<OrderDetail> = api.runRequest { api.clearNegotiatedPrice(orderId) }
    }

    internal val negotiatedPrice = NegotiatedPriceEditor()

    internal fun showNoPermission() = showPermissionError()

    internal fun currentDetail() = currentOrder()

    /** Runs a service's quantity change (OrderServiceAdapter 0) as the card's services action. */
    internal fun perform(kind: PanelState, task: suspend () -> Unit) = dispatch(kind, task)

    /**
     * Loads the order's quotations for the confirmation: a recalculation removes them first, since
     * their prices would no longer match.
     */
    fun askRecalculate() {
        if (!rights.recalculate) {
            showPermissionError()
            return
        }
        dispatch(ActionHandler) {
            when (val quotations = unlock.orderQuotations(orderId)) {
                is Success -> {
                    recalculator.showSkippedItems(quotations.value)
                    uiFlow.value = uiFlow.value.copy(open = RecalculateConfirm)
                }
                is FailedResult -> uiFlow.value = uiFlow.value.copy(error = quotations.failure.toUserMessage())
            }
        }
    }

    /** Runs the confirmed recalculation. */
    fun recalculate() {
        if (!rights.recalculate) {
            showPermissionError()
            return
        }
        recalculator.startRecalculation(scope)
    }

    /** The services editor's rows and the quantity editor: a draft's price or name typed, a quantity saved. */
    internal val serviceCallbacks = object : ServicesCallbacks {
        override fun onPriceChange(index: Int, text: String) = editDraft(index) { it.copy(priceText = text) }
        override fun onNameChange(index: Int, text: String) = editDraft(index) { it.copy(name = text) }
        override fun updateQuantity(index: Int, service: OrderService, quantity: Double) {
            OrderServiceAdapter(3, this@OrderDetailViewModel, OrderDetailViewModel::class.java, "updateQuantity", "updateQuantity(ILcom/welnomex/mobile/feature/orders/data/OrderService;D)V", 0, 0)(index, service, quantity)
        }
    }

    private fun editDraft(index: Int, change: (OrderServiceDraft) -> OrderServiceDraft) =
        editFields { fields -> fields.copy(serviceDrafts = fields.serviceDrafts.mapIndexed { i, draft -> if (i == index) change(draft) else draft }) }

    /** Adds an empty service line to the services editor, or removes the line at [index]. */
    fun addServiceDraft() = editFields { it.copy(serviceDrafts = it.serviceDrafts + OrderServiceDraft("", "", null)) }
    fun removeServiceDraft(index: Int) = editFields { it.copy(serviceDrafts = it.serviceDrafts.filterIndexed { i, _ -> i != index }) }

    // What the internal-expenses editor reads from the card.
    internal fun currencyMeta(): CurrencyMeta = currencyOrUnknown()

    internal suspend fun reloadOrder() {
        reload(false)
    }

    internal fun onOrderUpdated(order: OrderDetail) {
        applyOrderDetail(order)
    }

    // What the card's callbacks (OrderCardCallback, OrderViewActions) call, under their names.
    /** The last totals version applied; a recalculation's version moves it forward only. */
    internal val deadlineMark get() = lastUpdated
    fun emitSummary(kind: PanelState, block: suspend () -> Unit) = dispatch(kind, block)
    internal fun publishSummary(detail: OrderDetail, prices: (OrderPrices) -> OrderPrices) = applyOrderDetail(detail) { prices(pricing()) }
    internal fun updateFromDetail(detail: OrderDetail) = applyOrderDetail(detail)

    // What the card's bound actions (PaymentActionRef) call, under their names.
    internal val permissions get() = rights
    internal val contentState get() = detailFlow

    internal fun showForbidden() = showPermissionError()

    internal fun runOperation(kind: PanelState, block: suspend () -> Any?) = dispatch(kind) { block() }

    internal fun dismiss() = closeEditor(false)

    internal fun currentDetails() = currentOrder()

    internal fun currentState() = detailFlow.value

    // What the first commit's card reload (CalculationLoader.runCalculationLoad) reads, under its names.
    internal val calculationLedger get() = ledger
    internal val _uiState get() = uiFlow
    /** The version of the forced refresh still awaited; null when none is. */
    internal val pendingRequests = MutableStateFlow<Long?>(null)
    internal suspend fun loadDetail() = normalizeResult(coroutineScope { pricing.load(OrderPrices.Empty) })
    /** The ids of the order's positions (its calculations); null while no order is loaded. */
    internal fun calculationKeys(state: UiState) = (state as? OrderContent)?.order?.positions?.map { it.id }?.toSet()

    /** Saves the address, note and phone typed in the contacts editor; the address is required before. */
    internal suspend fun saveFields(fields: OrderEditFields) = applySaved(CalculationViewState, updateOrderFields(fields))

    /** Replaces the order's services, under the version they were edited from. */
    internal suspend fun saveServices(services: List<OrderServiceInput>, fields: OrderEditFields) = save(Cursor) {
        api.updateOrder(orderId, UpdateOrderRequest(services = services, servicesVersion = fields.servicesVersion))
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

/** The order with the payment totals the ledger reported: paid and remainder, and their version. */
internal fun OrderDetail.withPaymentTotals(totals: OrderPaymentTotals): OrderDetail =
    copy(depositKopecks = totals.paidMinor, remainderKopecks = totals.remainderMinor, totalsVersion = totals.totalsVersion ?: totalsVersion)

// The rights under the names the card's bound actions read.
internal val OrderCardRights.canEditDate get() = orderDate
internal val OrderCardRights.canEditServices get() = services
internal val OrderCardRights.canSync get() = deadline
internal val OrderCardRights.canEditMarkup get() = markupEdit
internal val OrderCardRights.canEditPrice get() = negotiatedEdit

/** The order's production status, as the card's bound actions name it. */
internal val OrderDetail.status get() = productionStatus

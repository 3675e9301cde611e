package app.orders.ui

import api.result.FailedResult
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.Success
import api.result.TokenRefresher
import app.actions.SuspendActions
import app.concurrent.CallbackInvoker
import app.money.CurrencyParser
import app.money.OkMoneyResult
import app.orders.api.OrdersApi
import app.orders.api.PendingPaymentHandle
import app.session.state.PendingRequestTracker
import com.welnomex.mobile.feature.orders.data.OrderExchangeInput
import com.welnomex.mobile.feature.orders.data.OrderMoneyQuoteRequest
import com.welnomex.mobile.feature.orders.data.OrderPaymentEntry
import com.welnomex.mobile.feature.orders.data.OrderPaymentResult
import com.welnomex.mobile.feature.orders.data.OrderPaymentTotals
import com.welnomex.mobile.feature.orders.data.PaymentCurrency
import com.welnomex.mobile.feature.orders.data.QuoteWarning
import com.welnomex.mobile.feature.orders.data.ReverseOrderPayment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The ledger under the name SuspendActions.reversePayment takes. */
typealias PaymentViewModel = OrderPaymentViewModel

/**
 * The payments ledger of one order, shown inside the order card: history, a new payment with its
 * currency and rate, and reversal of an entry. A payment is sent under an idempotency key that is
 * kept in preferences until its result is known.
 */
class OrderPaymentViewModel(
    internal val api: OrdersApi,
    internal val orderId: String,
    private val canSubmit: Boolean,
    internal val scope: CoroutineScope,
    private val onTotalsChanged: CallbackInvoker,
    internal val draftStore: PendingPaymentHandle,
    internal val staleGuard: PendingRequestTracker<Long>,
    private val isLocked: Boolean,
    private val onFinished: () -> Unit,
) {

    internal val state = MutableStateFlow(OrderPaymentsState(
        recoveryOperation = draftStore.readPendingValue()
    ))

    /** [state] under the name the status checks use. */
    internal val _state get() = state
    val stateFlow = state.asStateFlow()
    private var quoteJob: Job? = null
    private var requestVersion = 0
    internal var saveCount = 0
    internal var lastTotals: OrderPaymentTotals? = null
    internal var retryCount = 0

    internal suspend fun loadCurrencies() {
        when (val result = TokenRefresher.runSuspendCatching { api.getPaymentCurrencies() }) {
            is Success -> state.value = state.value.copy(currencies = result.value.data)
            is FailedResult -> onError(result.failure)
        }
    }

    /** First load of the ledger: the currencies and the first page of history. */
    fun load() {
        if (state.value.history == null) refreshHistory()
    }

    fun reload() = refreshHistory()

    fun loadMore() = refreshHistory(loadMore = true)

    fun refreshCurrencies() {
        scope.launch { loadCurrencies() }
    }

    fun refreshHistory(loadMore: Boolean = false, changingCustomer: Boolean = false) {
        if (!isLocked || state.value.loading) return
        // Loading more with no next cursor does nothing. A plain refresh starts from the first
        // page.
        val cursor = if (loadMore) state.value.history?.nextCursor ?: return else null
        // Captured before the request, so a save arriving before the page returns causes the page
        // to be dropped.
        val generation = saveCount
        state.value = state.value.copy(loading = true, error = null)
        scope.launch {
            PaymentHistoryLoader(this@OrderPaymentViewModel, cursor, generation, loadMore, changingCustomer, null).load()
        }
    }

    internal fun loadHistory(append: Boolean) {
        state.value = state.value.copy(loading = false)
        refreshHistory(loadMore = append)
    }

    internal fun handleFailure(failure: Failure) = onError(failure)

    /** Opens the new-payment form in the order's currency, dated today (the card's bound action 18). */
    fun open() = PaymentActionHandler(this, 18)()

    fun dismiss() = PaymentActionHandler(this, 23)()

    fun amount(value: String) = updateAmount(value, manualRate = false)

    fun rate(value: String) = updateAmount(value, manualRate = true)

    fun date(value: String) {
        val draft = state.value.draft ?: return
        state.value = state.value.copy(draft = draft.copy(date = value))
    }

    fun chooseCurrency(currency: PaymentCurrency) {
        val draft = state.value.draft ?: return
        requestQuote(draft.copy(currency = currency.code, rate = "", manualRate = false))
    }

    // What the card's bound actions (PaymentActionHandler 12, 20, 21, 24) call, under their names.
    fun refresh() = reload()

    fun updateDraft(draft: PaymentDraft) = requestQuote(draft)

    // The permission and the message that bound actions 18, 22 and 25 read under these names.
    internal val canManage get() = canSubmit

    fun showUnresolvedOperation() = showError("Сначала проверьте незавершённую операцию")

    fun updateAmount(value: String, manualRate: Boolean) {
        val current = state.value
        val draft = current.draft ?: return
        // Manual exchange rates accept up to 12 decimal places.
        val scale = if (manualRate) 12 else current.currencies.find { item -> item.code == draft.currency }?.decimals ?: return
        if (!isValidDecimal(scale, value)) {
            state.value = current.copy(error = "Введите только цифры и одну запятую или точку")
            return
        }
        requestQuote(if (manualRate) draft.copy(rate = value, manualRate = true) else draft.copy(amount = value))
    }

    fun onError(failure: Failure) {
        val summary = failureText(failure)
        val rateUnavailable = (failure as? ServerFailure)?.code == "PAYMENT_RATE_UNAVAILABLE"
        // Clears every in-progress flag so the screen never stays stuck after a failure.
        state.value = state.value.copy(
            loading = false, quoting = false, error = summary, busy = false,
            rateUnavailable = state.value.rateUnavailable || rateUnavailable,
        )
        // Besides showing the error, this server code ends the screen through onFinished.
        if ((failure as? ServerFailure)?.code == "ORDER_CANCELLED_PAYMENTS_FORBIDDEN") {
            onFinished.invoke()
        }
    }

    fun restorePendingOperation(): Boolean {
        // Returns false and leaves the state unchanged when nothing is stored.
        val key = draftStore.readPendingValue() ?: return false
        state.value = state.value.copy(recoveryOperation = key)
        showError("Сначала проверьте незавершённую операцию")
        return true
    }

    fun cancelPendingQuote() {
        requestVersion += 1
        quoteJob?.cancel()
        state.value = state.value.copy(quoting = false)
    }

    /** Orders totals by version; only ACCEPT is applied and handed to the card. */
    internal fun applyAuthorityTotals(totals: OrderPaymentTotals, rollbackOnReject: Boolean): QuoteStatus {
        val currentLedger = lastTotals
        // When the server sends no totals version, the ledger version is the only ordering
        // available, so a lower ledger than the last accepted totals is rejected as stale.
        if (totals.totalsVersion == null && currentLedger != null && totals.ledgerVersion < currentLedger.ledgerVersion) {
            return QuoteStatus.STALE
        }
        val version = totals.totalsVersion
        val known = staleGuard.payload
        return when {
            // A versionless totals after a save returns UNKNOWN, which is never applied. Outside a
            // save it is accepted. Only ACCEPT reaches acceptFor.
            version == null -> if (rollbackOnReject) QuoteStatus.UNKNOWN else QuoteStatus.ACCEPT
            // Equal versions are accepted, so a repeated version still notifies onTotalsChanged.
            known != null && version < known -> QuoteStatus.STALE
            else -> {
                staleGuard.payload = version
                QuoteStatus.ACCEPT
            }
        }.also { if (it == QuoteStatus.ACCEPT) acceptFor(totals) }
    }

    private fun acceptFor(totals: OrderPaymentTotals) {
        lastTotals = totals
        onTotalsChanged.invoke(totals)
    }

    /** Checks the stored operation instead of applying it again; a success counts as a fresh save. */
    fun recover() {
        val key = state.value.recoveryOperation ?: state.value.pending?.key ?: return
        if (state.value.busy) return
        state.value = state.value.copy(busy = true, error = null)
        scope.launch { resolvePendingPayment(key) }
    }

    /** Drops the unverified operation; a payment the server already saved is taken over instead. */
    fun abandon() {
        val key = state.value.recoveryOperation ?: state.value.pending?.key ?: return
        if (state.value.busy) return
        state.value = state.value.copy(busy = true, error = null)
        scope.launch { abandonPendingPayment(key) }
    }

    /** Sends the pending payment again under the same key, so the server can recognise it. */
    fun retry() {
        val pending = state.value.pending ?: return
        if (!state.value.busy) submit(pending)
    }

    fun showError(message: String) {
        state.value = state.value.copy(error = message)
    }

    fun clearStoredDraft(key: String) {
        // Only the operation that is currently persisted gets removed.
        if (draftStore.readPendingValue() == key) draftStore.clear()
    }

    fun onPaymentSaved(result: OrderPaymentResult, key: String) {
        saveCount += 1
        clearStoredDraft(key)
        // The saved result's totals replace the history totals only when accepted. Otherwise the
        // existing history totals are kept.
        val totalsAccepted = applyAuthorityTotals(result.totals, rollbackOnReject = true) == QuoteStatus.ACCEPT
        val historyTotals = if (totalsAccepted) result.totals else state.value.history?.totals
        // Bumps requestVersion so a quote still in flight for the old draft cannot overwrite the
        // cleared state.
        cancelPendingQuote()
        val info = if (result.entry.kind == "REVERSAL") "Отмена записи сохранена" else "Платёж сохранён"
        val current = state.value
        val history = if (historyTotals != null) {
            current.history?.copy(totals = historyTotals) ?: current.history
        } else {
            current.history
        }

        state.value = current.copy(
            loading = false,
            history = history,
            draft = null,
            quote = null,
            busy = false,
            pending = null,
            warnings = null,
            recoveryOperation = null,
            reversalReason = null,
            selected = null,
            error = null,
            info = info
        )
        // Must run after the state above clears loading, otherwise refreshHistory would return
        // immediately. The saveCount increment also discards any page requested before this save.
        refreshHistory()
        onFinished.invoke()
    }

    fun select(entry: OrderPaymentEntry) = selectEntry(entry)

    fun closeEntry() = selectEntry(null)

    fun selectEntry(entry: OrderPaymentEntry?) {
        if (state.value.busy) return
        // Selecting an entry keeps the current error while a blocking state exists. Clearing the
        // selection always drops it.
        val keepError = entry != null && state.value.hasBlockingState
        state.value = state.value.copy(selected = entry, reversalReason = null, error = if (keepError) state.value.error else null)
    }

    fun reversalReason(value: String) {
        state.value = state.value.copy(reversalReason = value)
    }

    /** Reverses the selected entry with the reason typed (the card's bound action 25). */
    fun reverse() = PaymentActionHandler(this, 25)()

    /** The form's save button: warnings of the quote are shown first and must be confirmed (bound action 22). */
    fun save() = PaymentActionHandler(this, 22)()

    /** The user accepts the quote's warnings: the payment goes out acknowledging them. */
    fun confirmWarnings() {
        val prompt = state.value.warnings ?: return
        state.value = state.value.copy(warnings = null)
        submit(prompt.pending.copy(input = prompt.pending.input.copyWithWarnings(prompt.accepted)))
    }

    /** The user goes back to fix the payment. */
    fun fixWarnings() {
        state.value = state.value.copy(warnings = null)
    }

    internal fun submit(payment: PendingPayment) {
        // The key is stored before sending, so an answer lost on the way can still be checked.
        draftStore.saveOperation(payment.key)
        state.value = state.value.copy(busy = true, pending = payment, error = null)
        scope.launch {
            when (val result = TokenRefresher.runSuspendCatching { api.applyPayment(orderId, payment.key, payment.input) }) {
                is Success -> onPaymentSaved(result.value, payment.key)
                is FailedResult -> {
                    // A refusal for want of the payer's word (a possible duplicate) shows the
                    // server's warnings to confirm; the payment then goes out acknowledging them.
                    val asked = (result.failure as? ServerFailure)
                        ?.takeIf { it.code in PaymentWarningCodes.warningCodes }?.detailWarnings.orEmpty()
                    if (asked.isNotEmpty()) {
                        clearStoredDraft(payment.key)
                        val accepted = payment.input.acknowledgedWarnings + asked.map { it.code }
                        val prompt = PaymentWarningPrompt(payment, asked.map { QuoteWarning(it.code, it.message) }, accepted)
                        state.value = state.value.copy(busy = false, pending = null, warnings = prompt)
                        return@launch
                    }
                    // A network failure leaves the outcome unknown, so the payment stays pending
                    // for a check; a refusal drops it.
                    if (result.failure !is NetworkFailure) {
                        clearStoredDraft(payment.key)
                        state.value = state.value.copy(pending = null)
                    }
                    onError(result.failure)
                }
            }
        }
    }

    fun requestQuote(draft: PaymentDraft) {
        // No new quote while a busy or pending operation exists, so that operation cannot drift
        // from its quote.
        if (state.value.busy || state.value.pending != null) return
        // Runs before the version is read below, so this request carries the bumped number and
        // every older quote result is ignored.
        cancelPendingQuote()
        state.value = state.value.copy(draft = draft, quote = null, error = null, info = null)
        // If no request can be built (unknown currency, unparsable or non-positive amount, no
        // history yet, bad manual rate), the draft is stored with no quote.
        val request = buildQuoteRequest(state.value, draft) ?: return
        val version = requestVersion
        // The form shows that the sum is being worked out until the answer comes.
        state.value = state.value.copy(quoting = true)
        quoteJob = scope.launch {
            quote(version, request)
        }
    }

    /** The quote of one request; the answer to an older request than [version]'s is dropped. */
    internal suspend fun quote(version: Int, request: OrderMoneyQuoteRequest) {
        when (val result = TokenRefresher.runSuspendCatching { api.quotePayment(orderId, request) }) {
            is Success -> if (version == requestVersion) state.value = state.value.copy(quote = result.value, quoting = false)
            is FailedResult -> if (version == requestVersion) onError(result.failure)
        }
    }

    private fun buildQuoteRequest(
        current: OrderPaymentsState,
        draft: PaymentDraft
    ): OrderMoneyQuoteRequest? {
        val currencyCode = draft.currency
        val currency = current.currencies.firstOrNull { item -> item.code == currencyCode } ?: return null
        val amount = CurrencyParser.parseAmount(draft.amount, currency.toCurrencyMeta()) as? OkMoneyResult
        if (amount == null || amount.minorUnits <= 0L) return null
        val baseCurrency = current.history?.orderCurrency ?: return null
        // An exchange is sent only for a manual rate in a currency other than the base currency.
        val exchange = if (draft.manualRate && currencyCode != baseCurrency) {
            val rate = normalizeDecimal(draft.rate) ?: return null
            OrderExchangeInput(baseCurrency = baseCurrency, quoteCurrency = currencyCode, quoteUnitsPerBaseUnit = rate)
        } else {
            null
        }
        return OrderMoneyQuoteRequest("PAYMENT", amount.minorUnits, draft.currency, exchange)
    }

    private companion object {
        /** Digits with at most one comma or point and at most [scale] digits after it; empty passes. */
        fun isValidDecimal(scale: Int, value: String): Boolean {
            val text = value.trim()
            if (text.isEmpty()) return true
            if (text.count { it == ',' || it == '.' } > 1) return false
            if (text.any { !it.isDigit() && it != ',' && it != '.' }) return false
            val fraction = text.substringAfter(',', text.substringAfter('.', ""))
            return fraction.length <= scale
        }

        /** A positive decimal with a point, or null. */
        fun normalizeDecimal(value: String): String? {
            val text = value.trim().replace(',', '.')
            val number = text.toBigDecimalOrNull() ?: return null
            return if (number.signum() > 0) number.stripTrailingZeros().toPlainString() else null
        }
    }
}

package app.orders.ui

import api.result.FailedResult
import api.result.Failure
import api.result.R
import api.result.ServerFailure
import api.result.Success
import app.chart.CatalogEditScreen
import app.concurrent.CallbackInvoker
import app.exchange.CurrencyPairs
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import prefs.PrefsEditorWrapper

class OrderPaymentViewModel(
    private val api: OrdersApi,
    private val orderId: String,
    private val canSubmit: Boolean,
    private val scope: CoroutineScope,
    private val onTotalsChanged: CallbackInvoker,
    private val draftStore: PendingPaymentHandle,
    private val staleGuard: PendingRequestTracker<Long>,
    private val isLocked: Boolean,
    private val onFinished: FinishListener
) {

    private val state = MutableStateFlow(OrderPaymentsState(
        recoveryOperation = draftStore.readPendingValue()
    ))
    val stateFlow = state.asStateFlow()
    private var quoteJob: Job? = null
    private var requestVersion = 0
    private var pendingKey: String? = null
    private var saveCount = 0
    private var lastTotals: OrderPaymentTotals? = null
    private var retryCount = 0

    private suspend fun loadCurrencies() {
        when (val result = R.runSuspendCatching { api.getPaymentCurrencies() }) {
            is Success -> state.value = state.value.copy(currencies = result.value.currencies)
            is FailedResult -> onError(result.failure)
        }
    }

    fun refreshHistory(loadMore: Boolean = false, changingCustomer: Boolean = false) {
        if (!isLocked || state.value.loading) return
        // Loading more with no next cursor does nothing. A plain refresh starts from the first
        // page.
        val cursor = if (loadMore) state.value.history?.nextCursor ?: return else null
        // Captured before the request, so a save or a newer totals version arriving before the
        // page returns causes the page to be dropped.
        val generation = saveCount
        val stale = staleGuard.payload
        state.value = state.value.copy(loading = true, error = null)
        scope.launch {
            when (val result = R.runSuspendCatching { api.getPayments(orderId, cursor) }) {
                is Success -> {
                    val page = result.value
                    // A save or a newer totals version arrived meanwhile; this page is outdated.
                    if (generation != saveCount || stale != staleGuard.payload) {
                        state.value = state.value.copy(loading = false)
                    } else {
                        acceptTotals(page.totals, changingCustomer)
                        val previous = state.value.history
                        state.value = state.value.copy(
                            loading = false,
                            history = if (loadMore && previous != null) page.copy(items = previous.items + page.items) else page
                        )
                    }
                }
                is FailedResult -> onError(result.failure)
            }
        }
    }

    fun submitPayment() {
        val current = state.value
        if (canSubmit && !current.busy) {
            // A stored recovery operation takes precedence over the prepared key. With neither,
            // nothing is sent.
            val key = current.recoveryOperation ?: current.prepared?.key ?: return
            state.value = current.copy(busy = true, error = null)
            scope.launch {
                when (val result = R.runSuspendCatching { api.confirmPayment(orderId, key) }) {
                    is Success -> onPaymentSaved(result.value, key)
                    is FailedResult -> onError(result.failure)
                }
            }
        }
    }

    fun updateAmount(value: String, manualRate: Boolean) {
        val current = state.value
        val draft = current.draft ?: return
        // Manual exchange rates accept up to 12 decimal places.
        val scale = if (manualRate) 12 else current.currencies.find { item -> item.code == draft.currency }?.decimals ?: return
        if (!CatalogEditScreen.isValidDecimal(scale, value)) {
            state.value = current.copy(error = "Введите только цифры и одну запятую или точку")
            return
        }
        requestQuote(if (manualRate) draft.copy(rate = value, manualRate = true) else draft.copy(sourceAmount = value))
    }

    fun onError(failure: Failure) {
        val summary = failureText(failure)
        // Clears every in-progress flag so the screen never stays stuck after a failure.
        state.value = state.value.copy(loading = false, quoting = false, error = summary, busy = false)
        // Besides showing the error, this server code ends the screen through onFinished.
        if ((failure as? ServerFailure)?.code == "ORDER_CANCELLED_PAYMENTS_FORBIDDEN") {
            onFinished.invoke()
        }
    }

    fun discardPendingPayment() {
        val pending = state.value.pending
        // Ignored while a request is running.
        if (pending != null && !state.value.busy) {
            clearStoredDraft(pending.operation.key)
            state.value = state.value.copy(pending = null, error = null)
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

    private fun acceptTotals(totals: OrderPaymentTotals, freshGenerationConfirmation: Boolean): QuoteStatus {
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
            version == null -> if (freshGenerationConfirmation) QuoteStatus.UNKNOWN else QuoteStatus.ACCEPT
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

    fun resubmit() {
        val key = state.value.recoveryOperation
        if (key == null || state.value.busy) return
        state.value = state.value.copy(busy = true, error = null)
        scope.launch {
            // Queries the status of the stored operation instead of applying it again. A success
            // is handled exactly like a fresh save.
            when (val result = R.runSuspendCatching { api.getPaymentStatus(orderId, key) }) {
                is Success -> onPaymentSaved(result.value, key)
                is FailedResult -> onError(result.failure)
            }
        }
    }

    fun showError(message: String) {
        state.value = state.value.copy(error = message)
    }

    fun showPendingPaymentError() {
        val error = state.value.error
        val message = if (error == null) {
            "Сначала проверьте незавершённый платёж"
        } else if (!error.contains("Сначала проверьте незавершённый платёж", false)) {
            error + "\nСначала проверьте незавершённый платёж"
        } else {
            error
        }
        state.value = state.value.copy(error = message)
    }

    fun clearStoredDraft(key: String) {
        val store = draftStore
        // Only the operation that is currently persisted gets removed.
        if (store.readPendingValue() == key && store.persistent) {
            runCatching {
                val preferences = store.preferences
                if (preferences != null) {
                    (preferences as PrefsEditorWrapper).sharedPreferences.edit().remove(store.preferenceKey).apply()
                }
            }
        }
    }

    fun onPaymentSaved(result: OrderPaymentResult, key: String) {
        saveCount += 1
        clearStoredDraft(key)
        // The saved result's totals replace the history totals only when accepted. Otherwise the
        // existing history totals are kept.
        val totalsAccepted = acceptTotals(result.totals, freshGenerationConfirmation = true) == QuoteStatus.ACCEPT
        val historyTotals = if (totalsAccepted) result.totals else state.value.history?.totals
        // Bumps requestVersion so a quote still in flight for the old draft cannot overwrite the
        // cleared state.
        cancelPendingQuote()
        val info = if (result.entry.type == "REVERSAL") "Отмена записи сохранена" else "Платёж сохранён"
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
            manualRateConfirmed = false,
            busy = false,
            prepared = null,
            pending = null,
            cachedQuote = null,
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

    fun selectEntry(entry: OrderPaymentEntry?) {
        if (state.value.busy) return
        // Selecting an entry keeps the current error while a blocking state exists. Clearing the
        // selection always drops it.
        val keepError = entry != null && state.value.hasBlockingState()
        state.value = state.value.copy(selected = entry, reversalReason = null, error = if (keepError) state.value.error else null)
    }

    fun submitPrepared(prepared: PreparedPayment) {
        state.value = state.value.copy(busy = true, error = null)
        scope.launch {
            when (val result = R.runSuspendCatching { api.applyPayment(orderId, prepared) }) {
                is Success -> onPaymentSaved(result.value, prepared.key)
                is FailedResult -> onError(result.failure)
            }
        }
    }

    fun requestQuote(draft: PaymentDraft) {
        // No new quote while a prepared, busy or pending operation exists, so that operation
        // cannot drift from its quote.
        if (state.value.prepared != null || state.value.busy || state.value.pending != null) return
        // Runs before the version is read below, so this request carries the bumped number and
        // every older quote result is ignored.
        cancelPendingQuote()
        val current = state.value
        val cached = current.cachedQuote
        // A cached quote survives only while the draft still maps to the same quote key.
        val keptQuote = if (cached != null && cached.key == quoteKey(draft)) cached else null
        state.value = current.copy(
            draft = draft,
            quote = null,
            manualRateConfirmed = current.manualRateConfirmed && draft.manualRate,
            cachedQuote = keptQuote,
            error = null,
            info = null
        )
        // If no request can be built (unknown currency, unparsable or non-positive amount, no
        // history yet, bad manual rate), the draft is stored with no quote.
        val request = buildQuoteRequest(state.value, draft) ?: return
        val version = requestVersion

        quoteJob = scope.launch {
            when (val result = R.runSuspendCatching { api.quotePayment(orderId, request) }) {
                is Success -> if (version == requestVersion) state.value = state.value.copy(quote = result.value)
                is FailedResult -> if (version == requestVersion) onError(result.failure)
            }
        }
    }

    private fun buildQuoteRequest(
        current: OrderPaymentsState,
        draft: PaymentDraft
    ): OrderMoneyQuoteRequest? {
        val currencyCode = draft.currency
        val currency = current.currencies.firstOrNull { item -> item.code == currencyCode } ?: return null
        val amount = CurrencyParser.parse(draft.sourceAmount, currency.scale) as? OkMoneyResult
        if (amount == null || amount.minorUnits <= 0L) return null
        val baseCurrency = current.history?.baseCurrency ?: return null
        // An exchange is sent only for a manual rate in a currency other than the base currency.
        val exchange = if (draft.manualRate && currencyCode != baseCurrency) {
            val rate = CatalogEditScreen.normalizeDecimal(draft.rate) ?: return null
            val pair = CurrencyPairs.resolve(baseCurrency, currencyCode)
            OrderExchangeInput(pair.from, pair.to, rate)
        } else {
            null
        }
        return OrderMoneyQuoteRequest("PAYMENT", amount.minorUnits, draft.currency, exchange)
    }

    private companion object
}

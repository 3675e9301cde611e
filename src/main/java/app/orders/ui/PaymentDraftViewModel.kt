package app.orders.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.orders.api.OrderApiClient
import customer.api.CustomerApiClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Состояние формы создания заказа: владеет состоянием, подгрузкой условий и созданием заказа.
 *
 * @param customerId владелец заказов.
 * @param scope область запуска операций; `null` — `viewModelScope`.
 */
internal class PaymentDraftViewModel(
    private val api: OrderApiClient,
    private val customerId: String,
    scope: CoroutineScope? = null,
    /** Источник актуальных условий. `null` — условия не подгружаются. */
    private val pricingSource: CustomerApiClient? = null,
) : ViewModel() {

    var isDirty: Boolean = false
    var isSaving: Boolean = false
    var isLeaving: Boolean = false

    /**
     * A null scope falls back to viewModelScope, which is cancelled when this ViewModel is
     * cleared.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    private val _state = MutableStateFlow(NewOrderUiState("", "", "", "", false, null, null, false, null))
    val state: StateFlow<NewOrderUiState> = _state.asStateFlow()

    init {
        // Must stay below the scope and _state initialisers, because recalculate reads both.
        recalculate()
    }

    /** Подгружает актуальные условия из [pricingSource]; без источника ничего не делает. */
    fun recalculate() {
        val source = pricingSource ?: return
        // Set before launching so the loading flag shows at once.
        _state.update { it.copy(loadingCustomer = true, customerError = null) }
        scope.launch {
            val fresh = PriceDraftPrecheck.fromOutcome(
                source.customerPricing(customerId = customerId, priceListId = null)
            )
            // Every reload replaces currency with the fetched one.
            _state.update { current ->
                current.copy(
                    precheck = fresh,
                    currency = fresh.currency,
                    loadingCustomer = false,
                )
            }
        }
    }

    /** Создаёт заказ, если форма готова к отправке. */
    fun confirm() {
        // The request uses this snapshot, so edits made after confirm are not sent.
        val state = _state.value
        if (!state.canSubmit) return
        _state.value = state.copy(submitting = true, serverError = null)
        scope.launch {
            // Any thrown error ends submitting and sets serverError. A null message becomes an
            // empty string.
            runCatching {
                api.createOrder(
                    customerId,
                    state.paymentDraft.toPayload(),
                    state.prefillPricing,
                    state.precheck?.paymentInfoFrom(),
                )
            }
                .onSuccess { _state.update { it.copy(submitting = false) } }
                .onFailure { error ->
                    _state.update { it.copy(submitting = false, serverError = error.message.orEmpty()) }
                }
        }
    }
}

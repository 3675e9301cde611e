package app.orders.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.FailedResult
import api.result.Success
import app.orders.api.OrderApiClient
import app.orders.api.createOrder
import app.orders.api.decode
import app.transfer.DateUtils.normalizeDate
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import com.welnomex.mobile.feature.orders.data.CreateOrderRequest
import customer.api.CustomerApiClient
import customer.api.CustomerRequestCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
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

    /** Fields the user has typed into; the customer's data never overwrites them. */
    var addressEdited: Boolean = false
    var noteEdited: Boolean = false
    var phoneEdited: Boolean = false

    /**
     * A null scope falls back to viewModelScope, which is cancelled when this ViewModel is
     * cleared.
     */
    private val scope: CoroutineScope = scope ?: viewModelScope

    val state = MutableStateFlow(NewOrderUiState("", "", "", "", false, null, null, false, null))

    /** Id of the order just created; the screen opens it. */
    val createdOrderId = MutableStateFlow<String?>(null)

    init {
        // Must stay below the scope and state initialisers, because recalculate reads both.
        recalculate()
    }

    /** Подгружает данные клиента из [pricingSource]; без источника ничего не делает. */
    fun recalculate() {
        val source = pricingSource ?: return
        // Set before launching so the loading flag shows at once.
        state.update { it.copy(loadingCustomer = true, error = null) }
        scope.launch {
            when (val loaded = api.runRequest { CustomerRequestCall(source, customerId, 1)() as CustomerDetail }) {
                is Success -> NewOrderHandler(this@PaymentDraftViewModel, 0)(loaded.value)
                is FailedResult -> state.value = (NewOrderHandler(this@PaymentDraftViewModel, 1)(loaded.failure) as NewOrderUiState)
                    .copy(loadingCustomer = false)
            }
        }
    }

    fun updateAddress(value: String) {
        addressEdited = true
        state.update { it.copy(address = value, error = null) }
    }

    fun updateNote(value: String) {
        noteEdited = true
        state.update { it.copy(note = value, error = null) }
    }

    fun updatePhone(value: String) {
        phoneEdited = true
        state.update { it.copy(phone = value, error = null) }
    }

    fun updateDeadline(value: String) {
        state.update { it.copy(deadline = value, error = null) }
    }

    /** Создаёт заказ, если форма готова к отправке. */
    fun confirm() {
        // The request uses this snapshot, so edits made after confirm are not sent.
        val state = this.state.value
        if (!state.isValid) {
            this.state.value = state.copy(error = state.firstError())
            return
        }
        this.state.value = state.copy(submitting = true, serverError = null, error = null)
        scope.launch {
            val request = CreateOrderRequest(
                customerId = customerId,
                address = state.address.trim(),
                note = state.note.trim().ifEmpty { null },
                phone = state.phone.trim().ifEmpty { null },
                deadlineDate = if (state.deadline.isBlank()) null else normalizeDate(state.deadline),
            )
            when (val created = api.runRequest { api.createOrder(request).decode() }) {
                is Success -> {
                    this@PaymentDraftViewModel.state.update { it.copy(submitting = false) }
                    createdOrderId.value = created.value.id
                }
                is FailedResult -> this@PaymentDraftViewModel.state.value =
                    NewOrderHandler(this@PaymentDraftViewModel, 1)(created.failure) as NewOrderUiState
            }
        }
    }
}

/** The new-order form under the name navigation resolves it by. */
internal typealias NewOrderViewModel = PaymentDraftViewModel

package app.calculation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.result.AuthFailure
import api.result.FailedResult
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.Success
import api.result.runSuspendCatching
import app.serializers.CalculationsApi
import app.serializers.attachToOrder
import app.serializers.copy
import kotlinx.coroutines.launch
import app.mapping2.UserRole
import app.session.SessionManager
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

/** Карточка расчёта: права по роли и добавление копии расчёта в заказ. */
class CalculationViewModel(
    private val api: CalculationsApi,
    session: SessionManager,
    private val calculationId: String,
    /** Scope для фоновой работы; по умолчанию — viewModelScope. */
    scope: CoroutineScope? = null
) : ViewModel() {

    private val scope: CoroutineScope = scope ?: viewModelScope

    /**
     * Starts Idle until an attach result is set.
     */
    private val mutableState: MutableStateFlow<CalculationState> = MutableStateFlow(Idle)

    val uiState: StateFlow<CalculationState> = mutableState.asStateFlow()

    /** A copy's outcome, once it is made: the card opens the copy. */
    val events: StateFlow<Attached?> = mutableState.map { it as? Attached }.stateIn(this.scope, SharingStarted.Eagerly, null)

    /** The copy's outcome was acted on; another copy may be made. */
    fun onEventHandled() {
        mutableState.value = Idle
    }

    /**
     * Присоединяет копию расчёта к заказу. Без заказа — сразу [Done]; если сервер отказал —
     * [DetachedCopy] с текстом причины: копия уже создана, но в заказ не попала.
     */
    suspend fun addToOrder(calculation: CalculationResponse, orderId: String?): DetachedContent {
        // Without an order there is nothing to attach, so the copy counts as done.
        if (orderId == null) return Done(calculation.id)
        val runSuspendCatching = runSuspendCatching { api.attachToOrder(calculation.id, orderId) }
        // Every result is either success or failure. A failure still returns the copy id, because
        // the copy already exists.
        return when (runSuspendCatching) {
            is Success -> Done(calculation.id)
            is FailedResult -> DetachedCopy(calculation.id, cannotAttachToOrder(runSuspendCatching.failure))
        }
    }

    private fun cannotAttachToOrder(failure: Failure): String {
        // There is no else branch, so every Failure subtype must be handled here. Unknown server
        // codes fall back to a generic reason.
        val reason = when (failure) {
            is NetworkFailure -> "нет связи."
            is AuthFailure -> "не удалось подтвердить вход."
            is ServerFailure -> when (failure.code) {
                "ORDER_CANCELLED" -> "заказ отменён."
                "ORDER_POSITIONS_FROZEN" -> "заказ закрыт или отменён."
                "SLIDING_OPENING_REQUIRED" -> "у раздвижной системы не указаны подвижные створки. Откройте копию в мастере."
                "ORDER_CLOSED" -> "заказ закрыт."
                else -> "сохранить не удалось."
            }
        }
        // Each reason ends with a period, so the text reads as separate sentences.
        return "Копия создана, но в заказ не добавилась: $reason Откройте копию — её можно удалить"
    }

    /** Возвращает состояние в исходное, если копия ещё не присоединена. */
    fun resetState() {
        // Once attached, a reset leaves the state alone so the attach outcome is not lost.
        if (mutableState.value is Attached) return
        mutableState.value = Idle
    }

    /** Редактировать расчёт могут только эти роли. */
    val canEdit: Boolean = session.lastSession.value?.role.let { role ->
        role == UserRole.COMPANY_OWNER || role == UserRole.SALES_MANAGER || role == UserRole.TECHNOLOGIST || role == UserRole.SURVEYOR
    }

    /**
     * Копирует расчёт и добавляет копию в тот же заказ; итог — в [uiState]. A copy that the server
     * refused to make leaves nothing behind.
     */
    fun copy(calculation: CalculationResponse) {
        if (mutableState.value == Copying) return
        mutableState.value = Copying
        scope.launch {
            mutableState.value = when (val copied = runSuspendCatching { api.copy(calculation.id) }) {
                is Success -> Attached(addToOrder(copied.value, calculation.orderId))
                is FailedResult -> Failed("Копия не создана: " + when (val f = copied.failure) {
                    is NetworkFailure -> "нет связи."
                    is AuthFailure -> "не удалось подтвердить вход."
                    is ServerFailure -> if (f.statusCode == 404) "позиция не найдена." else "сохранить не удалось."
                })
            }
        }
    }
}

/** The card's copy view model under the name the card's actions use. */
typealias CalculationActionsViewModel = CalculationViewModel

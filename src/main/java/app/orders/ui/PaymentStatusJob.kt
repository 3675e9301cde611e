/*
 * These functions settle a pending payment with the server as extensions on OrderPaymentViewModel.
 * Each call runs through TokenRefresher.runSuspendCatching, and its result is either a Success or
 * a FailedResult. abandonPendingPayment asks the server to drop the payment, and
 * resolvePendingPayment asks the server for its outcome. In both functions a returned payment goes
 * to onPaymentSaved and other failures go to onError. Any remaining case writes busy=false and a
 * message into _state.
 */
package app.orders.ui

import api.result.FailedResult
import api.result.HttpFailure
import api.result.Success
import api.result.TokenRefresher
import com.welnomex.mobile.feature.orders.data.OrderPaymentAbandonResult
import com.welnomex.mobile.feature.orders.data.OrderPaymentResult

// A payment the server already saved is taken over instead of being abandoned.
suspend fun OrderPaymentViewModel.abandonPendingPayment(
    paymentId: String
) {
    when (val response = TokenRefresher.runSuspendCatching { api.abandonPaymentChange(orderId, paymentId) }) {
        is Success -> {
            val result: OrderPaymentAbandonResult = response.value
            val payment: OrderPaymentResult? = result.result
            when {
                // A returned payment wins over the status, so a payment the server saved counts as
                // saved whatever the status says.
                payment != null -> onPaymentSaved(payment, paymentId)
                result.status == "ABANDONED" -> {
                    // The stored draft is dropped and pending and recoveryOperation are cleared,
                    // so a new payment can start; the history is then reloaded.
                    clearStoredDraft(paymentId)
                    _state.value = _state.value.copy(
                        busy = false,
                        pending = null,
                        recoveryOperation = null,
                        info = "Платёж не сохранён. Можно ввести новый"
                    )
                    refreshHistory()
                }
                else -> {
                    // pending is left unchanged here, so the user can check the same attempt
                    // again.
                    _state.value = _state.value.copy(
                        busy = false,
                        error = "Не удалось подтвердить результат. Проверьте попытку ещё раз"
                    )
                }
            }
        }
        is FailedResult -> onError(response.error)
    }
}

// A 404 means the operation is not known yet and is shown as a hint instead of a general error.
suspend fun OrderPaymentViewModel.resolvePendingPayment(
    paymentId: String
) {
    when (val response = TokenRefresher.runSuspendCatching { api.resolvePaymentChange(orderId, paymentId) }) {
        is Success -> onPaymentSaved(response.value, paymentId)
        is FailedResult -> {
            val error = response.error
            // Only an HTTP 404 gets this message, and every other failure goes to onError.
            if (error is HttpFailure && error.statusCode == 404) {
                _state.value = _state.value.copy(
                    busy = false,
                    error = "Операция пока не найдена. Проверьте ещё раз перед новым платежом"
                )
            } else {
                onError(error)
            }
        }
    }
}

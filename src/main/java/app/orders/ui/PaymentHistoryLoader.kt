/*
 * Loads one page of an order's payment history into OrderPaymentViewModel state. A response is
 * dropped if requestId no longer matches saveCount. Totals go through applyAuthorityTotals, and an
 * accepted page replaces or extends the history. A STALE result triggers another loadHistory, and
 * a failure sets an error only when no history is shown yet.
 */
package app.orders.ui

import api.result.AuthFailure
import api.result.FailedResult
import api.result.Success
import api.result.TokenRefresher
import com.welnomex.mobile.feature.orders.data.OrderPaymentHistory

internal class PaymentHistoryLoader(
    val viewModel: OrderPaymentViewModel,
    /** The page cursor; null for the first page. */
    val orderNumber: String?,
    val requestId: Int,
    val append: Boolean,
    val fromCustomerChange: Boolean,
    val customerId: Long?,
) {
    suspend fun load() {
        // Справочник валют подгружается перед историей, если он ещё пуст.
        if (viewModel.state.value.currencies.isEmpty()) viewModel.loadCurrencies()
        val result = TokenRefresher.runSuspendCatching { viewModel.api.getPayments(viewModel.orderId, orderNumber) }
        // Ответ на устаревший запрос не трогает состояние.
        if (requestId != viewModel.saveCount) return
        when (result) {
            is Success -> {
                val history: OrderPaymentHistory = result.value
                var accepted = viewModel.applyAuthorityTotals(
                    history.totals,
                    rollbackOnReject = false
                )
                // Отвергнутые итоги после смены клиента: сбрасываем guard и пробуем применить ещё раз.
                if (accepted == QuoteStatus.STALE &&
                    fromCustomerChange &&
                    !append &&
                    viewModel.staleGuard.payload == customerId
                ) {
                    // The reset runs only while the guard still holds this customerId, so a guard
                    // set for another customer is left alone.
                    viewModel.staleGuard.payload = null
                    viewModel.lastTotals = null
                    accepted = viewModel.applyAuthorityTotals(history.totals, rollbackOnReject = false)
                }
                if (accepted != QuoteStatus.STALE) {
                    // Принятый ответ сбрасывает счётчик повторов.
                    viewModel.retryCount = 0
                    val current = viewModel.state.value
                    // При дозагрузке items дописываются к накопленным, opening_balance остаётся прежним;
                    // дубли по id отбрасываются.
                    val merged = if (!append) history else {
                        val prev = viewModel.state.value.history
                        // When appending with no earlier history, the page is used as is.
                        // Otherwise old ids 1,2 plus new ids 2,3 give 1,2,3, and the earlier copy
                        // of id 2 is kept.
                        if (prev == null) history else history.copy(
                            openingBalance = prev.openingBalance,
                            items = (prev.items + history.items).distinctBy { it.id }
                        )
                    }
                    viewModel.state.value = current.copy(loading = false, history = merged)
                    return
                }
                viewModel.state.value = viewModel.state.value.copy(loading = false)
                // Post-increment: the counts 0 and 1 pass, so at most two reloads follow
                // consecutive STALE results.
                if (viewModel.retryCount++ < 2) viewModel.loadHistory(append)
            }
            is FailedResult -> {
                val failure = result.failure
                viewModel.handleFailure(failure)
                // A failed append keeps the shown list without an error, but handleFailure still
                // runs in every case.
                if (!append && viewModel.state.value.history == null) {
                    viewModel.state.value = viewModel.state.value.copy(
                        error = if (failure is AuthFailure) failureMessage(failure) else "Не удалось загрузить историю платежей. Проверьте связь и нажмите «Повторить загрузку»"
                    )
                }
            }
        }
    }
}

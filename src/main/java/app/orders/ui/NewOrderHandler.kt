package app.orders.ui

import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import com.welnomex.mobile.feature.customers.data.CustomerDetail
import kotlinx.coroutines.flow.update

/**
 * Обработчики формы нового заказа, выбираемые по [kind]:
 * 0 — заполняет данными клиента поля, которые пользователь ещё не менял;
 * иначе — возвращает состояние с сообщением об ошибке.
 */
internal class NewOrderHandler(
    private val viewModel: PaymentDraftViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kind 0 returns the result of update and writes state itself; other kinds return a new state
     * that is not stored here.
     */
    override fun invoke(arg: Any?): Any? =
        when (kind) {
            0 -> {
                // Throws ClassCastException if a kind 0 handler gets anything but CustomerDetail.
                val detail = arg as CustomerDetail
                // update may run this block again on a concurrent change; the edited flags are
                // read on every attempt. Null customer fields become empty strings.
                viewModel.state.update { current ->
                    current.copy(
                        address = if (viewModel.addressEdited) current.address else detail.address ?: "",
                        note = if (viewModel.noteEdited) current.note else detail.note ?: "",
                        phone = if (viewModel.phoneEdited) current.phone else detail.phone ?: "",
                        loadingCustomer = false,
                    )
                }
            }
            else -> {
                val failure = arg as Failure
                // submitting is cleared so the form can be sent again.
                viewModel.state.value.copy(submitting = false, error = failure.message())
            }
        }
}

/**
 * Переводит [Failure] в текст ошибки. Сеть и вход — общие фразы.
 * Для серверной ошибки сначала разбираем коды срока заказа; для `ORDER_DEADLINE_OUT_OF_RANGE`
 * показываем сообщение сервера, если оно не пустое. Остальное — 404, `VALIDATION_ERROR`
 * или общая фраза вместо сырого кода.
 */
internal fun Failure.message(): String = when (this) {
    is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
    is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
    is ServerFailure -> when {
        // Deadline codes are checked before the 404 status, so a 404 carrying a deadline code
        // still gets the deadline text.
        code == "ORDER_DEADLINE_OUT_OF_RANGE" ->
            message.ifBlank { "Срок сдачи вне допустимых дат" }
        code == "ORDER_DEADLINE_FROZEN" ->
            "Срок закрытого или отменённого заказа менять нельзя"
        code == "INVALID_ORDER_DEADLINE" ->
            "Срок указан неверно. Введите дату как ДД.ММ.ГГГГ, например 01.11.2026"
        statusCode == 404 ->
            "Клиент не найден. Возможно, его удалили — выберите другого"
        // Only reached when the status is not 404.
        code == "VALIDATION_ERROR" ->
            "Проверьте адрес: он обязателен и не длиннее 300 символов"
        else ->
            "Не удалось создать заказ. Попробуйте ещё раз"
    }
}

package app.orders.ui

import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure
import orders.FailureMessages

/** The text the order card shows for a failed call. */
internal fun Failure.toUserMessage(): String = when (this) {
    is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
    is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
    is ServerFailure -> when {
        statusCode == 403 -> "Недостаточно прав для этого действия"
        statusCode == 404 -> "Заказ не найден — возможно, его удалили. Обновите список"
        statusCode == 409 -> "Заказ изменился. Обновите карточку"
        // A server message is shown as is when there is one.
        message.isNotBlank() && code != null -> message
        else -> "Не удалось выполнить действие. Попробуйте ещё раз"
    }
}

/** [toUserMessage] under the name the markup and recalculation code call. */
internal fun errorMessage(failure: Failure): String = failure.toUserMessage()

internal fun failureMessage(failure: Failure): String = failure.toUserMessage()

/** Payment failures: a known payment code gets its own text (FailureMessages), anything else the card's. */
@Suppress("UNCHECKED_CAST")
internal fun failureText(failure: Failure): String =
    (failure as? ServerFailure)?.code?.let { (FailureMessages.errors as Map<String, String>)[it] }
        ?: failure.toUserMessage()

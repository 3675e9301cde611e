/*
 * Turns a Failure into a user-facing message and writes it into the view model's replyState,
 * clearing the in-progress flag. Mode 0 handles ticket closing: it clears closing, sets error and
 * returns false. Any other mode handles reply sending: it clears sending, sets error, sets
 * conversationEnded and returns null.
 */
package app.support2

import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure

class ReplyFailureHandler(
    private val viewModel: SupportViewModel,
    private val mode: Int,
    ) : Function1<Failure, Boolean?> {
    /**
     * Переводит сбой в сообщение для пользователя: режим 0 — закрытие
     * обращения, остальные — отправка ответа.
     */
     private fun replyFailureMessage(failure: Failure, entry: ReplyFailureHandler): String? = when (failure) {
        is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
        is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
        is ServerFailure -> when (entry.mode) {
            // The forbidden code is checked before the 404 status, so a ServerFailure matching
            // both shows the permission message.
            0 -> when {
            failure.code == "SUPPORT_TICKET_FORBIDDEN" -> "Закрыть обращение может автор или владелец компании"
            failure.statusCode == 404 -> "Обращение не найдено. Обновите карточку"
                else -> "Не удалось закрыть обращение. Попробуйте ещё раз"
            }
            else -> when {
                    // TICKET_CLOSED wins over 404 and VALIDATION_ERROR because when takes the
                    // first true branch.
                    failure.code == "TICKET_CLOSED" -> "Обращение закрыто, переписка в нём окончена. Создайте новое обращение"
                    failure.statusCode == 404 -> "Обращение не найдено. Обновите карточку"
                    failure.code == "VALIDATION_ERROR" -> "Сообщение пустое или длиннее 5000 символов"
                    else -> "Ответ не отправлен. Текст сохранён — попробуйте ещё раз"
                }
        }
    }

    override fun invoke(failure: Failure): Boolean? {
        when (mode) {
            0 -> {
                val message = replyFailureMessage(failure, this)
                viewModel.replyState.value = viewModel.replyState.value.copy(closing = false, error = message)
                return false
            }
        }
        val message = replyFailureMessage(failure, this)
        // Only a ServerFailure with code TICKET_CLOSED sets conversationEnded to true. Every other
        // failure sets it back to false because copy writes the field explicitly.
        val closed = failure is ServerFailure && failure.code == "TICKET_CLOSED"
        viewModel.replyState.value = viewModel.replyState.value.copy(sending = false, error = message, conversationEnded = closed)
        return null
    }
}

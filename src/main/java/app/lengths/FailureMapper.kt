/*
 * Turns an API failure into user-facing text and a retry flag. messageFor and isRetryable check
 * the same 403, 404 and no-locked-positions cases, so any new server case must be added to both.
 */
package app.lengths

import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure

/**
 * Тексты ошибок для пользователя и признак [ErrorMessage.isRetryable]:
 * имеет ли смысл повторять запрос.
 */
object FailureMapper {
    private const val CODE_NO_LOCKED_POSITIONS = "NO_LOCKED_POSITIONS"

    /**
     * Server responses with these statuses are never retried, and messageFor gives each one its
     * own text.
     */
    private val IGNORED_STATUSES = setOf(403, 404)

    /**
     * Сбой сети повторяем, сбой входа — нет; ответ сервера повторяем,
     * кроме [IGNORED_STATUSES] и [CODE_NO_LOCKED_POSITIONS].
     */
    fun isRetryable(failure: Failure): Boolean = when (failure) {
        is NetworkFailure -> true
        is AuthFailure -> false
        is ServerFailure -> failure.statusCode !in IGNORED_STATUSES && failure.code != CODE_NO_LOCKED_POSITIONS
    }

    fun messageFor(failure: Failure): String = when (failure) {
        is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
        is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и откройте раздел заново"
        is ServerFailure -> when {
            // Status checks run before code checks, so a 404 that carries NO_LOCKED_POSITIONS
            // still shows the not-found text.
            failure.statusCode == 403 ->
                "Эти документы доступны владельцу, менеджеру, технологу и начальнику производства"
            failure.statusCode == 404 ->
                "Заказ не найден. Возможно, его удалили"
            failure.code == CODE_NO_LOCKED_POSITIONS ->
                "В заказе нет рассчитанных позиций для документа. Добавьте позицию и дождитесь расчёта"
            // isRetryable does not exclude this code, so it counts as retryable.
            failure.code == "PDF_RENDER_BUSY" ->
                "Печать документов сейчас занята. Повторите через минуту"
            else -> "Не удалось получить документ. Попробуйте ещё раз"
        }
    }

    /**
     * The throwable is never read, so every save failure gets this same text.
     */
    fun textFor(failure: Throwable): String =
        "Не удалось сохранить документ. Попробуйте ещё раз"
}

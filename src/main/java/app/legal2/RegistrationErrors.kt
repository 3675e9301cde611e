/*
 * Maps failed auth calls to the Russian messages the screens show. errorMessage covers the general
 * cases. codeErrorMessage and verifyCodeErrorMessage first catch statuses in invalidCodes and
 * otherwise fall back to errorMessage.
 */
package app.legal2

import api.result.AuthFailure
import api.result.Failure
import api.result.NetworkFailure
import api.result.ServerFailure

/** user-facing сообщения об ошибках регистрации, ссылок и одноразовых кодов; общие случаи — [errorMessage]. */
object RegistrationErrors {

    /**
     * For links, a server status of 400, 410 or 422 reads as an expired or used link; anything
     * else gets the general message.
     */
    fun codeErrorMessage(f: Failure): String = when (f) {
        is ServerFailure ->
            if (f.statusCode in invalidCodes)
                "Ссылка устарела или уже использована. Запросите письмо заново"
            else
                errorMessage(f)

        else -> errorMessage(f)
    }

    /** user-facing текст по типу сбоя, коду ошибки и HTTP-статусу. */
    fun errorMessage(f: Failure): String = when (f) {
        is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
        is AuthFailure -> "Войдите в аккаунт снова"
        is ServerFailure -> when {
            // Legal codes are tested before the statuses, so a 409 carrying LEGAL_CONSENT_REQUIRED
            // gets the consent message, not the duplicate-address one.
            f.code == "LEGAL_DOCUMENTS_CHANGED" ->
                "Документы обновились. Прочитайте их и подтвердите согласие заново"

            f.code == "LEGAL_CONSENT_NOT_AVAILABLE" ->
                "Условия регистрации изменились. Проверьте их и повторите"

            f.code == "LEGAL_CONSENT_REQUIRED" ->
                "Подтвердите согласие с документами для регистрации"

            f.statusCode == 409 -> "Такой адрес уже зарегистрирован. Войдите или восстановите пароль"
            f.code == "VALIDATION_ERROR" ->
                "Проверьте поля: название компании 2–100 знаков, пароль от 8 знаков с заглавной буквой и цифрой"
            f.statusCode == 429 -> "Слишком много попыток. Подождите немного и повторите"
            else -> "Не удалось зарегистрировать компанию. Попробуйте ещё раз"
        }
    }

    fun verifyCodeErrorMessage(f: Failure): String = when {
        // Because 429 is not in invalidCodes, the order of these two branches does not change the
        // result.
        f is ServerFailure && f.statusCode == 429 ->
            "Слишком много попыток. Подождите немного и повторите"

        f is ServerFailure && f.statusCode in invalidCodes ->
            "Код неверный или устарел. Запросите новый"

        else -> errorMessage(f)
    }

    private val invalidCodes = setOf(400, 410, 422)
}

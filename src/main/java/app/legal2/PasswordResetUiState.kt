/*
 * Holds password-reset form state and its checks. extractToken accepts either a bare token
 * matching ResetPasswordLinks.tokenPattern or text parsed as a link, and passwordStrengthError
 * applies length, digit and uppercase rules. canSubmit requires both checks to pass, plus
 * tokenAccepted and no submit in progress.
 */
package app.legal2

import app.ui.util.passwordErrorMessage
import app.url.ResetPasswordLinks

data class PasswordResetUiState(
    val email: String = "",
    val linkOrToken: String = "",
    val newPassword: String = "",
    val tokenAccepted: Boolean = false,
    val submitting: Boolean = false,
    val error: String? = null,
    val letterSent: Boolean = false,
    val done: Boolean = false,
) {
    val isEmailValid: Boolean get() = !submitting && email.trim().contains('@')
    fun canSubmit() = !submitting && tokenAccepted && extractToken() != null && passwordStrengthError() == null

    // ссылка или сам код -> токен
    fun extractToken(): String? {
        val t = linkOrToken.trim()
        return if (t.matches(ResetPasswordLinks.tokenPattern)) t else ResetPasswordLinks.resetTokenFrom(t)
    }

    fun passwordStrengthError(): String? {
        val password = newPassword
        // Only the first failure is reported; for example "abc" fails on length, "abcdefgh" on the
        // missing digit, and "abcdefg1" on the missing capital.
        if (password.length < 8) return "Не короче 8 знаков"
        if (!password.any { it.isDigit() })             return "Нужна хотя бы одна цифра"
        if (!password.any { it.isUpperCase() })         return "Нужна хотя бы одна заглавная буква"
        return null
    }

    // Для пустого поля — подсказка, для слабого пароля — ошибка сложности.
    fun passwordValidationError(): String? = when {
        // No message is shown while submitting or once the form is ready to send.
        submitting || canSubmit() -> null
        newPassword.isEmpty() -> "Введите новый пароль, чтобы сменить его"
        passwordStrengthError() != null -> passwordStrengthError().passwordErrorMessage()
        else -> null
    }
}

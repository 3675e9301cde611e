/*
 * Holds immutable login form state. canSubmit and validationMessage are body properties computed
 * once at construction, so every copy recomputes them from the four fields.
 */
package app.legal2

data class LoginUiState(
    val email: String,
    val password: String,
    val isSubmitting: Boolean,
    val error: String?,
) {
    val canSubmit = !isSubmitting && email.isNotBlank() && password.isNotBlank()

    // Явная подсказка по заполнению полей
    val validationMessage = when {
        isSubmitting -> null
        email.isBlank() && password.isBlank() -> "Введите почту и пароль, чтобы войти"
        email.isBlank() -> "Введите почту, чтобы войти"
        password.isBlank() -> "Введите пароль, чтобы войти"
        else -> null
    }
}

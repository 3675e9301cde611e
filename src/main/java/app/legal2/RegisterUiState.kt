/*
 * Holds the registration form and decides when it may be sent. isValid gates the submit,
 * validationError turns the first failing rule into a message, and passwordError checks the
 * password rule on its own.
 */
package app.legal2

import app.support.ComposeErrorHelper
import app.ui.util.passwordErrorMessage
import com.welnomex.mobile.feature.auth.data.RegistrationLegalManifest

data class RegisterUiState(
    val companyName: String,
    val lastName: String,
    val firstName: String,
    val email: String,
    val password: String,
    val submitting: Boolean,
    val legal: RegistrationLegalManifest?,
    /** Документы ещё загружаются — отправка формы недоступна. */
    val legalLoading: Boolean,
    val legalError: String?,
    /** Пользователь подтвердил согласие с документами (только если есть что подтверждать). */
    val legalAccepted: Boolean,
    val error: String?,
    val registeredEmail: String?,
) {
    /** Понятная причина, почему нельзя зарегистрировать; null — форма валидна либо идёт отправка или загрузка документов. */
    fun validationError(): String? {
        // While a request runs or documents load, the form is blocked by that state rather than by
        // a field, so no message is shown.
        if (submitting || legalLoading || isValid()) return null
        val name = Defaults.DEFAULT_SPEC
        val lo = name.first
        val hi = name.last
        val len = ComposeErrorHelper.lengthOf(companyName)
        // The allowed company-name length comes from Defaults.DEFAULT_SPEC, measured with
        // ComposeErrorHelper.lengthOf; isValid repeats the same check.
        if (len !in lo..hi)
            return "Введите название компании, чтобы зарегистрировать её"
        if (!email.trim().contains('@'))
            return "Введите почту целиком, с «@», чтобы зарегистрировать компанию"
        passwordError()?.let { return it.passwordErrorMessage() }
        if (legal?.requiresConsent() == true && !legalAccepted)
            return "Отметьте согласие с условиями, чтобы продолжить"
        // This line is also reached when the manifest is missing or its canRegister is false, so
        // isValid stays false while no message is returned.
        return null
    }

    /**
     * legal?.canRegister() == true also proves that legal is not null, which lets the next line
     * call legal.requiresConsent() directly.
     */
    fun isValid(): Boolean =
        !submitting && !legalLoading && legal?.canRegister() == true &&
            (!legal.requiresConsent() || legalAccepted) &&
            run {
        val name = Defaults.DEFAULT_SPEC
        val lo = name.first
        val hi = name.last
        val len = ComposeErrorHelper.lengthOf(companyName)
        len in lo..hi
    } && email.trim().contains('@') && passwordError() == null

    /**
     * Rules are checked in order and only the first failure is reported: "abcdefgh" fails on the
     * digit, "abcdefg1" on the capital, and "Abcdefg1" passes.
     */
    fun passwordError(): String? = when {
        password.length < 8 -> "Не короче 8 знаков"
        !password.any { it.isDigit() } -> "Нужна хотя бы одна цифра"
        !password.any { it.isUpperCase() } -> "Нужна хотя бы одна заглавная буква"
        else -> null
    }

}

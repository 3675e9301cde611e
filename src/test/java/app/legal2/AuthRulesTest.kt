/*
 * Checks the sign-in, reset, verify and registration UI states as plain values. It covers the hint
 * each state gives, when it allows submitting, how a reset token is taken from a link or a bare
 * code, and when registration requires legal consent. Each state is built directly, with no
 * network or view model involved.
 */
package app.legal2

import app.legal.RegistrationDocuments
import app.url.ResetPasswordLinks
import com.welnomex.mobile.feature.auth.data.RegistrationLegalDocument
import com.welnomex.mobile.feature.auth.data.RegistrationLegalManifest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** The sign-in rules the login, reset, verify and registration forms rest on. */
class AuthRulesTest {

    @Test
    fun loginFormHintsAndSubmit() {
        // With both fields empty, one combined hint is shown.
        assertEquals("Введите почту и пароль, чтобы войти", LoginUiState("", "", false, null).validationMessage)
        // A password of only spaces counts as empty.
        assertEquals("Введите пароль, чтобы войти", LoginUiState("a@b.c", " ", false, null).validationMessage)
        assertFalse(LoginUiState("a@b.c", " ", false, null).canSubmit)
        assertTrue(LoginUiState("a@b.c", "x", false, null).canSubmit)
        // A request in flight blocks a second one and hides the hint.
        assertFalse(LoginUiState("a@b.c", "x", true, null).canSubmit)
        assertNull(LoginUiState("", "", true, null).validationMessage)
    }

    @Test
    fun resetLinksAcceptOnlyThePortalsResetPage() {
        // A token may contain letters, digits, underscores and hyphens.
        assertEquals("abc_DEF-123", ResetPasswordLinks.resetTokenFrom("https://portal.example/reset-password?token=abc_DEF-123"))
        // When the token parameter repeats, the first value is used.
        assertEquals("first", ResetPasswordLinks.resetTokenFrom("https://portal.example/reset-password?token=first&token=second"))
        // Plain http is refused even on the right host and path.
        assertNull(ResetPasswordLinks.resetTokenFrom("http://portal.example/reset-password?token=abc"))
        assertNull(ResetPasswordLinks.resetTokenFrom("https://other.example/reset-password?token=abc"))
        // A fragment after the token makes the whole link invalid.
        assertNull(ResetPasswordLinks.resetTokenFrom("https://portal.example/reset-password?token=abc#x"))
        // A percent-encoded character in the token is refused rather than decoded.
        assertNull(ResetPasswordLinks.resetTokenFrom("https://portal.example/reset-password?token=a%20b"))
        // Only the reset path is accepted; the login path with a token gives null.
        assertNull(ResetPasswordLinks.resetTokenFrom("https://portal.example/login?token=abc"))
    }

    @Test
    fun resetFormTakesALinkOrABareCodeAndAStrongPassword() {
        // The spaces around the link are trimmed before the token is read.
        val fromLink = PasswordResetUiState(linkOrToken = " https://portal.example/reset-password?token=T0k ", tokenAccepted = true, newPassword = "Abcdefg1")
        assertEquals("T0k", fromLink.extractToken())
        assertTrue(fromLink.canSubmit())
        val bareCode = PasswordResetUiState(linkOrToken = "123456", tokenAccepted = true, newPassword = "Abcdefg1")
        // Text that is not a link is taken as the code itself.
        assertEquals("123456", bareCode.extractToken())
        assertEquals("Нужна хотя бы одна заглавная буква", bareCode.copy(newPassword = "abcdefg1").passwordStrengthError())
        // "Ab1" has both a capital and a digit, so only the length rule fails.
        assertEquals("Не короче 8 знаков", bareCode.copy(newPassword = "Ab1").passwordStrengthError())
        // An empty password gets its own message from passwordValidationError, not from the
        // strength check.
        assertEquals("Введите новый пароль, чтобы сменить его", bareCode.copy(newPassword = "").passwordValidationError())
        // Text with spaces is accepted as neither a link nor a code, so submitting stays blocked.
        assertFalse(bareCode.copy(linkOrToken = "not a link").canSubmit())
    }

    @Test
    fun verifyCodeNeedsSixCharacters() {
        // Five characters is one short of the six needed.
        val state = VerifyEmailUiState("12345", submitting = false, error = null, verified = false, resent = false)
        assertFalse(state.canSubmit())
        assertTrue(state.copy(code = "123456").canSubmit())
        // Even a complete code cannot be sent again while a request is in flight.
        assertFalse(state.copy(code = "123456", submitting = true).canSubmit())
    }

    @Test
    fun registrationNeedsConsentWhenTheDocumentsAskForIt() {
        val documents = listOf(
            RegistrationLegalDocument("privacy", "/privacy", "2025-03-01"),
            RegistrationLegalDocument("terms", "/terms", "2025-04-15"),
            RegistrationLegalDocument("offer", "/offer", "2024-12-31"),
        )
        // An enabled manifest is what makes consent required.
        val legal = RegistrationLegalManifest(enabled = true, version = "2025-04", documents = documents)
        val form = RegisterUiState(
            companyName = "Окна", lastName = "", firstName = "", email = "owner@example.com", password = "Abcdefg1",
            submitting = false, legal = legal, legalLoading = false, legalError = null, legalAccepted = false,
            error = null, registeredEmail = null,
        )
        assertFalse(form.isValid())
        assertEquals("Отметьте согласие с условиями, чтобы продолжить", form.validationError())
        assertTrue(form.copy(legalAccepted = true).isValid())
        // Checks run field by field: a short company name is reported before the missing consent.
        assertEquals("Введите название компании, чтобы зарегистрировать её", form.copy(companyName = "О").validationError())
        // The URLs keep the order of the documents.
        assertEquals(listOf("/privacy", "/terms", "/offer"), legal.acceptedUrls())
        // The newest date comes from the second document, so the result does not depend on list
        // order; it is shown as day.month.year.
        assertEquals("15.04.2025", RegistrationDocuments.latestDocumentDate(documents))
    }
}

package app.legal2

import android.os.Build
import api.result.Failure
import api.result.FailureMapper
import api.result.NetworkFailure
import api.result.ServerFailure
import api.result.retryMessage
import app.legal.SignedInUser
import com.welnomex.mobile.feature.auth.data.CompanyLegalState
import com.welnomex.mobile.feature.auth.data.RegistrationLegalManifest

/** Outcome of an auth call that returns nothing: done, or the failure to explain. */
sealed interface AuthResult {
    data object Success : AuthResult
    data class Failure(val reason: api.result.Failure) : AuthResult
}

/** Outcome of a login: signed in, account not confirmed, session held by another device, or the text to show. */
sealed interface LoginResult {
    data class Success(val data: SignedInUser) : LoginResult
    data object Forbidden : LoginResult
    data object Conflict : LoginResult
    data class Error(val message: String) : LoginResult
}

/** This device as the server's session list shows it. */
internal fun deviceLabel(): String = "${Build.MANUFACTURER} ${Build.MODEL}".trim()

/** The text for a failed call: no connection, or the caller's own text. */
internal suspend fun userMessage(or: () -> String, error: Throwable): String =
    if (FailureMapper.mapToFailure(error) is NetworkFailure) "Нет связи. Проверьте интернет и повторите" else or()

/** User texts for the forgot-password and reset-password calls. */
object PasswordResetErrors {
    fun forgotErrorMessage(f: Failure): String = when {
        f is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
        f is ServerFailure && f.statusCode == 429 -> retryMessage(null)
        else -> "Не удалось отправить письмо. Попробуйте ещё раз"
    }

    fun resetErrorMessage(f: Failure): String = when {
        f is ServerFailure && f.statusCode in setOf(400, 410, 422) -> RegistrationErrors.codeErrorMessage(f)
        f is ServerFailure && f.statusCode == 429 -> retryMessage(null)
        f is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
        else -> "Не удалось сменить пароль. Попробуйте ещё раз"
    }
}

/** The documents must be accepted before registering. */
fun RegistrationLegalManifest.requiresConsent(): Boolean = enabled

/** The manifest is complete enough to register against. */
fun RegistrationLegalManifest.canRegister(): Boolean = isValid

/** Addresses of the documents the consent covers; none when consent is off. */
fun RegistrationLegalManifest.acceptedUrls(): List<String> = if (enabled) documents.map { it.url } else emptyList()

/** A loaded company legal state that can be shown and accepted. */
fun CompanyLegalState.isComplete(): Boolean = isManifestValid()

fun CompanyLegalState.hasTerms(): Boolean = documents.any { it.kind == "terms" }
fun CompanyLegalState.hasPrivacyPolicy(): Boolean = documents.any { it.kind == "privacy" }
fun CompanyLegalState.hasOffer(): Boolean = documents.any { it.kind == "offer" }

package app.legal

import api.result.AuthedHttpClient
import api.result.FailedResult
import api.result.ServerFailure
import api.result.Success
import api.result.handleRefreshFailure
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.retryMessage
import api.result.runSuspendCatching
import app.legal2.AuthResult
import app.legal2.LoginResult
import co.touchlab.kermit.Logger
import com.welnomex.mobile.feature.auth.data.CompanyLegalState
import com.welnomex.mobile.feature.auth.data.ForgotPasswordRequest
import com.welnomex.mobile.feature.auth.data.LogoutRequest
import com.welnomex.mobile.feature.auth.data.RegisterRequest
import com.welnomex.mobile.feature.auth.data.RegisterResponse
import com.welnomex.mobile.feature.auth.data.RegistrationLegalConsent
import com.welnomex.mobile.feature.auth.data.RegistrationLegalManifest
import com.welnomex.mobile.feature.auth.data.ResendVerificationRequest
import app.session.CurrentUser
import app.session.KoinSecondaryType
import app.session.SessionResult
import app.session.StoredSession
import com.welnomex.mobile.core.session.AuthTokens
import com.welnomex.mobile.core.session.MeResponse
import com.welnomex.mobile.core.session.RefreshRequest
import io.ktor.client.call.body
import io.ktor.client.plugins.auth.AuthCircuitBreaker
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

/**
 * Клиент auth-API: восстановление сессии, refresh, logout.
 */
class AuthApiClient(private val http: AuthedHttpClient) : KoinSecondaryType {

    /** `GET /api/v1/users/me` — восстановление сессии по актуальному access токену. */
    override suspend fun getMe(accessToken: String): SessionResult =
        try {
            val response = http.client.get("/api/v1/users/me") {
                header(HttpHeaders.Authorization, "Bearer $accessToken")
            }.body<MeResponse>()
            SessionResult.Success(CurrentUser.fromResponse(response))
        } catch (c: CancellationException) {
            // Cancellation is rethrown before the generic catch so that a cancelled coroutine is
            // not turned into an empty session.
            throw c
        } catch (e: Exception) {
            // Any other error goes through handleRefreshFailure; when that yields null, the caller
            // gets SessionResult.Empty.
            handleRefreshFailure(e, "restore-me", false) ?: SessionResult.Empty
        }

    /** `POST /api/v1/auth/refresh` — обновление пары токенов. */
    override suspend fun refresh(stored: StoredSession): SessionResult =
        try {
            val tokens = http.client.post {
                method = HttpMethod.Post
                url("/api/v1/auth/refresh")
                // Запрос refresh не должен сам запускать повторный refresh
                attributes.put(AuthCircuitBreaker, Unit)
                contentType(ContentType.Application.Json)
                // The body carries both the user id and the refresh token from the stored session.
                setBody(RefreshRequest(userId = stored.userId, refreshToken = stored.refreshToken))
            }.body<AuthTokens>()
            SessionResult.Success(tokens)
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            // The error handling matches getMe, with a different tag, and falls back to
            // SessionResult.Empty.
            handleRefreshFailure(e, "restore", false) ?: SessionResult.Empty
        }

    /**
     * `POST /api/v1/auth/logout` — отзыв сессии на сервере.
     * Неудача только пишется в лог; возвращает `true`, если сервер подтвердил отзыв.
     */
    override suspend fun logout(token: String): Boolean {
        val logoutResult = runSuspendCatching {
            http.postEmpty(
                path = "/api/v1/auth/logout",
                requestBody = LogoutRequest(refreshToken = token),
            )
        }
        if (logoutResult is FailedResult) {
            // The log detail holds only the status and code, or the failure class name, and never
            // the token.
            val detail = when (val failure = logoutResult.failure) {
                is ServerFailure -> "status=${failure.statusCode} code=${failure.code ?: "-"}"
                else -> failure::class.simpleName ?: "unknown"
            }
            Logger.withTag("Auth").w { "logout: сервер не подтвердил отзыв ($detail)" }
        }
        // Any result other than Success gives false, including results that are not FailedResult.
        return logoutResult is Success
    }

    /**
     * `POST /api/v1/auth/login`, then `GET /api/v1/users/me`. A 403 is an unconfirmed account and a
     * 409 a session held by another device; other failures come back as the text to show.
     */
    suspend fun login(email: String, password: String, deviceLabel: String, permanent: Boolean): LoginResult =
        when (val result = runSuspendCatching { login(http, email, password) }) {
            is Success -> LoginResult.Success(result.value)
            is FailedResult -> when (val failure = result.failure) {
                is ServerFailure -> when (failure.statusCode) {
                    403 -> LoginResult.Forbidden
                    409 -> LoginResult.Conflict
                    429 -> LoginResult.Error(retryMessage(null))
                    else -> LoginResult.Error("Не удалось войти. Попробуйте ещё раз")
                }
                is AuthFailure -> LoginResult.Error("Неверная почта или пароль")
                is NetworkFailure -> LoginResult.Error("Нет связи. Проверьте интернет и повторите")
            }
        }

    /** The same login, taking over the session another device holds. */
    suspend fun forceLogin(email: String, password: String, deviceLabel: String, permanent: Boolean): Result<SignedInUser> =
        try {
            Result.success(login(http, email, password, force = true))
        } catch (c: CancellationException) {
            throw c
        } catch (e: Exception) {
            Result.failure(e)
        }

    /** `POST /api/v1/auth/forgot-password`: the server mails a reset link and code. */
    suspend fun forgotPassword(email: String): AuthResult =
        authCall { http.client.post("/api/v1/auth/forgot-password") { json(ForgotPasswordRequest(email.trim())) }.body<Map<String, String>>() }

    /** `POST /api/v1/auth/reset-password` with the token from the link or the letter. */
    suspend fun resetPassword(token: String, newPassword: String): AuthResult =
        authCall { resetPassword(http, token, newPassword) }

    /** `POST /api/v1/auth/verify-email/code`. */
    suspend fun verifyEmail(email: String, code: String): AuthResult =
        authCall { verifyEmailByCode(http, email, code) }

    /** `POST /api/v1/auth/verify-email/resend`: a new code to the address. */
    suspend fun resendVerification(email: String): AuthResult =
        authCall { http.client.post("/api/v1/auth/verify-email/resend") { json(ResendVerificationRequest(email.trim())) }.body<Map<String, String>>() }

    /** `GET /api/v1/auth/registration/legal`: the documents a new company accepts; null when they can't be had. */
    suspend fun getRegistrationLegal(): RegistrationLegalManifest? =
        (runSuspendCatching { http.client.get("/api/v1/auth/registration/legal").body<RegistrationLegalManifest>() } as? Success)?.value

    /** `POST /api/v1/auth/register`: a new company with its owner account and the accepted documents. */
    suspend fun registerCompany(
        companyName: String,
        accountLastName: String,
        accountFirstName: String,
        email: String,
        password: String,
        termsVersion: String,
        acceptedPdUrls: List<String>,
    ): AuthResult = authCall {
        val request = RegisterRequest(
            companyName = companyName,
            email = email,
            password = password,
            firstName = accountFirstName,
            lastName = accountLastName,
            // Consent goes only with documents to consent to.
            legalConsent = if (acceptedPdUrls.isEmpty()) null else RegistrationLegalConsent(accepted = true, version = termsVersion),
        )
        http.client.post("/api/v1/auth/register") { json(request) }.body<RegisterResponse>()
    }

    /** `GET /api/v1/tenant/legal`: which documents the signed-in company has accepted. */
    suspend fun loadCompanyLegalState(): CompanyLegalState =
        http.client.get("/api/v1/tenant/legal").body()

    /** `POST /api/v1/tenant/legal/accept`: the owner accepts the [version] of the company's documents. */
    suspend fun acceptCompanyLegal(version: String): CompanyLegalState =
        http.client.post("/api/v1/tenant/legal/accept") { json(RegistrationLegalConsent(accepted = true, version = version)) }.body()

    private suspend fun authCall(block: suspend () -> Any?): AuthResult =
        when (val result = runSuspendCatching { block() }) {
            is Success -> AuthResult.Success
            is FailedResult -> AuthResult.Failure(result.failure)
        }

    private inline fun <reified T> HttpRequestBuilder.json(body: T) {
        contentType(ContentType.Application.Json)
        setBody(body)
    }
}

// Stand-in for the app's server: sign-in (login, forced login, refresh, logout), e-mail codes,
// password reset, registration, the signed-in user, entitlements, legal documents and account
// deletion.
@file:OptIn(ExperimentalTime::class)

package backend

import com.welnomex.mobile.core.session.AuthTokens
import com.welnomex.mobile.core.session.MeResponse
import com.welnomex.mobile.core.session.RefreshRequest
import com.welnomex.mobile.feature.auth.data.CompanyLegalState
import com.welnomex.mobile.feature.auth.data.ForgotPasswordRequest
import com.welnomex.mobile.feature.auth.data.LoginRequest
import com.welnomex.mobile.feature.auth.data.LogoutRequest
import com.welnomex.mobile.feature.auth.data.RegisterRequest
import com.welnomex.mobile.feature.auth.data.RegisterResponse
import com.welnomex.mobile.feature.auth.data.RegistrationLegalConsent
import com.welnomex.mobile.feature.auth.data.RegistrationLegalDocument
import com.welnomex.mobile.feature.auth.data.RegistrationLegalManifest
import com.welnomex.mobile.feature.auth.data.ResendVerificationRequest
import com.welnomex.mobile.feature.auth.data.ResetPasswordRequest
import com.welnomex.mobile.feature.auth.data.VerifyEmailByCodeRequest
import com.welnomex.mobile.feature.billing.data.PlanEntitlementsResponse
import com.welnomex.mobile.feature.billing.data.PlanSeats
import com.welnomex.mobile.feature.menu.data.DeletionAccepted
import com.welnomex.mobile.feature.menu.data.DeletionPreview
import com.welnomex.mobile.feature.menu.data.DeletionRequestBody
import com.welnomex.mobile.feature.menu.data.PendingDeletion
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlin.time.ExperimentalTime

/** The version of the legal documents a new company accepts. */
const val LEGAL_VERSION = "2025-01"

val legalDocuments = listOf(
    RegistrationLegalDocument("privacy", "/privacy", LEGAL_VERSION),
    RegistrationLegalDocument("terms", "/terms", LEGAL_VERSION),
    RegistrationLegalDocument("offer", "/offer", LEGAL_VERSION),
)

/** The plan a company is on: a trial until a payment is approved (billing answers unpaid). */
fun Tenant.entitlements(): PlanEntitlementsResponse {
    val paid = paidUntil != null
    return PlanEntitlementsResponse(
        planCode = if (paid) claims.firstOrNull { it.status == "APPROVED" }?.planCode ?: "BUSINESS" else "TRIAL",
        planName = if (paid) "Бизнес" else "Пробный период",
        features = mapOf("INVENTORY" to true, "FINANCE_REPORTS" to true, "STOCK_LENGTH_SUGGESTION" to paid),
        inventoryReadOnly = false,
        seats = PlanSeats(max = if (paid) 10 else 5, used = seatsTaken(this)),
    )
}

private fun tokens(s: AuthSession) = AuthTokens(s.access, s.refresh, "Bearer", 900)

private fun User.me() = MeResponse(id, email, firstName, lastName, role)

/** Password rules of registration and reset: 8 or more characters, a capital letter and a digit. */
private fun strong(password: String) = password.length >= 8 && password.any { it.isUpperCase() } && password.any { it.isDigit() }

internal fun Router.authRoutes(store: Store) {
    post("/api/v1/auth/login", auth = false) {
        val request = receive<LoginRequest>()
        val user = store.userByEmail(request.email)
        if (user == null || user.password != request.password) throw ApiError(401, "INVALID_CREDENTIALS", "Неверная почта или пароль")
        if (!user.emailVerified) throw ApiError(403, "EMAIL_NOT_VERIFIED", "Почта не подтверждена")
        if (user.status != "ACTIVE") throw ApiError(403, "USER_DEACTIVATED", "Пользователь отключён")
        val held = store.activeSessions(user)
        if (held.isNotEmpty()) {
            // Another device holds the login: only a forced login takes it over.
            if (query("force") != "true") conflict("SESSION_ACTIVE", "Вход уже выполнен на другом устройстве")
            held.forEach { it.state = "SUPERSEDED" }
        }
        ok(tokens(store.openSession(user)))
    }

    post("/api/v1/auth/refresh", auth = false) {
        val fields = receive<RefreshRequest>().let { Wire.json.parseToJsonElement(text).jsonObject }
        val token = fields["refreshToken"]?.jsonPrimitive?.content.orEmpty()
        val userId = fields["userId"]?.jsonPrimitive?.content
        val current = store.sessions.firstOrNull { it.refresh == token && it.user.id == userId }
        if (current != null) {
            when (current.state) {
                "SUPERSEDED" -> throw ApiError(401, "SESSION_SUPERSEDED", "Вход выполнен на другом устройстве")
                "REVOKED" -> throw ApiError(401, "INVALID_REFRESH_TOKEN", "Сессия завершена")
            }
            if (current.user.status != "ACTIVE") throw ApiError(403, "USER_DEACTIVATED", "Пользователь отключён")
            store.issue(current)
            return@post ok(tokens(current))
        }
        val rotated = store.sessions.firstOrNull { it.previousRefresh == token && it.user.id == userId }
        if (rotated != null && rotated.state == "ACTIVE" && store.now() - rotated.rotatedAt!! < store.raceWindow) {
            throw ApiError(401, "REFRESH_RACE_RETRY", "Токен уже обновлён другим запросом")
        }
        if (rotated?.state == "SUPERSEDED") throw ApiError(401, "SESSION_SUPERSEDED", "Вход выполнен на другом устройстве")
        throw ApiError(401, "INVALID_REFRESH_TOKEN", "Сессия не найдена")
    }

    post("/api/v1/auth/logout", auth = false) {
        val token = receive<LogoutRequest>().refreshToken
        store.sessions.filter { it.refresh == token && it.state == "ACTIVE" }.forEach { it.state = "REVOKED" }
        done()
    }

    post("/api/v1/auth/forgot-password", auth = false) {
        val user = store.userByEmail(receive<ForgotPasswordRequest>().email)
        // The answer is the same whether or not the address is known.
        if (user != null) {
            val token = store.token()
            val code = store.code()
            store.resetTokens[token] = user
            store.resetTokens[code] = user
            store.mail(user.email, "Восстановление пароля",
                "Ссылка: https://portal.example/reset-password?token=$token\nКод: $code")
        }
        ok(mapOf("message" to "Если адрес зарегистрирован, письмо отправлено"))
    }

    post("/api/v1/auth/reset-password", auth = false) {
        val request = receive<ResetPasswordRequest>()
        val user = store.resetTokens[request.token] ?: throw ApiError(400, "INVALID_TOKEN", "Ссылка устарела или уже использована")
        if (!strong(request.newPassword)) invalid("Пароль от 8 знаков с заглавной буквой и цифрой", "newPassword")
        user.password = request.newPassword
        store.resetTokens.entries.removeIf { it.value == user }
        // A new password ends every session of the account.
        store.activeSessions(user).forEach { it.state = "REVOKED" }
        ok(mapOf("message" to "Пароль изменён"))
    }

    post("/api/v1/auth/verify-email/code", auth = false) {
        val fields = receive<VerifyEmailByCodeRequest>().let { Wire.json.parseToJsonElement(text).jsonObject }
        val user = store.userByEmail(fields["email"]?.jsonPrimitive?.content.orEmpty())
        val code = fields["code"]?.jsonPrimitive?.content
        if (user == null || user.verificationCode == null || user.verificationCode != code) {
            throw ApiError(400, "INVALID_CODE", "Код неверный или устарел")
        }
        user.emailVerified = true
        user.verificationCode = null
        ok(mapOf("message" to "Почта подтверждена"))
    }

    post("/api/v1/auth/verify-email/resend", auth = false) {
        val user = store.userByEmail(receive<ResendVerificationRequest>().email)
        if (user != null && !user.emailVerified) {
            user.verificationCode = store.code()
            store.mail(user.email, "Код подтверждения", "Код: ${user.verificationCode}")
        }
        ok(mapOf("message" to "Если адрес ждёт подтверждения, код отправлен"))
    }

    get("/api/v1/auth/registration/legal", auth = false) {
        ok(RegistrationLegalManifest(enabled = true, version = LEGAL_VERSION, documents = legalDocuments))
    }

    post("/api/v1/auth/register", auth = false) {
        val request = receive<RegisterRequest>()
        val fields = Wire.json.parseToJsonElement(text).jsonObject
        val consent = fields["legalConsent"]?.takeIf { it is JsonObject }?.let { Wire.json.decodeFromJsonElement(RegistrationLegalConsent.serializer(), it) }
        if (consent == null || !consent.accepted) throw ApiError(400, "LEGAL_CONSENT_REQUIRED", "Нужно согласие с документами")
        if (consent.version != LEGAL_VERSION) throw ApiError(409, "LEGAL_DOCUMENTS_CHANGED", "Документы обновились")
        if (request.companyName.trim().length !in 2..100) invalid("Название компании 2–100 знаков", "companyName")
        if (!strong(request.password)) invalid("Пароль от 8 знаков с заглавной буквой и цифрой", "password")
        if (!request.email.contains('@')) invalid("Неверный адрес почты", "email")
        if (store.userByEmail(request.email) != null) conflict("EMAIL_TAKEN", "Такой адрес уже зарегистрирован")
        val tenant = store.newTenant(request.companyName.trim(), fields["country"]?.jsonPrimitive?.content ?: "TJ", fields["currency"]?.jsonPrimitive?.content ?: "TJS")
        tenant.legalAcceptedVersion = consent.version
        tenant.legalAcceptedAt = store.now()
        val user = User(store.newId("usr"), request.email.trim(), request.password, request.firstName, request.lastName, "COMPANY_OWNER", tenant, store.now())
        user.emailVerified = false
        user.verificationCode = store.code()
        store.users += user
        store.mail(user.email, "Код подтверждения", "Код: ${user.verificationCode}")
        ok(RegisterResponse(tenant.id, user.id, user.email, "PENDING_VERIFICATION", "Мы отправили код на ${user.email}"), 201)
    }

    // The settings screen reads the same answer as TelegramMe: whether a Telegram account is bound.
    get("/api/v1/users/me") {
        okJson(JsonObject(Wire.json.encodeToJsonElement(MeResponse.serializer(), user.me()).jsonObject + ("telegramLinked" to JsonPrimitive(user.telegramLinked))))
    }

    get("/api/v1/users/me/entitlements") { ok(tenant.entitlements()) }

    get("/api/v1/tenant/legal") { ok(legalState(this)) }

    post("/api/v1/tenant/legal/accept") {
        requireRole("COMPANY_OWNER")
        val consent = receive<RegistrationLegalConsent>()
        if (consent.version != LEGAL_VERSION) conflict("LEGAL_DOCUMENTS_CHANGED", "Документы обновились")
        tenant.legalAcceptedVersion = consent.version
        tenant.legalAcceptedAt = store.now()
        ok(legalState(this))
    }

    get("/api/v1/account/deletion-request/preview") {
        val owners = tenant.members.filter { it.role == "COMPANY_OWNER" && it.status == "ACTIVE" }
        val scope = if (user.role == "COMPANY_OWNER" && owners.size == 1) "COMPANY" else "USER"
        ok(DeletionPreview(
            scope = scope, companyName = tenant.companyName, role = user.role,
            otherActiveUsersCount = tenant.members.count { it != user && it.status == "ACTIVE" },
            paidUntil = tenant.paidUntil?.toString()?.take(10), supportEmail = SUPPORT_EMAIL,
            pendingRequest = tenant.deletionRequest?.let { PendingDeletion(it.first, it.second, SUPPORT_EMAIL) },
        ))
    }

    post("/api/v1/account/deletion-request") {
        val fields = receive<DeletionRequestBody>().let { Wire.json.parseToJsonElement(text).jsonObject }
        val password = fields["password"]?.jsonPrimitive?.content.orEmpty()
        val scope = (fields["scope"] as? JsonPrimitive)?.content
        if (password.isEmpty()) invalid("Введите пароль", "password")
        if (password != user.password) throw ApiError(403, "INVALID_PASSWORD", "Неверный пароль")
        val owners = tenant.members.filter { it.role == "COMPANY_OWNER" && it.status == "ACTIVE" }
        val expected = if (user.role == "COMPANY_OWNER" && owners.size == 1) "COMPANY" else "USER"
        if (scope != expected) conflict("DELETION_SCOPE_CHANGED", "Состав владельцев изменился")
        val id = store.newId("del")
        val due = store.today().plusDays(7).toString()
        if (scope == "COMPANY") tenant.deletionRequest = id to due
        store.activeSessions(user).forEach { it.state = "REVOKED" }
        ok(DeletionAccepted(id, scope, "PENDING", store.now().toString(), due, SUPPORT_EMAIL), 202)
    }
}

const val SUPPORT_EMAIL = "support@company.example"

private fun legalState(call: Call): CompanyLegalState {
    val tenant = call.tenant
    val accepted = tenant.legalAcceptedVersion == LEGAL_VERSION
    return CompanyLegalState(
        enabled = true, version = LEGAL_VERSION, documents = legalDocuments,
        required = !accepted, canAccept = call.user.role == "COMPANY_OWNER",
        acceptedAt = tenant.legalAcceptedAt?.takeIf { accepted }?.toString(),
    )
}

// Stand-in for the app's server: its in-memory state (accounts, sessions, companies) and the
// sign-in rules. Everything the endpoints answer is read from here and changed here.
@file:OptIn(ExperimentalTime::class)

package backend

import java.security.SecureRandom
import java.time.LocalDate
import java.time.ZoneOffset
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

/**
 * The one company-owner account the stand-in starts with, and its company. Each value may be set by
 * a system property: welnomex.backend.email, .password, .company, .currency.
 */
data class Seed(
    val ownerEmail: String = "owner@example.com",
    val ownerPassword: String = "secret",
    val ownerFirstName: String = "Алексей",
    val ownerLastName: String = "Каримов",
    val companyName: String = "Окна Плюс",
    val currency: String = "TJS",
) {
    companion object {
        fun fromSettings(): Seed {
            val d = Seed()
            fun prop(name: String, default: String) = System.getProperty("welnomex.backend.$name") ?: default
            return Seed(prop("email", d.ownerEmail), prop("password", d.ownerPassword), d.ownerFirstName, d.ownerLastName,
                prop("company", d.companyName), prop("currency", d.currency))
        }
    }
}

/** A person who can sign in (or an employee of the company who has not yet). */
class User(
    val id: String,
    var email: String,
    var password: String,
    var firstName: String?,
    var lastName: String?,
    var role: String,
    val tenant: Tenant,
    val createdAt: Instant,
) {
    var status = "ACTIVE"
    var emailVerified = true
    var verificationCode: String? = null
    var telegramLinked = false
    val name: String get() = listOfNotNull(lastName, firstName).filter { it.isNotBlank() }.joinToString(" ").ifEmpty { email }
}

/** A signed-in device: its current token pair, the refresh token it replaced, and its state. */
class AuthSession(val id: String, val user: User, val generation: Int) {
    var access = ""
    var accessExpiresAt: Instant = Instant.DISTANT_PAST
    var refresh = ""
    var previousRefresh: String? = null
    var rotatedAt: Instant? = null
    /** ACTIVE, REVOKED (logout, password change) or SUPERSEDED (a forced login elsewhere). */
    var state = "ACTIVE"
}

/** A letter the stand-in "sends": codes and links land here instead of a mailbox. */
data class Mail(val to: String, val subject: String, val body: String)

/** The whole state; every request runs under its lock. */
class Store(val seed: Seed) {
    private val random = SecureRandom()
    private var counter = 0
    /** Moves the stand-in's clock (tests let tokens and periods run out). */
    var timeShift: Duration = Duration.ZERO
    val accessTtl = 15.minutes
    val users = mutableListOf<User>()
    val sessions = mutableListOf<AuthSession>()
    val tenants = mutableListOf<Tenant>()
    val mails = mutableListOf<Mail>()
    var mailLog: (Mail) -> Unit = {}
    /** Reset tokens of forgotten passwords: token or letter code to the user. */
    val resetTokens = mutableMapOf<String, User>()
    /** Telegram bind tokens handed out: token to the user who asked. */
    val telegramTokens = mutableMapOf<String, User>()

    /** Failures test code asks for: "METHOD /path" answers the given status and code once. */
    val faults = mutableMapOf<String, Pair<Int, String>>()

    /** The next [method] call to [path] fails with [status] and [code] (a server fault a test needs). */
    fun failNext(method: String, path: String, status: Int, code: String) {
        faults["$method $path"] = status to code
    }

    val owner: User

    init {
        val tenant = newTenant(seed.companyName, "TJ", seed.currency)
        owner = User(newId("usr"), seed.ownerEmail, seed.ownerPassword, seed.ownerFirstName, seed.ownerLastName, "COMPANY_OWNER", tenant, now())
        users += owner
        users += User(newId("usr"), "manager@example.com", token(), "Дилноза", "Рахимова", "SALES_MANAGER", tenant, now())
        users += User(newId("usr"), "tech@example.com", token(), "Фарид", "Назаров", "TECHNOLOGIST", tenant, now())
        tenant.legalAcceptedVersion = LEGAL_VERSION
        tenant.legalAcceptedAt = now()
        tenant.seedActivity(this, owner)
    }

    // java.time rather than kotlin.time's clock: that one asks Android for its version, which a test's
    // @BeforeClass (before Robolectric sets up) must not do.
    fun now(): Instant = java.time.Instant.now().let { Instant.fromEpochSeconds(it.epochSecond, it.nano) } + timeShift
    fun today(): LocalDate = LocalDate.ofInstant(java.time.Instant.ofEpochMilli(now().toEpochMilliseconds()), ZoneOffset.UTC)
    fun newId(prefix: String): String = "$prefix-${++counter}"
    fun token(): String = ByteArray(18).also { random.nextBytes(it) }.joinToString("") { "%02x".format(it) }
    fun code(): String = (100000 + random.nextInt(900000)).toString()

    fun newTenant(name: String, country: String, currency: String): Tenant =
        Tenant(newId("tnt"), name, country, currency, this).also { tenants += it }

    fun mail(to: String, subject: String, body: String) {
        val m = Mail(to, subject, body)
        mails += m
        mailLog(m)
    }

    fun userByEmail(email: String): User? = users.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    /** A new session for [user] with a fresh token pair. */
    fun openSession(user: User): AuthSession =
        AuthSession(newId("ses"), user, sessions.size + 1).also { sessions += it; issue(it) }

    /** New access and refresh tokens for [session]; the old refresh token is kept for a short race window. */
    fun issue(session: AuthSession) {
        if (session.refresh.isNotEmpty()) {
            session.previousRefresh = session.refresh
            session.rotatedAt = now()
        }
        session.access = "at-" + token()
        session.refresh = "rt-" + token()
        session.accessExpiresAt = now() + accessTtl
    }

    /** The session of a bearer token, or the 401 the app expects. */
    fun authenticate(header: String?): AuthSession {
        val token = header?.takeIf { it.startsWith("Bearer ", ignoreCase = true) }?.substring(7)?.trim()
            ?: throw ApiError(401, "UNAUTHORIZED", "Нужен вход")
        val session = sessions.firstOrNull { it.access == token } ?: throw ApiError(401, "INVALID_TOKEN", "Сессия не найдена")
        when (session.state) {
            "SUPERSEDED" -> throw ApiError(401, "SESSION_SUPERSEDED", "Вход выполнен на другом устройстве")
            "REVOKED" -> throw ApiError(401, "SESSION_REVOKED", "Сессия завершена")
        }
        if (now() >= session.accessExpiresAt) throw ApiError(401, "TOKEN_EXPIRED", "Срок действия входа истёк")
        if (session.user.status != "ACTIVE") throw ApiError(401, "USER_DEACTIVATED", "Пользователь отключён")
        return session
    }

    /** Lets every access token run out, so the next call gets a 401 and the app refreshes. */
    fun expireAccessTokens() {
        sessions.forEach { it.accessExpiresAt = now() }
    }

    fun activeSessions(user: User) = sessions.filter { it.user == user && it.state == "ACTIVE" }

    /** The refresh window: a just-replaced refresh token gets REFRESH_RACE_RETRY rather than a refusal. */
    val raceWindow = 30.seconds
}

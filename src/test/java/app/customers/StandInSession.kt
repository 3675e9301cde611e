package app.customers

import android.content.ContextWrapper
import api.result.ApiConfig
import api.result.AuthedHttpClient
import app.mapping2.UserRole
import app.session.CurrentUser
import app.session.SessionManager
import app.session.SessionRepository
import app.session.SessionStore
import backend.StandInBackend
import com.welnomex.mobile.core.session.AuthTokens
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * The part's tests against the stand-in backend: a fresh server, and the seeded company owner signed in on
 * [session] (its tokens opened on the server directly), with [http] the app's client to it.
 */
class StandInSession(role: UserRole = UserRole.COMPANY_OWNER) {
    val backend: StandInBackend = StandInBackend.start()
    private val owner = backend.store.userByEmail("owner@example.com")!!
    val session = SessionManager(SessionRepository(SessionStore(ContextWrapper(null)))) { emptyList() }
    val http: AuthedHttpClient

    init {
        val opened = backend.store.openSession(owner)
        runBlocking {
            session.login(owner.id, AuthTokens(opened.access, opened.refresh, "Bearer", 900), CurrentUser(owner.id, owner.email, null, null, role))
        }
        http = AuthedHttpClient(ApiConfig(backend.baseUrl), session)
    }

    /** POSTs [json] to [path] and returns the "id" of the answer. */
    fun postForId(path: String, json: String): String = runBlocking {
        val text = http.client.post(path) {
            contentType(ContentType.Application.Json)
            setBody(json)
        }.bodyAsText()
        Json.parseToJsonElement(text).jsonObject.getValue("id").jsonPrimitive.content
    }

    /** An order of the seeded customer with one window, calculated: what a quotation is made of. */
    fun orderWithCalculatedWindow(): String {
        val tenant = backend.store.userByEmail("owner@example.com")!!.tenant
        val system = tenant.systems.first { "WINDOW" in it.applicableProductTypes }.id
        val glazing = tenant.glazings.first().id
        val orderId = postForId("/api/v1/orders", """{"customerId":"cus-seed","address":"Душанбе, ул. Рудаки, 10"}""")
        val calc = postForId(
            "/api/v1/calculations",
            """{"customerId":"cus-seed","productType":"WINDOW","widthMm":1200,"heightMm":1400,"lanviTixId":"$system","glazingId":"$glazing","orderId":"$orderId"}""",
        )
        postForId("/api/v1/calculations/$calc/calculate", "{}")
        return orderId
    }

    fun stop() = backend.stop()

    companion object {
        fun waitUntil(check: () -> Boolean) = runBlocking {
            withTimeout(15_000) { while (!check()) delay(20) }
        }
    }
}

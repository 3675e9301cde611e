// Stand-in for the app's server: the company's API can't be had here, so this small server on
// 127.0.0.1 answers the endpoints the app calls from state kept in memory (Store), with JSON made
// from the app's own @Serializable classes.
@file:OptIn(ExperimentalTime::class)

package backend

import api.result.ApiConfig
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import com.welnomex.mobile.core.network.ApiErrorResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.serializer
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlin.time.ExperimentalTime

/**
 * The stand-in server. [start] runs it on 127.0.0.1 (port 0 takes any free port); [baseUrl] is the
 * value for the app's `welnomex.api.baseUrl` setting (ApiConfig.BASE_URL_PROPERTY). [store] holds
 * the state; tests may read it and use its hooks (expire tokens, mark billing paid).
 */
class StandInBackend private constructor(seed: Seed, port: Int) {
    private class State(val store: Store) {
        val router = Router().apply {
            authRoutes(store)
            tenantRoutes(store)
            catalogRoutes(store)
            customerRoutes()
            orderRoutes(store)
            calculationRoutes(store)
            productionRoutes(store)
            reportRoutes(store)
        }
    }

    @Volatile
    private var state = State(Store(seed))

    /** The state the server answers from; [reset] replaces it. */
    val store: Store get() = state.store

    /** Starts over from [seed]: every account, session and company as at the start. */
    fun reset(seed: Seed = Seed.fromSettings()) {
        state = State(Store(seed))
    }

    private val executor: ExecutorService = Executors.newCachedThreadPool { r ->
        Thread(r, "stand-in-backend").apply { isDaemon = true }
    }
    private val server = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0).apply {
        createContext("/") { handle(it) }
        executor = this@StandInBackend.executor
        start()
    }

    val port: Int get() = server.address.port
    val baseUrl: String get() = "http://127.0.0.1:$port/"

    fun stop() {
        server.stop(0)
        executor.shutdownNow()
    }

    private fun handle(ex: HttpExchange) {
        val path = ex.requestURI.rawPath
        val current = state
        val reply = try {
            val call = Call(
                store = current.store,
                method = ex.requestMethod,
                path = URLDecoder.decode(path, Charsets.UTF_8),
                query = parseQuery(ex.requestURI.rawQuery),
                headers = ex.requestHeaders.mapKeys { it.key.lowercase() },
                body = ex.requestBody.readBytes(),
            )
            synchronized(current.store) { current.router.dispatch(call) }
        } catch (e: ApiError) {
            e.reply(path)
        } catch (e: SerializationException) {
            ApiError(400, "VALIDATION_ERROR", e.message ?: "Некорректный запрос").reply(path)
        } catch (e: IllegalArgumentException) {
            ApiError(400, "VALIDATION_ERROR", e.message ?: "Некорректный запрос").reply(path)
        } catch (e: Exception) {
            ApiError(500, "INTERNAL_ERROR", e.toString()).reply(path)
        }
        ex.responseHeaders.add("Content-Type", reply.contentType)
        reply.headers.forEach { (k, v) -> ex.responseHeaders.add(k, v) }
        ex.sendResponseHeaders(reply.status, if (reply.body.isEmpty()) -1 else reply.body.size.toLong())
        ex.responseBody.use { it.write(reply.body) }
    }

    companion object {
        /** Starts a server with a fresh state from [seed]. */
        @JvmStatic
        @JvmOverloads
        fun start(port: Int = 0, seed: Seed = Seed.fromSettings()): StandInBackend = StandInBackend(seed, port)

        /**
         * One server for the whole test JVM. It also points ApiConfig.production at itself when the
         * setting is still unset (ApiConfig reads it once, when the app first makes its config).
         */
        @JvmStatic
        val shared: StandInBackend by lazy {
            start().also { if (System.getProperty(ApiConfig.BASE_URL_PROPERTY) == null) System.setProperty(ApiConfig.BASE_URL_PROPERTY, it.baseUrl) }
        }

        private fun parseQuery(raw: String?): Map<String, List<String>> =
            raw.orEmpty().split('&').filter { it.isNotEmpty() }.map {
                val key = URLDecoder.decode(it.substringBefore('='), Charsets.UTF_8)
                key to URLDecoder.decode(it.substringAfter('=', ""), Charsets.UTF_8)
            }.groupBy({ it.first }, { it.second })
    }
}

/** Runs the stand-in on the port in the first argument (8080 by default) until the process ends. */
fun main(args: Array<String>) {
    val backend = StandInBackend.start(args.firstOrNull()?.toInt() ?: 8080)
    backend.store.mailLog = { println("[backend] письмо для ${it.to}: ${it.subject}\n${it.body}") }
    println("[backend] ${backend.baseUrl} (-D${ApiConfig.BASE_URL_PROPERTY}=${backend.baseUrl}); вход: ${backend.store.seed.ownerEmail} / ${backend.store.seed.ownerPassword}")
    Thread.currentThread().join()
}

/** The wire form of JSON: every field of the app's classes, nulls included, unknown keys refused. */
object Wire {
    val json = Json { encodeDefaults = true; explicitNulls = true }

    /** For bodies the app builds by hand (catalog drafts): keys the class lacks are left out. */
    val lenient = Json { encodeDefaults = true; explicitNulls = true; ignoreUnknownKeys = true }
}

/** A failure answered in the app's error shape (ApiErrorResponse). */
class ApiError(val status: Int, val code: String, message: String, val details: JsonElement? = null) : Exception(message) {
    fun reply(path: String): Reply {
        val body = ApiErrorResponse(status, reason(status), message ?: code, code, details, java.time.Instant.now().toString(), path)
        val headers = if (status == 401) mapOf("WWW-Authenticate" to "Bearer realm=\"api\"") else emptyMap()
        return Reply(status, Wire.json.encodeToString(ApiErrorResponse.serializer(), body).encodeToByteArray(), JSON_TYPE, headers)
    }

    private fun reason(status: Int) = when (status) {
        400 -> "Bad Request"; 401 -> "Unauthorized"; 403 -> "Forbidden"; 404 -> "Not Found"
        405 -> "Method Not Allowed"; 409 -> "Conflict"; 422 -> "Unprocessable Entity"; 429 -> "Too Many Requests"
        else -> "Internal Server Error"
    }
}

fun notFound(what: String = "Не найдено"): Nothing = throw ApiError(404, "NOT_FOUND", what)
fun conflict(code: String, message: String, details: JsonElement? = null): Nothing = throw ApiError(409, code, message, details)
fun invalid(message: String, vararg fields: String): Nothing = throw ApiError(
    400, "VALIDATION_ERROR", message,
    Wire.json.parseToJsonElement("""{"fields":[${fields.joinToString(",") { "{\"field\":\"$it\"}" }}]}"""),
)

const val JSON_TYPE = "application/json; charset=utf-8"

/** One answer: status, body and its type. */
class Reply(val status: Int, val body: ByteArray, val contentType: String = JSON_TYPE, val headers: Map<String, String> = emptyMap())

/** [value] as JSON through the app's class [T]. */
inline fun <reified T> ok(value: T, status: Int = 200): Reply = json(serializer<T>(), value, status)

fun <T> json(serializer: KSerializer<T>, value: T, status: Int = 200): Reply =
    Reply(status, Wire.json.encodeToString(serializer, value).encodeToByteArray())

fun okJson(value: JsonElement, status: Int = 200): Reply = Reply(status, value.toString().encodeToByteArray())

/** An empty JSON object, for the calls whose answer the app reads as text and drops. */
fun done(): Reply = okJson(JsonObject(emptyMap()))

/** One request: its parts, the route's path parameters and, once checked, the signed-in session. */
class Call(
    val store: Store,
    val method: String,
    val path: String,
    private val query: Map<String, List<String>>,
    private val headers: Map<String, List<String>>,
    val body: ByteArray,
) {
    var params: Map<String, String> = emptyMap()
    var session: AuthSession? = null

    val user: User get() = session?.user ?: throw ApiError(401, "UNAUTHORIZED", "Нужен вход")
    val tenant: Tenant get() = user.tenant

    fun param(name: String): String = params.getValue(name)
    fun query(name: String): String? = query[name]?.firstOrNull()
    fun queryInt(name: String, default: Int): Int = query(name)?.toIntOrNull() ?: default
    fun header(name: String): String? = headers[name.lowercase()]?.firstOrNull()
    val text: String get() = body.decodeToString()

    /** The body through the app's class [T]; an empty body is a validation error. */
    inline fun <reified T> receive(): T {
        if (body.isEmpty()) invalid("Пустой запрос")
        return Wire.json.decodeFromString(serializer<T>(), text)
    }

    /** The body as a JSON object, or null when it is empty (or JSON null). */
    fun jsonBody(): JsonObject? = if (body.isEmpty() || text.isBlank() || text.trim() == "null") null else Wire.json.parseToJsonElement(text).jsonObject

    /** Only the given roles may call; others get 403. */
    fun requireRole(vararg roles: String) {
        if (user.role !in roles) throw ApiError(403, "FORBIDDEN", "Недостаточно прав")
    }

    /** The multipart parts (name to bytes and content type) of a multipart/form-data body. */
    fun parts(): Map<String, Pair<ByteArray, String?>> {
        val type = header("Content-Type") ?: invalid("Нужен multipart/form-data")
        val boundary = type.substringAfter("boundary=", "").trim('"').ifEmpty { invalid("Нет boundary") }
        val raw = String(body, Charsets.ISO_8859_1)
        return raw.split("--$boundary").drop(1).filterNot { it.startsWith("--") }.associate { part ->
            val head = part.substringBefore("\r\n\r\n").trim()
            val content = part.substringAfter("\r\n\r\n").removeSuffix("\r\n")
            // The part's name, quoted or not (a file part also has filename=, which is not it).
            val name = Regex("(?:^|[;\\s])name=\"?([^\";\\r\\n]+)\"?").find(head)?.groupValues?.get(1).orEmpty()
            val contentType = head.lines().firstOrNull { it.lowercase().startsWith("content-type:") }?.substringAfter(':')?.trim()
            name to (content.toByteArray(Charsets.ISO_8859_1) to contentType)
        }
    }
}

/** The route table: "METHOD /path/{param}"; a literal segment wins over a parameter. */
class Router {
    private class Route(val method: String, val segments: List<String>, val auth: Boolean, val handler: Call.() -> Reply)

    private val routes = mutableListOf<Route>()

    fun route(method: String, pattern: String, auth: Boolean = true, handler: Call.() -> Reply) {
        routes += Route(method, pattern.trim('/').split('/'), auth, handler)
    }

    fun get(pattern: String, auth: Boolean = true, handler: Call.() -> Reply) = route("GET", pattern, auth, handler)
    fun post(pattern: String, auth: Boolean = true, handler: Call.() -> Reply) = route("POST", pattern, auth, handler)
    fun put(pattern: String, handler: Call.() -> Reply) = route("PUT", pattern, true, handler)
    fun patch(pattern: String, handler: Call.() -> Reply) = route("PATCH", pattern, true, handler)
    fun delete(pattern: String, handler: Call.() -> Reply) = route("DELETE", pattern, true, handler)

    fun dispatch(call: Call): Reply {
        val segments = call.path.trim('/').split('/')
        val matches = routes.mapNotNull { r -> match(r.segments, segments)?.let { r to it } }
        if (matches.isEmpty()) notFound("Нет такого адреса: ${call.path}")
        val (route, params) = matches.filter { it.first.method == call.method }
            .maxByOrNull { (r, _) -> r.segments.count { !it.startsWith("{") } }
            ?: throw ApiError(405, "METHOD_NOT_ALLOWED", "Метод ${call.method} не поддерживается")
        call.params = params
        call.store.faults.remove("${call.method} ${call.path}")?.let { (status, code) -> throw ApiError(status, code, "Сбой по просьбе теста") }
        if (route.auth) call.session = call.store.authenticate(call.header("Authorization"))
        else call.session = runCatching { call.store.authenticate(call.header("Authorization")) }.getOrNull()
        return route.handler(call)
    }

    private fun match(pattern: List<String>, path: List<String>): Map<String, String>? {
        if (pattern.size != path.size) return null
        val params = mutableMapOf<String, String>()
        for (i in pattern.indices) {
            val p = pattern[i]
            if (p.startsWith("{")) params[p.trim('{', '}')] = path[i] else if (p != path[i]) return null
        }
        return params
    }
}

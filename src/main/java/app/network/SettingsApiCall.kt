package app.network

import com.welnomex.mobile.feature.settings.data.TelegramBindLink
import com.welnomex.mobile.feature.settings.data.TelegramMe
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.HttpMethod

/** Telegram binding API calls. */
class SettingsApiCall(private val service: RenameRequestService) {
    /** POSTs /api/v1/auth/telegram/bind-token to create a deep-link to the Telegram bot. */
    suspend fun bindTelegram(): TelegramBindLink {
        val co = service.http.client
        val builder = HttpRequestBuilder()
        val method = HttpMethod.Post
        builder.method = method; builder.url("/api/v1/auth/telegram/bind-token"); builder.method = method
        // Built directly as an HttpStatement with no body or content type, unlike the helper-based
        // GET below.
        val st = HttpStatement(builder = builder, client = co)
        val r = st.execute()
        return r.call.body()
    }

    /** GETs /api/v1/users/me to read the current user's Telegram binding state. */
    suspend fun fetchTelegramMe(): Any? {
        val co = service.http.client
        val builder = HttpRequestBuilder().apply { url("/api/v1/users/me") }
        val st = HttpStatement(builder.apply { method = HttpMethod.Get }, co)
        val r = st.execute()
        val me = r.call.body<TelegramMe>()
        // Only telegramLinked is returned, typed as Any?; the rest of TelegramMe is discarded.
        return me.telegramLinked
    }

    /** DELETEs /api/v1/auth/telegram/unbind to unlink the bot. */
    suspend fun unbindTelegram(): Unit {
        val co = service.http.client
        val builder = HttpRequestBuilder()
        val method = HttpMethod.Delete
        builder.method = method; builder.url("/api/v1/auth/telegram/unbind"); builder.method = method
        val st = HttpStatement(builder = builder, client = co)
        // The body is read as String and ignored, so the call returns only after the response is
        // fully received.
        val r = st.execute(); r.call.body<String>()
    }
}

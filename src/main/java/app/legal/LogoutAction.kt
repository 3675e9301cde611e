/*
 * Signs out by POSTing the refresh token as JSON to the logout endpoint, and returns the reply
 * body read as a plain string.
 */
package app.legal

import api.result.AuthedHttpClient
import com.welnomex.mobile.feature.auth.data.LogoutRequest
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal suspend fun logout(api: AuthedHttpClient, refreshToken: String): String {
    return api.client.post("/api/v1/auth/logout") {
        contentType(ContentType.Application.Json)
        setBody(LogoutRequest(refreshToken))
    }.body<String>()
}

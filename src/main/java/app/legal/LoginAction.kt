/*
 * Signs a user in with two calls in a fixed order. A POST sends the email and password as JSON and
 * decodes the issued tokens. A GET then fetches the user's profile with the new access token,
 * since that token exists only after the first call. The tokens and profile are returned together
 * as SignedInUser.
 */
package app.legal

import api.result.AuthedHttpClient
import com.welnomex.mobile.core.session.AuthTokens
import com.welnomex.mobile.core.session.MeResponse
import com.welnomex.mobile.feature.auth.data.LoginRequest
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpHeaders
import io.ktor.http.contentType

internal suspend fun login(
    api: AuthedHttpClient,
    email: String,
    password: String,
    force: Boolean = false,
): SignedInUser {
    val tokens = api.client.post("/api/v1/auth/login") {
        // A forced login ends the session another device holds.
        if (force) parameter("force", true)
        contentType(ContentType.Application.Json)
        // Only the email is trimmed; the password is sent exactly as typed, so surrounding spaces
        // count.
        setBody(LoginRequest(email.trim(), password))
    }.body<AuthTokens>()
    val me = api.client.get("/api/v1/users/me") {
        // The bearer value comes from the tokens this call just received.
        header(HttpHeaders.Authorization, "Bearer ${tokens.accessToken}")
    }.body<MeResponse>()
    return SignedInUser(tokens = tokens, me = me)
}

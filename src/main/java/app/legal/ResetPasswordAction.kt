/*
 * Sets a new password by POSTing the reset token and the new password as JSON. The reply is
 * decoded as a string-to-string map and then discarded, so the function returns nothing.
 */
package app.legal

import api.result.AuthedHttpClient
import com.welnomex.mobile.feature.auth.data.ResetPasswordRequest
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal suspend fun resetPassword(api: AuthedHttpClient, token: String, newPassword: String) {
    api.client.post("/api/v1/auth/reset-password") {
        contentType(ContentType.Application.Json)
        setBody(ResetPasswordRequest(token, newPassword))
    }.body<Map<String, String>>()
}

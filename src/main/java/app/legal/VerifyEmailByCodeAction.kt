/*
 * Confirms an email address by POSTing the trimmed email and the code, left untrimmed, as JSON.
 * The reply is decoded as a string-to-string map and discarded, so the function returns nothing.
 */
package app.legal

import api.result.AuthedHttpClient
import com.welnomex.mobile.feature.auth.data.VerifyEmailByCodeRequest
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal suspend fun verifyEmailByCode(api: AuthedHttpClient, email: String, code: String) {
    api.client.post("/api/v1/auth/verify-email/code") {
        contentType(ContentType.Application.Json)
        setBody(VerifyEmailByCodeRequest(email.trim(), code))
    }.body<Map<String, String>>()
}

/*
 * Builds a JSON POST for account deletion with the HTTP client held by HttpService, then decodes
 * the reply as DeletionAccepted. The instance keeps the service, an id string and a reason. Each
 * call to execute builds and sends a new request.
 */
package app.account

import com.welnomex.mobile.feature.menu.data.DeletionAccepted
import com.welnomex.mobile.feature.menu.data.DeletionRequestBody
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/** Performs the POST /api/v1/account/deletion-request call for account deletion. */
class AccountDeletionRequest(private val service: HttpService, private val userId: String, private val reason: DeletionReason) {
    suspend fun execute(): DeletionAccepted {
        val co = service.http.client
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url("/api/v1/account/deletion-request")
        builder.contentType(ContentType.Application.Json)
        // The reason is sent by its enum constant name, so renaming a DeletionReason entry changes
        // what the server receives.
        builder.setBody(DeletionRequestBody(userId, reason.name))
        val r = co.request(builder)
        // The body is decoded straight into DeletionAccepted, and a payload that cannot be read as
        // that type throws out of execute.
        return r.call.body()
    }
}

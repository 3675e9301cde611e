/*
 * Sends a tenant rename request as a JSON POST carrying the new name and details, then decodes the
 * reply as RenameRequestCreated. The client comes from the RenameRequestService passed in, so the
 * request uses that service's AuthedHttpClient.
 */
package app.network

import com.welnomex.mobile.feature.settings.data.CreateRenameRequestBody
import com.welnomex.mobile.feature.settings.data.RenameRequestCreated
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

/** POSTs a new rename request to /api/v1/tenant/rename-requests. */
class RenameRequestCreate(private val service: RenameRequestService, private val name: String, private val details: String) {
    suspend fun execute(): RenameRequestCreated {
        val co = service.http.client
        val builder = HttpRequestBuilder()
        builder.method = HttpMethod.Post
        builder.url("/api/v1/tenant/rename-requests")
        builder.contentType(ContentType.Application.Json)
        builder.setBody(CreateRenameRequestBody(name, details))
        // Calling execute without a block gives back a response whose body can still be read
        // afterwards, which body() below depends on.
        val st = HttpStatement(builder, co)
        val r = st.execute()
        // A reply that cannot be decoded as RenameRequestCreated throws out of execute.
        return r.call.body()
    }
}

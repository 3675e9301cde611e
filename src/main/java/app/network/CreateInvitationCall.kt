/*
 * Posts a new team invitation as JSON and returns the created invitation decoded from the response
 * body.
 */
package app.network

import com.welnomex.mobile.feature.settings.data.CreateInvitationRequest
import com.welnomex.mobile.feature.settings.data.CreatedInvitation
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class CreateInvitationCall(private val api: TeamApi, private val request: CreateInvitationRequest) {
    suspend operator fun invoke(): CreatedInvitation =
        api.http.client.post("/api/v1/team/invitations") {
            // The JSON content type tells the serializer how to encode the request object passed
            // to setBody.
            contentType(ContentType.Application.Json)
            setBody(request)
        }.body()
}

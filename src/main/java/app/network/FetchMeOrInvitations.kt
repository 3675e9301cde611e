/*
 * Fetches the current user when kind is 0 and the pending team invitations for any other kind,
 * returning the decoded body as Any for the caller to cast.
 */
package app.network

import com.welnomex.mobile.core.session.MeResponse
import com.welnomex.mobile.feature.settings.data.InvitationsResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url

class FetchMeOrInvitations(private val kind: Int, private val api: TeamApi) {
    suspend operator fun invoke(): Any = when(kind) {
        0 -> api.http.client.get("/api/v1/users/me").body<MeResponse>()
        else ->
            api.http.client.get {
                url("/api/v1/team/invitations")
                // Only the first page of up to 100 pending invitations is requested, so any beyond
                // that are not returned.
                parameter("status", "PENDING")
                parameter("page", 1)
                parameter("limit", 100)
            }.body<InvitationsResponse>()
    }
}

/*
 * Runs one action chosen by kind: 0 deactivates a member, 1 reactivates a member, 2 resends an
 * invitation, and any other value deletes an invitation. The same id is used as a member id or an
 * invitation id depending on kind, and the result comes back as Any.
 */
package app.network

import com.welnomex.mobile.feature.settings.data.ResentInvitation
import com.welnomex.mobile.feature.settings.data.TeamMember
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.http.encodeURLPathPart

class MemberActionCall(
    private val kind: Int,
    private val api: TeamApi,
    private val memberId: String
) {
    suspend operator fun invoke(): Any {
        when (kind) {
            0 -> {
                val path = "/api/v1/team/members/${memberId.encodeURLPathPart()}/deactivate"
                return api.http.client.patch(path).body<TeamMember>()
            }
            1 -> {
                val path = "/api/v1/team/members/${memberId.encodeURLPathPart()}/reactivate"
                return api.http.client.patch(path).body<TeamMember>()
            }
            2 -> {
                val path = "/api/v1/team/invitations/${memberId.encodeURLPathPart()}/resend"
                // Resend uses POST and yields a ResentInvitation instead of a TeamMember.
                return api.http.client.post(path).body<ResentInvitation>()
            }
            else -> {
                val path = "/api/v1/team/invitations/${memberId.encodeURLPathPart()}"
                // The response body is read as text and discarded.
                api.http.client.delete(path).body<String>()
                return Unit
            }
        }
    }
}

/*
 * Changes one team member's role with a PATCH and returns the member decoded from the response;
 * each instance is fixed to one id and role.
 */
package app.network

import com.welnomex.mobile.feature.settings.data.ChangeRoleRequest
import com.welnomex.mobile.feature.settings.data.TeamMember
import io.ktor.client.call.body
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart

class ChangeRoleCall(
    private val api: TeamApi,
    private val memberId: String,
    private val role: String
) {
    /**
     * The id is percent-encoded so it stays a single path segment of the URL.
     */
    suspend operator fun invoke(): TeamMember =
        api.http.client.patch(
            "/api/v1/team/members/${memberId.encodeURLPathPart()}/role"
        ) {
            contentType(ContentType.Application.Json)
            setBody(ChangeRoleRequest(role))
        }.body()
}

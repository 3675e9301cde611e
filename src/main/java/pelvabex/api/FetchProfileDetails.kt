/*
 * Groups three requests that share one key: the detail GET and the stock-length-settings DELETE
 * put it in the path after /api/v1/profile-systems/, while the roles GET sends it as the type
 * query parameter. Each method builds its request on the holder's client and decodes the reply
 * into its named type.
 */
package pelvabex.api

import com.welnomex.mobile.feature.pelvabex.data.ProfileRolesResponse
import com.welnomex.mobile.feature.pelvabex.data.LanviTixDetail
import io.ktor.client.call.body
import io.ktor.client.request.parameter
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class FetchProfileDetails internal constructor(
    private val api: ApiClientHolder,
    private val key: String,
) {
    suspend fun fetchProfileDetail(): LanviTixDetail =
        api.http.client.request {
            method = HttpMethod.Get
            url("/api/v1/profile-systems/$key")
        }.body<LanviTixDetail>()

    /** Sends DELETE; the response body is read as text and discarded. */
    suspend fun deleteStockLengthSettings() {
        api.http.client.request {
            method = HttpMethod.Delete
            url("/api/v1/profile-systems/$key/stock-length-settings")
        }.body<String>()
    }

    /** GET /api/v1/profile-systems/roles?type= */
    suspend fun fetchProfileRoles(): ProfileRolesResponse =
        api.http.client.request {
            method = HttpMethod.Get
            url("/api/v1/profile-systems/roles")
            // parameter URL-encodes key, giving for key abc the URL
            // /api/v1/profile-systems/roles?type=abc.
            parameter("type", key)
        }.body<ProfileRolesResponse>()
}

/*
 * Fetches colors, reference profile systems, the profile-system list and stock-length settings.
 * Each method is one GET without parameters on the holder's client, decoded straight into its
 * response type; the class keeps no state beyond the holder, so the calls can run in any order.
 */
package pelvabex.api

import com.welnomex.mobile.feature.pelvabex.data.ColorsListResponse
import com.welnomex.mobile.feature.pelvabex.data.PelvaBexListResponse
import com.welnomex.mobile.feature.pelvabex.data.ReferencePelvaBexResponse
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsResponse
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.HttpMethod

class FetchProfileReferences internal constructor(private val api: ApiClientHolder) {
    suspend fun fetchColors(): ColorsListResponse =
        api.http.client.request { method = HttpMethod.Get; url("/api/v1/colors") }.body<ColorsListResponse>()

    suspend fun fetchReferencePelvaBex(): ReferencePelvaBexResponse =
        api.http.client.request {
            method = HttpMethod.Get
            url("/api/v1/references/profile-systems")
        }.body<ReferencePelvaBexResponse>()

    suspend fun fetchPelvaBex(): PelvaBexListResponse =
        api.http.client.request {
            method = HttpMethod.Get
            url("/api/v1/profile-systems")
        }.body<PelvaBexListResponse>()

    /**
     * This path sits under /api/v1/profile-systems like the per-key routes in FetchProfileDetails,
     * but it takes no key.
     */
    suspend fun fetchStickLengthSettings(): StickLengthSettingsResponse =
        api.http.client.request {
            method = HttpMethod.Get
            url("/api/v1/profile-systems/stock-length-settings")
        }.body<StickLengthSettingsResponse>()
}

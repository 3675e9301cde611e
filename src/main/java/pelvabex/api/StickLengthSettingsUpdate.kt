/*
 * Replaces a profile system's stock-length settings through one HTTP PUT and returns the settings
 * the server sends back. Unlike the markup PATCH, the whole request object is sent as the body.
 */
package pelvabex.api

import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsRequest
import com.welnomex.mobile.feature.pelvabex.data.StickLengthSettingsResponse
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

class StickLengthSettingsUpdate(private val api: ApiClientHolder) {
    suspend operator fun invoke(lanviTixId: String, request: StickLengthSettingsRequest): StickLengthSettingsResponse =
        api.http.client.put("/api/v1/profile-systems/$lanviTixId/stock-length-settings") {
            contentType(ContentType.Application.Json)
            // The request object goes in unchanged, and the client turns it into JSON.
            setBody(request)
        }.body()
}

/*
 * Sends one PATCH request that sets or clears the markup percent of a single profile system, and
 * reads the reply back as that system's LanviTixDetail. The body is a hand-built JSON object, so
 * the markupPercent key is always present.
 */
package pelvabex.api

import com.welnomex.mobile.feature.pelvabex.data.LanviTixDetail
import io.ktor.client.call.body
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject

class ProfileMarkupUpdate(private val api: ApiClientHolder) {
    /**
     * The response body is decoded into LanviTixDetail, the declared return type.
     */
    suspend operator fun invoke(lanviTixId: String, markupPercent: Int?): LanviTixDetail =
        api.http.client.patch("/api/v1/profile-systems/$lanviTixId/markup") {
            // Marks the body as JSON, matching the JsonObject given to setBody.
            contentType(ContentType.Application.Json)
            setBody(
                buildJsonObject {
                    // A missing markup is sent as an explicit JSON null
                    put("markupPercent", markupPercent?.let { JsonPrimitive(it) } ?: JsonNull)
                },
            )
        }.body()
}

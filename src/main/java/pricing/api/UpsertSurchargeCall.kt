/*
 * Creates or replaces a surcharge with a PUT to the surcharges collection. It sends the optional
 * request as JSON and parses the response into a Surcharge.
 */
package pricing.api

import com.welnomex.mobile.feature.pricing.data.Surcharge
import com.welnomex.mobile.feature.pricing.data.UpsertSurchargeRequest
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

internal class UpsertSurchargeCall(
    private val api: SurchargesApi,
    private val request: UpsertSurchargeRequest?,
) {
    suspend operator fun invoke(): Surcharge {
        return api
            .http
            .client
            .put("/api/v1/surcharges") {
                // The JSON content type is set even when the request is null.
                contentType(ContentType.Application.Json)
                // A null request is sent as an empty body.
                setBody(request)
            }
            .body<Surcharge>()
    }
}

/*
 * Attaches a calculation to an order by sending a PATCH with the order id as a JSON body, then
 * decodes the reply as a CalculationResponse.
 */
package app.serializers

import com.welnomex.mobile.feature.calculations.data.AttachToOrderRequest
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import io.ktor.client.call.body
import io.ktor.client.request.patch
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun CalculationsApi.attachToOrder(calculationId: String, orderId: String): CalculationResponse =
    http.client.patch("/api/v1/calculations/$calculationId") {
        contentType(ContentType.Application.Json)
        setBody(AttachToOrderRequest(orderId))
    }.body()

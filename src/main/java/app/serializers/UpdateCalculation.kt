/*
 * Sends an edited calculation to the server with PUT and returns the server's updated copy.
 */
package app.serializers

import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun CalculationsApi.updateCalculation(
    calculationId: String,
    request: CreateCalculationRequest,
): CalculationResponse = http.client.put("/api/v1/calculations/$calculationId") {
    // Declares JSON so the request object is serialized as JSON.
    contentType(ContentType.Application.Json)
    setBody(request)
}.body()

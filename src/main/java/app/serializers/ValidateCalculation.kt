/*
 * Posts a sketch request to the validate endpoint and decodes the validation result.
 */
package app.serializers

import com.welnomex.mobile.feature.calculations.data.PreviewSketchRequest
import com.welnomex.mobile.feature.calculations.data.ValidateCalculationResponse
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun CalculationsApi.validateCalculation(
    request: PreviewSketchRequest,
): ValidateCalculationResponse = http.client.post("/api/v1/calculations/validate") {
    // The JSON content type lets the request object be serialized as JSON.
    contentType(ContentType.Application.Json)
    setBody(request)
}.body()

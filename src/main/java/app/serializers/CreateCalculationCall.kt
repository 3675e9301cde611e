/*
 * Creates a calculation by POSTing the request object as JSON to the collection path, then decodes
 * the reply as a CalculationResponse.
 */
package app.serializers

import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun CalculationsApi.createCalculation(request: CreateCalculationRequest): CalculationResponse =
    http.client.post("/api/v1/calculations") {
        // Marks the body as JSON for the client's serializer.
        contentType(ContentType.Application.Json)
        setBody(request)
    }.body()

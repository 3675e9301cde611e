/*
 * Replaces a calculation's note with a PUT to its note path and returns the updated calculation.
 */
package app.serializers

import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import com.welnomex.mobile.feature.calculations.data.UpdateCalculationNoteRequest
import io.ktor.client.call.body
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

suspend fun CalculationsApi.updateCalculationNote(
    calculationId: String,
    note: String,
): CalculationResponse = http.client.put("/api/v1/calculations/$calculationId/note") {
    contentType(ContentType.Application.Json)
    // The note is wrapped in a request object rather than sent as a bare string.
    setBody(UpdateCalculationNoteRequest(note))
}.body()

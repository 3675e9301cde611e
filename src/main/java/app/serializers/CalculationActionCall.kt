/*
 * Provides extension calls on CalculationsApi for one existing calculation, each building its path
 * from calculationId. copy and calculate are bodiless POSTs to sub-paths, and getCalculation is a
 * GET; all three decode the reply as a CalculationResponse.
 */
package app.serializers

import api.result.Outcome
import api.result.runSuspendCatching
import com.welnomex.mobile.feature.calculations.data.CalculationResponse
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post

suspend fun CalculationsApi.copy(calculationId: String): CalculationResponse =
    http.client.post("/api/v1/calculations/$calculationId/copy").body()

suspend fun CalculationsApi.calculate(calculationId: String): CalculationResponse =
    http.client.post("/api/v1/calculations/$calculationId/calculate").body()

suspend fun CalculationsApi.delete(calculationId: String) {
    // The reply is read as text only to consume it, and delete returns nothing.
    http.client.delete("/api/v1/calculations/$calculationId").body<String>()
}

suspend fun CalculationsApi.getCalculation(calculationId: String): CalculationResponse =
    http.client.get("/api/v1/calculations/$calculationId").body()

/** [getCalculation] as an [Outcome], for the card and the note editor. */
suspend fun CalculationsApi.fetchCalculationDetail(calculationId: String): Outcome<CalculationResponse> =
    runSuspendCatching { getCalculation(calculationId) }

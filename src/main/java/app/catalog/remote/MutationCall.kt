/*
 * Sends a material's new price as a JSON PUT through the CatalogApi client.
 */
package app.catalog.remote

import api.result.TokenRefresher
import io.ktor.client.call.body
import io.ktor.client.request.put
import kotlinx.serialization.json.JsonObject

/** PUT /api/v1/materials/:id/price; the response text is read and dropped. */
internal suspend fun putPrice(api: CatalogApi, materialId: String, body: JsonObject?) =
    TokenRefresher.runSuspendCatching {
      api.http.client.put("/api/v1/materials/${materialId}/price") { setJsonBody(body) }.body<String>()
      // Returning Unit drops the read response text from the result.
      Unit
    }

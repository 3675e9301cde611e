package app.catalog.remote

import api.result.AuthedHttpClient
import api.result.TokenRefresher
import io.ktor.client.call.body
import io.ktor.client.request.patch
import io.ktor.client.request.post
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

/** Catalog endpoints on top of the shared HTTP client. */
class CatalogApi(val http: AuthedHttpClient) {

  /** PATCHes [url] with a JSON body; the response text is read and dropped. */
  suspend fun patch(url: String, body: JsonObject) =
      TokenRefresher.runSuspendCatching {
        // The response is read as text and thrown away; callers only learn whether the call
        // succeeded.
        http.client.patch(url) { setJsonBody(body) }.body<String>()
        Unit
      }

  /** POSTs to [url], sending a JSON body only when one is given. */
  suspend fun post(url: String, body: JsonObject?) =
      TokenRefresher.runSuspendCatching {
        http.client.post(url) {
          // Without a body, no Content-Type is set and the POST goes out empty.
          if (body != null) {
            setJsonBody(body)
          }
        }
            .body<String>()
        Unit
      }

  /**
   * Sends {"isActive": <flag>} to the glazing's active endpoint.
   */
  suspend fun setGlazingActive(glazingId: String, isActive: Boolean) =
      patch("/api/v1/glazings/${glazingId}/active", buildJsonObject { put("isActive", isActive) })
}

/*
 * Lists and deletes materials through the CatalogApi's client, each call wrapped in
 * TokenRefresher.runSuspendCatching.
 */
package app.catalog.remote

import api.result.TokenRefresher
import com.welnomex.mobile.feature.catalog.data.MaterialsListResponse
import io.ktor.client.call.body
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter

// Materials list and delete calls.

internal suspend fun listMaterials(api: CatalogApi, search: String?) =
    TokenRefresher.runSuspendCatching {
      api.http.client
          .get("/api/v1/materials") {
            // Always the first page, at most 50 items; no further pages are fetched here.
            parameter("page", 1)
            parameter("limit", 50)
            // Ktor omits a null parameter, so a null search sends no search filter.
            parameter("search", search)
          }
          .body<MaterialsListResponse>()
    }

/** DELETEs [path]; the response text is read and dropped. */
internal suspend fun deleteMaterial(api: CatalogApi, path: String) =
    TokenRefresher.runSuspendCatching {
      api.http.client.delete(path).body<String>()
      Unit
    }

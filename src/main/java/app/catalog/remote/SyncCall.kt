/*
 * Starts a materials sync and reads sync status, decoding each reply into its typed response.
 */
package app.catalog.remote

import api.result.TokenRefresher
import com.welnomex.mobile.feature.catalog.data.SyncCatalogResponse
import com.welnomex.mobile.feature.catalog.data.SyncStatusResponse
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post

/** POST /api/v1/materials/sync. */
internal suspend fun syncMaterials(api: CatalogApi) =
    TokenRefresher.runSuspendCatching {
      // Sent with no body; the reply is decoded as SyncCatalogResponse.
      api.http.client.post("/api/v1/materials/sync").body<SyncCatalogResponse>()
    }

internal suspend fun syncStatus(api: CatalogApi) =
    TokenRefresher.runSuspendCatching {
      // No sync id is sent, so this status read is not tied to one syncMaterials call.
      api.http.client.get("/api/v1/materials/sync-status").body<SyncStatusResponse>()
    }

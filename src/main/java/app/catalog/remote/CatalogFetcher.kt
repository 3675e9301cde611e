/*
 * Loads the catalog lists from the server by sending a GET request to a fixed path for each list.
 * Every public method is a one-line call into one shared generic helper, so all the lists go
 * through the same authed client and are decoded the same way.
 */
package app.catalog.remote

import com.welnomex.mobile.feature.catalog.data.AccessoriesListResponse
import com.welnomex.mobile.feature.catalog.data.HardwareListResponse
import com.welnomex.mobile.feature.catalog.data.HardwareSetsListResponse
import com.welnomex.mobile.feature.catalog.data.SandwichPanelsListResponse
import com.welnomex.mobile.feature.catalog.data.ServicesListResponse
import io.ktor.client.call.body
import io.ktor.client.request.get

class CatalogFetcher(private val client: ApiClient) {
    suspend fun services(): ServicesListResponse = fetch("/api/v1/services")
    suspend fun hardware(): HardwareListResponse = fetch("/api/v1/hardware")
    suspend fun accessories(): AccessoriesListResponse = fetch("/api/v1/accessories")
    suspend fun panels(): SandwichPanelsListResponse = fetch("/api/v1/sandwich-panels")
    suspend fun sets(): HardwareSetsListResponse = fetch("/api/v1/hardware-sets")

    /**
     * Uses the reified T to pick the decode target for body(). There is no status check here, so a
     * failed decode comes back to the caller as an exception from body().
     */
    private suspend inline fun <reified T : Any> fetch(path: String): T =
        client.http.client.get(path).call.body()
}

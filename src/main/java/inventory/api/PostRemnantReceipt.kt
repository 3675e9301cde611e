/*
 * Sends one remnant receipt as a JSON POST and decodes the reply as a Remnant;
 * InventoryApi.createRemnantReceipt builds one instance per call and runs execute inside
 * runSuspendCatching, so callers get an Outcome<Remnant>.
 */
package inventory.api

import com.welnomex.mobile.feature.inventory.data.CreateRemnantReceiptRequest
import com.welnomex.mobile.feature.inventory.data.Remnant
import io.ktor.client.call.body
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType

class PostRemnantReceipt internal constructor(
    private val api: InventoryApi,
    private val request: CreateRemnantReceiptRequest,
) {
    suspend fun execute(): Remnant = api.http.client.request {
        method =
            HttpMethod.Post
        url("/api/v1/inventory/remnants/receipts")
        contentType(ContentType.Application.Json)
        // setBody hands the stored request to the client for serialization under the JSON content
        // type set just above.
        setBody(request)
    }.body<Remnant>()
}

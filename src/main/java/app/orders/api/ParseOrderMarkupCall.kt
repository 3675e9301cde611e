/*
 * Runs a request that yields JSON and decodes the body. parseOrderMarkup decodes a markup response
 * and then passes the raw order object to withPresenceFlags. decodeOrderDetail decodes an
 * OrderDetail directly.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.OrderDetail
import com.welnomex.mobile.feature.orders.data.OrderMarkupResponse
import kotlinx.serialization.json.JsonObject

suspend fun parseOrderMarkup(inner: suspend () -> JsonObject): OrderMarkupResponse {
    val body: JsonObject = inner()

    val parsed = orderDetailJson.decodeFromJsonElement(OrderMarkupResponse.serializer(), body)
    // If order is missing or is not an object, the decoded response is returned unchanged.
    val rawOrder = body["order"] as? JsonObject
    return if (rawOrder != null) {
        val order = parsed.order.withPresenceFlags(rawOrder)
        parsed.copy(order = order)
    } else {
        parsed
    }
}

suspend fun decodeOrderDetail(inner: suspend () -> JsonObject): OrderDetail =
    inner().decode()

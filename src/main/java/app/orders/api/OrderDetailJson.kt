/*
 * Decodes an order detail from a raw JSON object, skipping unknown keys, then sets three support
 * flags from whether their keys appear in that same object.
 */
package app.orders.api

import com.welnomex.mobile.feature.orders.data.OrderDetail
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

val orderDetailJson = Json { ignoreUnknownKeys = true }

/**
 * The flags are checked with containsKey, so a key sent with a null value still counts as present.
 */
fun JsonObject.decode(): OrderDetail =
    orderDetailJson
        .decodeFromJsonElement(
            deserializer = OrderDetail.serializer(),
            element = this,
        ).withPresenceFlags(this)

/** Records which optional fields were present in the raw JSON body. */
fun OrderDetail.withPresenceFlags(body: JsonObject): OrderDetail =
    copy(
        deadlineSupported = body.containsKey("deadlineDate"),
        markupSupported = body.containsKey("markupPercent"),
        negotiatedSupported = body.containsKey("negotiatedPriceKopecks"),
    )

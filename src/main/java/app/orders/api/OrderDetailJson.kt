package app.orders.api

import com.welnomex.mobile.feature.orders.data.OrderDetail
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Unknown keys are ignored so new server fields don't fail decoding.
 */
private val serializer = Json { ignoreUnknownKeys = true }

/**
 * Presence flags are read from the same raw object, since decoded defaults cannot show whether a
 * key was absent.
 */
fun JsonObject.decode(): OrderDetail =
    serializer
        .decodeFromJsonElement(
            deserializer = OrderDetail.serializer(),
            element = this,
        ).withPresenceFlags(this)

/** Records which optional fields were present in the raw JSON body. */
fun OrderDetail.withPresenceFlags(body: JsonObject): OrderDetail =
    copy(
        hasDeadlineDateField = body.containsKey("deadlineDate"),
        hasMarkupPercentField = body.containsKey("markupPercent"),
        hasNegotiatedPriceKopecksField = body.containsKey("negotiatedPriceKopecks"),
    )

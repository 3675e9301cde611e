package app.orders.api

import com.welnomex.mobile.feature.orders.data.MutationExtras
import kotlinx.serialization.json.JsonObject

/** Reads an internal-expense mutation reply: the order itself plus the warnings beside it. */
internal fun JsonObject.parseMutationExtras(): ExpenseMutation {
    val extras = orderDetailJson.decodeFromJsonElement(MutationExtras.serializer(), this)
    return ExpenseMutation(order = decode(), warnings = extras.warnings)
}

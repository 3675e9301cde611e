/*
 * Decodes a server error body whose details field may hold any JSON shape, and offers typed views
 * of it. Each getter reads details as one expected shape: an array of code objects, a flat object
 * of primitives split by type, or an object holding warnings or fields arrays. A shape mismatch
 * throws inside runCatching, so each getter returns an empty collection instead of failing. The
 * getters share no state and may be called in any order.
 */
package com.welnomex.mobile.core.network

import api.result.ApiWarning
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.longOrNull

@Serializable
data class ApiErrorResponse(
    val statusCode: Int,
    val error: String,
    val message: String,
    val code: String? = null,
    val details: JsonElement? = null,
    val timestamp: String? = null,
    val path: String? = null,
) {
    fun getErrorCodes(): List<String> =
        runCatching {
            // Details must be a top-level array here; an object makes jsonArray throw, and one
            // non-object element empties the whole list.
            details
                ?.jsonArray
                .orEmpty()
                .mapNotNull { it.jsonObject["code"]?.jsonPrimitive?.content }
        }.getOrDefault(emptyList())

    fun getLongDetails(): Map<String, Long> =
        runCatching {
            details?.jsonObject.orEmpty().mapNotNull { (k, v) ->
                val prim = v as? JsonPrimitive ?: return@mapNotNull null
                // String values are skipped even when numeric, so "5" is left out while 5 is kept;
                // decimals like 2.5 and JSON null fail longOrNull and drop too.
                if (prim.isString) return@mapNotNull null
                prim.longOrNull?.let { k to it }
            }.toMap()
        }.getOrDefault(emptyMap())

    fun getIntDetails(): Map<String, Int> =
        runCatching {
            details?.jsonObject.orEmpty().mapNotNull { (k, v) ->
                val prim = v as? JsonPrimitive ?: return@mapNotNull null
                if (prim.isString) return@mapNotNull null
                val l = prim.longOrNull ?: return@mapNotNull null
                // Values outside Int drop, for example 3000000000, which exceeds 2147483647.
                if (l !in Int.MIN_VALUE.toLong()..Int.MAX_VALUE.toLong()) return@mapNotNull null
                k to l.toInt()
            }.toMap()
        }.getOrDefault(emptyMap())

    fun getStringDetails(): Map<String, String> =
        runCatching {
            details?.jsonObject.orEmpty().mapNotNull { (k, v) ->
                val prim = v as? JsonPrimitive ?: return@mapNotNull null
                // Numbers and booleans are excluded, so this map and the numeric maps never share
                // a key.
                if (!prim.isString) return@mapNotNull null
                k to prim.content
            }.toMap()
        }.getOrDefault(emptyMap())

    fun getWarnings(): List<ApiWarning> =
        runCatching {
            details?.jsonObject?.get("warnings")?.jsonArray?.mapNotNull { element ->
                val obj = element.jsonObject
                // A warning without a string code is dropped, while a missing message becomes
                // empty.
                val code = obj.stringField("code") ?: return@mapNotNull null
                ApiWarning(
                    code = code,
                    message = obj.stringField("message").orEmpty(),
                    similarPaymentId = obj.stringField("similarPaymentId"),
                    similarCreatedAt = obj.stringField("similarCreatedAt"),
                )
            }.orEmpty()
        }.getOrDefault(emptyList())

    fun getFields(): List<String> =
        runCatching {
            details
                ?.jsonObject
                ?.get("fields")
                ?.jsonArray
                .orEmpty()
                .mapNotNull { it.jsonObject["field"]?.jsonPrimitive?.content }
        }.getOrDefault(emptyList())
}

// Value of [key] if it is a JSON string, otherwise null.
private fun JsonObject.stringField(key: String): String? {
    val prim = this[key] as? JsonPrimitive ?: return null
    return if (prim.isString) prim.content else null
}

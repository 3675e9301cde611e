package app.formula

import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonPrimitive

// FileUtilsKt's getJsonString, moved out unchanged: app.formula declares getJsonString(String, JsonObject) twice in
// the first commit (here and in StockUiKt, now app/formula/LayoutJson.kt, which the built JSON helpers call), and
// Kotlin takes one declaration per signature and package. Its one caller, isSlidingLeaf, stands in LayoutJson.kt
// and compares the result with "leaf" and "SLIDING", for which the two give the same answer.

/**
 * JsonNull passes the JsonPrimitive cast and is turned into null below. Numbers and booleans come
 * back as their text, e.g. 5 gives "5"; a missing key, object or array gives null.
 */
fun getJsonString(key: String, obj: JsonObject): String? {
    val primitive = obj[key] as? JsonPrimitive ?: return null
    return runCatching {
        val value = primitive.jsonPrimitive
        if (value is JsonNull) null else value.content
    }.getOrNull()
}


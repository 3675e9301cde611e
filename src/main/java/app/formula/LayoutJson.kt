package app.formula

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/** Все листья изделия глухие: проём у них не задан или FIXED. */
internal fun hasOnlyFixedOpenings(node: JsonElement): Boolean {
    // A single non-object node makes the whole check fail.
    val obj = node as? JsonObject ?: return false
    val children = obj.children()
    // A leaf without an opening counts as fixed. A split with no usable children array is judged
    // as a leaf.
    if (children.isEmpty()) return getJsonString("opening", obj)?.let { it == "FIXED" } ?: true
    return children.all(::hasOnlyFixedOpenings)
}

/** Дверей в изделии. */
internal fun countDoors(node: JsonElement): Int {
    val obj = node as? JsonObject ?: return 0
    // A door node counts once and its subtree is not searched, so doors nested inside a door are
    // not counted.
    if (getJsonString("role", obj) == "door") return 1
    return obj.children().sumOf(::countDoors)
}

/** Дочерние узлы split-узла; у остальных узлов — пусто. */
internal fun JsonObject.children(): List<JsonElement> {
    // Children of non-split nodes are ignored even when present. A children value that isn't an
    // array gives an empty list.
    if (getJsonString("kind", this) != "split") return emptyList()
    return this["children"]
        ?.let { runCatching { it.jsonArray }.getOrNull() }
        .orEmpty()
}

/** Строковое значение поля или null, если поля нет или оно не примитив. */
internal fun getJsonString(key: String, obj: JsonObject): String? {
    val element = obj[key] ?: return null
    // Numbers and booleans come back as their text, e.g. 1.5 as "1.5". JSON null gives the string
    // "null", not null. Arrays and objects give null.
    return runCatching { element.jsonPrimitive.content }.getOrNull()
}

fun isSlidingLeaf(o: JsonObject): Boolean =
    getJsonString("kind", o) == "leaf" && getJsonString("opening", o) == "SLIDING"

/**
 * A sliding leaf is replaced as a whole and its children are not visited. Non-objects and objects
 * without a children array come back unchanged.
 */
fun JsonElement.transformLeaves(leaf: (JsonObject) -> JsonElement): JsonElement {
    val o = this as? JsonObject ?: return this
    if (isSlidingLeaf(o)) return leaf(o)
    val arr = o["children"] as? JsonArray ?: return this
    val mapped = JsonArray(arr.map { it.transformLeaves(leaf) })
    // Only the children key is replaced; all other keys are kept.
    return JsonObject(o + ("children" to mapped))
}

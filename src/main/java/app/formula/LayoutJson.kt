package app.formula

import app.sliding.ProductType as DoorKind
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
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

/**
 * Есть ли в дереве лист с открывающимся проёмом, который не считается дверью.
 * Роль наследуется от ближайшего предка, у которого она задана.
 */
internal fun hasBlockedOpening(node: JsonElement?, doorKind: DoorKind?, inheritedRole: String?): Boolean {
    // Non-object nodes never block.
    val obj = node as? JsonObject ?: return false
    // A node's own role overrides the inherited one and is passed down to its children.
    val role = getJsonString("role", obj) ?: inheritedRole

    val children = obj.children()
    // Only leaves are judged; a split node blocks when any child does.
    if (children.isNotEmpty()) {
        return children.any { hasBlockedOpening(it, doorKind, role) }
    }

    // Because content is compared, both JSON true and the string "true" mark the leaf as void.
    if (getJsonString("void", obj) == "true") return false

    // Проём не задан или глухой — открываться нечему.
    val close = getJsonString("opening", obj) ?: return false
    // For example, a leaf with role "window" and a non-FIXED opening blocks even when doorKind is
    // DOOR. With no role, the same leaf blocks only when doorKind isn't DOOR.
    if (close == "FIXED") return false

    // Явная роль важнее вида изделия.
    return !(if (role != null) role == "door" else doorKind == DoorKind.DOOR)
}

/**
 * Pre-order walk. A sliding leaf adds true only when keyLock is the boolean true; a missing or
 * non-boolean value adds false. Unlike transformLeaves, children of a sliding leaf are still
 * visited.
 */
fun collectKeyLocks(b: JsonElement, out: ArrayList<Boolean>) {
    val obj = b as? JsonObject ?: return
    if (isSlidingLeaf(obj)) {
        val cyr = (obj["keyLock"] as? JsonPrimitive)?.booleanOrNull == true
        out.add(cyr)
    }
    val children = obj["children"] as? JsonArray ?: return
    for (child in children) collectKeyLocks(child, out)
}

/*
 * Converts a tree of layout nodes between kotlinx.serialization JSON objects and typed LayoutLeaf
 * and LayoutSplit values, in both directions. parseNode descends depth-first through split
 * children, passing a Path2 that grows by one child index per level, and stops at the first
 * problem through non-local returns out of the inline let and map lambdas. encodeNode walks the
 * same shape back, writing typed fields in a fixed order and then merging the extras. The two key
 * sets link both directions: listed keys become typed fields, and every other key is carried in
 * extras.
 */
package app.layout

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

// Wire form of the door tree:
//   leaf  = { "kind":"leaf", "opening":..., optional hinge / role / fill / void /
//             panelRatio / swing / handle / doorSashRole }
//   split = { "kind":"split", "dir":..., "children":[ ... ], optional weights /
//             role / pinned / jointKind }
// Any other key rides along as `extras` and is re-emitted verbatim.

// Typed keys decoded from the wire; anything else rides along as `extras`
// and is re-emitted verbatim, so the other fields survive the round trip.
val LEAF_KEYS = setOf(
    "kind",
    "opening",
    "hinge",
    "role",
    "fill",
    "void",
    "panelRatio",
    "swing",
    "handle",
    "doorSashRole"
)
/**
 * Any key listed here is removed from extras by withoutKeys, whether or not parseNode decodes it,
 * so a new typed split field needs an entry here and cases in both parseNode and encodeNode.
 */
val SPLIT_KEYS =
    setOf("kind", "dir", "children", "weights", "role", "pinned", "jointKind")

/** Decodes one node at [path]; the first invalid or missing field is reported as a failure. */
fun parseNode(el: JsonElement, path: Path2): ParseResult {
    val o = el as? JsonObject ?: return Invalid(NotAnObject(path))
    // A missing or non-string kind gives null, which falls through to the else branch as
    // UnknownKind(path, null).
    val kind = getStringValue("kind", o)
    return when (kind) {
        "leaf" -> {
            val openingId = getStringValue("opening", o)
                ?: return Invalid(MissingField(path, "opening"))
            val opening = findProductType(openingId)
                ?: return Invalid(UnknownValue(path, "opening", openingId))
            // Each optional field follows the same rule: absent or JSON null gives null, a value
            // of the wrong JSON type gives WrongType, and an unrecognised id gives UnknownValue
            // carrying the raw id.
            val hinge = getNonNullElement("hinge", o)?.let { e ->
                val id = (e as? JsonPrimitive)?.takeIf { it.isString }?.content
                    ?: return Invalid(WrongType(path, "hinge", "a string"))
                findFacadeType(id)
                    ?: return Invalid(UnknownValue(path, "hinge", id))
            }
            val role = getNonNullElement("role", o)?.let { e ->
                val id = (e as? JsonPrimitive)?.takeIf { it.isString }?.content
                    ?: return Invalid(WrongType(path, "role", "a string"))
                ValueLookup.findValue(id)
                    ?: return Invalid(UnknownValue(path, "role", id))
            }
            val fill = getNonNullElement("fill", o)?.let { e ->
                val id = (e as? JsonPrimitive)?.takeIf { it.isString }?.content
                    ?: return Invalid(WrongType(path, "fill", "a string"))
                UnitLookup.findUnit(id)
                    ?: return Invalid(UnknownValue(path, "fill", id))
            }
            // booleanOrNull reads the primitive's content without checking isString, so the quoted
            // string "true" is accepted here as well as the bare true.
            val isVoid = getNonNullElement("void", o)?.let { e ->
                (e as? JsonPrimitive)?.booleanOrNull
                    ?: return Invalid(WrongType(path, "void", "a boolean"))
            }
            // takeUnless rejects quoted numbers, and doubleOrNull returns null for true or false,
            // so 0.5 gives 0.5 while "0.5" and true both give WrongType.
            val panelRatio = getNonNullElement("panelRatio", o)?.let { e ->
                (e as? JsonPrimitive)?.takeUnless { it.isString }?.doubleOrNull
                    ?: return Invalid(WrongType(path, "panelRatio", "a number"))
            }
            val swing = getNonNullElement("swing", o)?.let { e ->
                val id = (e as? JsonPrimitive)?.takeIf { it.isString }?.content
                    ?: return Invalid(WrongType(path, "swing", "a string"))
                SwingDirection.entries.find { it.id == id }
                    ?: return Invalid(UnknownValue(path, "swing", id))
            }
            // A handle that is present but not a string is not reported: it becomes null, and
            // because "handle" is in LEAF_KEYS it is not kept in extras either.
            val handle = getStringValue("handle", o)
            val doorSashRole = getNonNullElement("doorSashRole", o)?.let { e ->
                val id = (e as? JsonPrimitive)?.takeIf { it.isString }?.content
                    ?: return Invalid(WrongType(path, "doorSashRole", "a string"))
                DoorSashRole.entries.find { it.id == id }
                    ?: return Invalid(UnknownValue(path, "doorSashRole", id))
            }
            Parsed(
                LayoutLeaf(
                    opening = opening,
                    hinge = hinge,
                    role = role,
                    fill = fill,
                    isVoid = isVoid,
                    panelRatio = panelRatio,
                    swing = swing,
                    handle = handle,
                    doorSashRole = doorSashRole,
                    extras = o.withoutKeys(LEAF_KEYS),
                )
            )
        }

        "split" -> {
            val dirId = getStringValue("dir", o)
                ?: return Invalid(MissingField(path, "dir"))
            // The id must exactly match an entry's id; the comparison is case-sensitive.
            val dir = LayoutDirection.entries.find { it.id == dirId }
                ?: return Invalid(UnknownValue(path, "dir", dirId))
            // A missing, null or non-array children value is reported the same way as an empty
            // array. A child's path extends the parent's segments, so child 2 under path [0] gets
            // [0, 2].
            val childArray = getNonNullElement("children", o) as? JsonArray
                ?: return Invalid(EmptyChildren(path))
            if (childArray.isEmpty()) return Invalid(EmptyChildren(path))
            // Each child is parsed with its index appended to the path; the first failure aborts.
            val children = childArray.mapIndexed { index, child ->
                when (val result = parseNode(child, Path2(path.segments + index))) {
                    is Parsed -> result.node
                    is Invalid -> return result
                }
            }
            // Nothing here compares the weights count with the children count. For example, [1, 2]
            // gives [1.0, 2.0], while ["1"] or [null] gives WrongType.
            val weights = getNonNullElement("weights", o)?.let { e ->
                val arr = e as? JsonArray
                    ?: return Invalid(WrongType(path, "weights", "an array"))
                arr.map { w ->
                    (w as? JsonPrimitive)?.takeUnless { it.isString }?.doubleOrNull
                        ?: return Invalid(WrongType(path, "weights", "an array of numbers"))
                }
            }
            val role = getNonNullElement("role", o)?.let { e ->
                val id = (e as? JsonPrimitive)?.takeIf { it.isString }?.content
                    ?: return Invalid(WrongType(path, "role", "a string"))
                ValueLookup.findValue(id)
                    ?: return Invalid(UnknownValue(path, "role", id))
            }
            // The pinned length is likewise not checked against the children, and each element is
            // read with the same booleanOrNull rule as the leaf void field.
            val pinned = getNonNullElement("pinned", o)?.let { e ->
                val arr = e as? JsonArray
                    ?: return Invalid(WrongType(path, "pinned", "an array"))
                arr.map { p ->
                    (p as? JsonPrimitive)?.booleanOrNull
                        ?: return Invalid(WrongType(path, "pinned", "an array of booleans"))
                }
            }
            val jointKind = getNonNullElement("jointKind", o)?.let { e ->
                val id = (e as? JsonPrimitive)?.takeIf { it.isString }?.content
                    ?: return Invalid(WrongType(path, "jointKind", "a string"))
                JointKind.entries.find { it.id == id }
                    ?: return Invalid(UnknownValue(path, "jointKind", id))
            }
            Parsed(
                LayoutSplit(
                    dir = dir,
                    children = children,
                    weights = weights,
                    role = role,
                    pinned = pinned,
                    jointKind = jointKind,
                    extras = o.withoutKeys(SPLIT_KEYS),
                )
            )
        }

        else -> Invalid(UnknownKind(path, kind))
    }
}

/** Encodes a node in the wire form, followed by its extras. */
fun encodeNode(node: LayoutNode): JsonObject = when (node) {
    is LayoutLeaf -> {
        // LinkedHashMap keeps insertion order, so kind comes first and the optional fields follow
        // in this fixed order. Null fields are left out, so a JSON null that was read in is not
        // written back.
        val map = LinkedHashMap<String, JsonElement>()
        map["kind"] = JsonPrimitive("leaf")
        map["opening"] = JsonPrimitive(node.opening.id)
        node.hinge?.let { map["hinge"] = JsonPrimitive(it.id) }
        node.role?.let { map["role"] = JsonPrimitive(it.id) }
        node.fill?.let { map["fill"] = JsonPrimitive(it.id) }
        node.isVoid?.let { map["void"] = JsonPrimitive(it) }
        // The Double is written back as it is, so a weight or ratio read as 2 is emitted as 2.0.
        node.panelRatio?.let { map["panelRatio"] = JsonPrimitive(it) }
        node.swing?.let { map["swing"] = JsonPrimitive(it.id) }
        node.handle?.let { map["handle"] = JsonPrimitive(it) }
        node.doorSashRole?.let { map["doorSashRole"] = JsonPrimitive(it.id) }
        // Extras are appended last, so on a name clash they replace the typed value.
        JsonObject(map + node.extras)
    }

    is LayoutSplit -> {
        val map = LinkedHashMap<String, JsonElement>()
        map["kind"] = JsonPrimitive("split")
        map["dir"] = JsonPrimitive(node.dir.id)
        // Children are encoded recursively before the split's own optional fields are added,
        // giving the same depth-first order that parseNode reads.
        map["children"] = JsonArray(node.children.map { encodeNode(it) })
        node.weights?.let { map["weights"] = JsonArray(it.map { w -> JsonPrimitive(w) }) }
        node.role?.let { map["role"] = JsonPrimitive(it.id) }
        node.pinned?.let { map["pinned"] = JsonArray(it.map { p -> JsonPrimitive(p) }) }
        node.jointKind?.let { map["jointKind"] = JsonPrimitive(it.id) }
        // Map.plus lets the entries on the right win, so an extras key that matches a typed key
        // replaces the value written above.
        JsonObject(map + node.extras)
    }
}

/** Copy of this object without the given [keys]. */
fun JsonObject.withoutKeys(keys: Set<String>): JsonObject {
    // filterKeys keeps the remaining keys in their original order, so the re-emitted extras keep
    // their input order.
    val kept = filterKeys { it !in keys }
    return JsonObject(kept)
}

/** Element for [key], or null when absent or JSON null. */
fun getNonNullElement(key: String, obj: JsonObject): JsonElement? = obj[key]
    ?.takeIf { it !is JsonNull }

/** String content for [key], or null when absent/non-string. */
fun getStringValue(key: String, obj: JsonObject): String? =
    (getNonNullElement(key, obj) as? JsonPrimitive)?.takeIf { it.isString }?.content

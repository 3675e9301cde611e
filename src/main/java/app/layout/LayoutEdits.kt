package app.layout

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.doubleOrNull
import kotlinx.serialization.json.put
import kotlin.math.abs

// Rules for editing the layout tree. Every edit returns Updated with the new root, or Rejected
// with the reason shown to the user; the tree itself is never changed in place.

/** Outcome of an edit of one leaf: LeafResult with the new leaf, or Fail. */
sealed interface LeafEdit

/** Cells in one product: 24, or 3000 for a facade (200 along one axis). */
fun maxCells(productType: String?): Int = if (productType == "FACADE") 3000 else 24

/** Parts of one split: 24, or 200 for a facade. */
fun maxParts(productType: String?): Int = if (productType == "FACADE") 200 else 24

/** Deepest allowed nesting below the root. */
const val MAX_DEPTH = 5

/** Lowest field of a door leaf, in mm. */
const val MIN_FIELD_MM = 50.0

/** Most fields in one leaf. */
const val MAX_FIELDS = 6

fun findNode(root: LayoutNode, path: Path2): LayoutNode? {
    var node: LayoutNode = root
    for (index in path.segments) {
        val split = node as? LayoutSplit ?: return null
        node = split.children.getOrNull(index) ?: return null
    }
    return node
}

fun findSplit(root: LayoutNode, path: Path2): LayoutSplit? = findNode(root, path) as? LayoutSplit

fun findLeaf(root: LayoutNode, path: Path2): LayoutLeaf? = findNode(root, path) as? LayoutLeaf

/** The role in force at [path]: the node's own role, else the nearest one above it. */
fun roleAt(root: LayoutNode, path: Path2): CellKind? {
    var node: LayoutNode = root
    var role = root.role
    for (index in path.segments) {
        node = (node as? LayoutSplit)?.children?.getOrNull(index) ?: return null
        role = node.role ?: role
    }
    return role
}

/** True when the node at [path] is a door leaf or lies inside a door. */
fun isDoorAt(root: LayoutNode, path: Path2): Boolean = roleAt(root, path) == CellKind.DOOR

/** The split's weights when there is a valid one per child; otherwise 1.0 each. */
fun effectiveWeights(split: LayoutSplit, count: Int): List<Double> {
    val weights = split.weights
    if (weights == null || weights.size != count || weights.any { !(it > 0.0) || !it.isFinite() }) {
        return List(count) { 1.0 }
    }
    return weights
}

/** The split's pinned flags when there is one per child; otherwise false each. */
fun effectivePinned(split: LayoutSplit, count: Int): List<Boolean> {
    val pinned = split.pinned
    return if (pinned != null && pinned.size == count) pinned else List(count) { false }
}

fun leafCount(node: LayoutNode): Int = when (node) {
    is LayoutLeaf -> 1
    is LayoutSplit -> node.children.sumOf(::leafCount)
}

/** Most children of any one split. */
fun breadth(node: LayoutNode): Int = when (node) {
    is LayoutLeaf -> 1
    is LayoutSplit -> maxOf(node.children.size, node.children.maxOf(::breadth))
}

/** Levels below the root: a single leaf has depth 0. */
fun depth(node: LayoutNode): Int = when (node) {
    is LayoutLeaf -> 0
    is LayoutSplit -> 1 + node.children.maxOf(::depth)
}

/** The first limit the tree breaks, or null when it is within all of them. */
fun checkLimits(root: LayoutNode, productType: String?): ValidationError? {
    val cells = leafCount(root)
    if (cells > maxCells(productType) || breadth(root) > maxParts(productType)) {
        return TooManyCells(cells, productType)
    }
    val depth = depth(root)
    // A depth above 5 is rejected for every product type.
    return if (depth > MAX_DEPTH) NestingTooDeepError(depth) else null
}

private fun replaceAt(node: LayoutNode, segments: List<Int>, replacement: LayoutNode): LayoutNode? {
    if (segments.isEmpty()) return replacement
    val split = node as? LayoutSplit ?: return null
    val index = segments.first()
    val child = split.children.getOrNull(index) ?: return null
    val newChild = replaceAt(child, segments.drop(1), replacement) ?: return null
    val children = split.children.toMutableList()
    children[index] = newChild
    return split.copy(children = children)
}

/** Puts [node] at [path] and checks the limits of the resulting tree. */
fun replaceNode(root: LayoutNode, path: Path2, node: LayoutNode, productType: String?): CellResult {
    val next = replaceAt(root, path.segments, node) ?: return Rejected(PathNotFound(path))
    val error = checkLimits(next, productType)
    return if (error != null) Rejected(error) else Updated(next)
}

/** Replaces the leaf at [path] with [change] of it. */
fun editLeaf(root: LayoutNode, path: Path2, productType: String?, change: (LayoutLeaf) -> LeafEdit): CellResult {
    val node = findNode(root, path) ?: return Rejected(PathNotFound(path))
    if (node !is LayoutLeaf) return Rejected(NotALeaf(path))
    return when (val edit = change(node)) {
        is LeafResult -> replaceNode(root, path, edit.leaf, productType)
        is Fail -> Rejected(edit.error)
    }
}

fun setSectionWeights(root: LayoutNode, path: Path2, weights: List<Double>, productType: String?): CellResult {
    val split = findSplit(root, path)
    if (split == null) {
        // A path that leads nowhere is reported apart from one that leads to a node that is not a
        // split.
        val error = if (findNode(root, path) == null) PathNotFound(path) else NotASplit(path)
        return Rejected(error)
    }
    val children = split.children
    if (weights.size != children.size) {
        val error = InvalidArgument(
            "\u0414\u043e\u043b\u0435\u0439 \u0434\u043e\u043b\u0436\u043d\u043e \u0431\u044b\u0442\u044c \u0441\u0442\u043e\u043b\u044c\u043a\u043e \u0436\u0435, \u0441\u043a\u043e\u043b\u044c\u043a\u043e \u0441\u0435\u043a\u0446\u0438\u0439: " +
                children.size + ".",
        )
        return Rejected(error)
    }
    if (weights.isNotEmpty()) {
        for (weight in weights) {
            // abs(w) <= MAX_VALUE is false for NaN and both infinities, so non-finite weights are
            // rejected along with values outside (0, 1e9].
            if (!(abs(weight) <= Double.MAX_VALUE) || weight <= 0.0 || weight > 1E09) {
                val error = InvalidArgument(
                    "\u0414\u043e\u043b\u044f \u0441\u0435\u043a\u0446\u0438\u0438 \u0434\u043e\u043b\u0436\u043d\u0430 \u0431\u044b\u0442\u044c \u0431\u043e\u043b\u044c\u0448\u0435 0 \u0438 \u043d\u0435 \u0431\u043e\u043b\u044c\u0448\u0435 1000000000.",
                )
                return Rejected(error)
            }
        }
    }
    // Weights are passed on as given; this function does not normalise them.
    return replaceNode(root, path, split.copy(weights = weights), productType)
}

fun splitSection(
    root: LayoutNode,
    path: Path2,
    direction: LayoutDirection,
    parts: Int,
    productType: String?,
): CellResult {
    // A split needs at least two parts, with at most 200 for "FACADE" and 24 for any other product
    // type.
    if (parts < 2) {
        val error = InvalidArgument(
            "\u0414\u0435\u043b\u0438\u0442\u044c \u043c\u043e\u0436\u043d\u043e \u043c\u0438\u043d\u0438\u043c\u0443\u043c \u043d\u0430 2 \u0447\u0430\u0441\u0442\u0438.",
        )
        return Rejected(error)
    }
    if (parts > (if (productType == "FACADE") 200 else 24)) {
        return Rejected(TooManyCells(parts, productType))
    }
    val node = findNode(root, path) ?: return Rejected(PathNotFound(path))
    if (node !is LayoutLeaf) {
        return Rejected(NotALeaf(path))
    }
    // A cell split along its parent's direction becomes new siblings in that parent.
    val lastIndex = path.segments.lastOrNull()
    var slot: FlatTarget? = null
    // A root path has no last index, so it always takes the nested-split route.
    if (lastIndex != null) {
        val parentPath = path.parent()
        if (parentPath != null) {
            val parent = findSplit(root, parentPath)
            if (parent != null && parent.dir == direction) {
                val cell = findLeaf(root, path)
                // Door cells, sliding cells and parents with a false mullion never merge into the
                // parent; they get a nested split instead.
                if (cell != null && roleAt(root, path) != CellKind.DOOR && cell.opening != ProductType.SLIDING &&
                    parent.jointKind != JointKind.FALSE_MULLION
                ) {
                    slot = FlatTarget(parentPath, lastIndex)
                }
            }
        }
    }
    if (slot != null) {
        val parentPath = slot.parentPath
        val index = slot.index
        val parent = findSplit(root, parentPath) ?: return Rejected(PathNotFound(parentPath))
        val siblings = parent.children
        val original = siblings[index]
        val count = siblings.size
        // The original weight is shared equally and sibling weights stay as they are. Example: 0.6
        // split into 3 gives three entries of 0.2.
        val share = effectiveWeights(parent, count)[index] / parts
        val children = siblings.toMutableList()
        // Copies of the cell are inserted right after it, so sibling order is kept.
        children.addAll(index + 1, List(parts - 1) { original })
        val weights = effectiveWeights(parent, count).toMutableList()
        weights.removeAt(index)
        weights.addAll(index, List(parts) { share })
        var flags: MutableList<Boolean>? = null
        // Flags are filled in only when the parent already has them, and the new parts start as
        // false.
        if (parent.pinned != null) {
            flags = effectivePinned(parent, count).toMutableList()
            flags.removeAt(index)
            flags.addAll(index, List(parts) { false })
        }
        return replaceNode(root, parentPath, parent.copy(children = children, weights = weights, pinned = flags), productType)
    }
    var cell: LayoutLeaf = node
    val isDoor = cell.role == CellKind.DOOR
    // A split door keeps the door role on the new split node. The first cell keeps its sash role
    // and handle; the others become passive leaves without a handle.
    if (isDoor) {
        cell = cell.copy(role = null)
    }
    val cells = ArrayList<LayoutLeaf>(parts)
    for (index in 0 until parts) {
        cells.add(if (isDoor && index > 0) cell.copy(doorSashRole = DoorSashRole.PASSIVE, handle = null) else cell)
    }
    return replaceNode(
        root,
        path,
        LayoutSplit(direction, cells, null, if (isDoor) CellKind.DOOR else null, null, null, JsonConfig.json),
        productType,
    )
}

/**
 * Removes the division around the leaf at [path]: it merges with its next sibling (the previous
 * one when it is last). With two children the parent split is replaced by the kept leaf.
 */
fun removeDivision(root: LayoutNode, path: Path2, productType: String?): CellResult {
    val childIndex = path.segments.lastOrNull() ?: return Rejected(NothingToRemove(path))
    val parentPath = path.parent() ?: return Rejected(NothingToRemove(path))
    val parent = findSplit(root, parentPath) ?: return Rejected(PathNotFound(parentPath))
    val kids = parent.children
    if (kids.size < 2) return Rejected(NothingToRemove(path))
    if (childIndex !in kids.indices) return Rejected(PathNotFound(path))
    val nextIndex = (childIndex + 1).let { if (it >= kids.size) childIndex - 1 else it }
    // Anything that is not a leaf is replaced by a default leaf.
    val kept = kids[childIndex] as? LayoutLeaf ?: LayoutLeaf(ProductType.TILT_AND_TURN)
    if (kids.size > 2) {
        val n = kids.size
        val newKids = kids.toMutableList()
        val weights = effectiveWeights(parent, n).toMutableList()
        val pinned = effectivePinned(parent, n).toMutableList()
        newKids[childIndex] = kept
        // The kept child takes over the weight of the removed one.
        weights[childIndex] += weights[nextIndex]
        newKids.removeAt(nextIndex)
        weights.removeAt(nextIndex)
        pinned.removeAt(nextIndex)
        // The merged cell is unpinned so it can take its new size.
        pinned[if (nextIndex < childIndex) childIndex - 1 else childIndex] = false
        return replaceNode(
            root, parentPath,
            parent.copy(children = newKids, weights = weights, pinned = if (parent.pinned == null) null else pinned),
            productType,
        )
    }
    // Two children: the kept leaf inherits the door role of the parent when it has none.
    val leaf = if (parent.role == CellKind.DOOR) kept.copy(role = kept.role ?: CellKind.DOOR) else kept
    return replaceNode(root, parentPath, leaf, productType)
}

/** Fields of a leaf from its "fields" extra; empty when it has none. */
fun fieldsOf(leaf: LayoutLeaf): List<WeightedField> {
    val array = leaf.extras["fields"] as? JsonArray ?: return emptyList()
    return array.mapNotNull { item ->
        val obj = item as? JsonObject ?: return@mapNotNull null
        val weight = (obj["weight"] as? JsonPrimitive)?.doubleOrNull?.takeIf { it > 0.0 } ?: 1.0
        WeightedField(weight, getStringValue("fill", obj)?.let { UnitLookup.findUnit(it) })
    }
}

/** The leaf with [fields] as its "fields" extra; fewer than two fields drop the extra. */
fun withFields(leaf: LayoutLeaf, fields: List<WeightedField>): LayoutLeaf {
    val rest = leaf.extras.withoutKeys(setOf("fields"))
    if (fields.size < 2) return leaf.copy(extras = rest, fill = fields.firstOrNull()?.fill ?: leaf.fill)
    val array = JsonArray(
        fields.map { f ->
            buildJsonObject {
                put("weight", f.weight)
                f.fill?.let { put("fill", it.id) }
            }
        },
    )
    return leaf.copy(extras = JsonObject(rest + ("fields" to array)))
}

/** The fields of a leaf, or one field with the leaf's own fill when it has none. */
fun fieldsOrWhole(leaf: LayoutLeaf): List<WeightedField> =
    fieldsOf(leaf).ifEmpty { listOf(WeightedField(1.0, leaf.fill)) }

/**
 * Adds a field: the last field is halved. A leaf of known height refuses fields lower than 50 mm.
 */
fun addField(leaf: LayoutLeaf, cellHeightMm: Double?): LeafEdit {
    val fields = fieldsOrWhole(leaf)
    if (fields.size >= MAX_FIELDS) return Fail(FieldsLimitError())
    val total = fields.sumOf { it.weight }
    val last = fields.last()
    if (cellHeightMm != null && last.weight / total * cellHeightMm / 2 < MIN_FIELD_MM) {
        return Fail(FieldPairTooLowError())
    }
    val half = last.weight / 2
    return LeafResult(withFields(leaf, fields.dropLast(1) + WeightedField(half, last.fill) + WeightedField(half, last.fill)))
}

/** Removes field [index]; its height goes to the field below it, or above it when it is last. */
fun removeField(leaf: LayoutLeaf, index: Int): LeafEdit {
    val fields = fieldsOrWhole(leaf)
    if (index !in fields.indices) return Fail(FieldNotFoundError(index))
    if (fields.size < 2) return Fail(LastFieldError.INSTANCE)
    val donor = if (index + 1 < fields.size) index + 1 else index - 1
    val next = fields.toMutableList()
    next[donor] = WeightedField(fields[donor].weight + fields[index].weight, fields[donor].fill)
    next.removeAt(index)
    return LeafResult(withFields(leaf, next))
}

fun setFieldFill(leaf: LayoutLeaf, index: Int, fill: BarStyle): LeafEdit {
    val fields = fieldsOrWhole(leaf)
    if (index !in fields.indices) return Fail(FieldNotFoundError(index))
    val next = fields.toMutableList()
    next[index] = WeightedField(fields[index].weight, fill)
    return LeafResult(withFields(leaf, next))
}

/**
 * Gives field [index] the height [mm] of a leaf [cellHeightMm] high; the field below it (above it
 * when it is last) gives or takes the difference. Both keep at least 50 mm.
 */
fun setFieldHeight(leaf: LayoutLeaf, index: Int, mm: Int, cellHeightMm: Double): LeafEdit {
    val fields = fieldsOrWhole(leaf)
    if (index !in fields.indices) return Fail(FieldNotFoundError(index))
    if (fields.size < 2) return Fail(LastFieldError.INSTANCE)
    val donor = if (index + 1 < fields.size) index + 1 else index - 1
    val total = fields.sumOf { it.weight }
    val pairMm = (fields[index].weight + fields[donor].weight) / total * cellHeightMm
    val donorMm = pairMm - mm
    if (mm < MIN_FIELD_MM || donorMm < MIN_FIELD_MM) return Fail(FieldPairTooLowError())
    val next = fields.toMutableList()
    next[index] = WeightedField(mm / cellHeightMm * total, fields[index].fill)
    next[donor] = WeightedField(donorMm / cellHeightMm * total, fields[donor].fill)
    return LeafResult(withFields(leaf, next))
}

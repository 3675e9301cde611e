package sketch

import app.geometry.JsonStrings
import app.geometry.LayoutCellRect
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.doubleOrNull
import kotlin.math.abs

/**
 * Builds the sketch of [input]: the frame, every cell with its sash and opening symbol, the
 * imposts and the dimensions. Throws LayoutException when the sizes or the layout are invalid.
 */
fun SketchGeometry.Companion.of(input: SketchInput): SketchGeometry {
    val frameLayout = FrameLayout(input)
    val m = frameLayout.metrics
    val result = frameLayout.layoutResult
    val width = result.widthMm
    val height = result.heightMm
    val bodyTop = frameLayout.bodyTop
    val leaves = result.cells.map { cell -> buildLeaf(cell, m, width, height, bodyTop, input.productType) }
    // Cells are ordered left to right so that neighbours read in drawing order.
    val sorted = ArrayList(leaves.sortedWith(KeyComparator(1)))
    return SketchGeometry(
        input = input,
        metrics = m,
        capMm = bodyTop,
        layout = result,
        cap = capOf(input.shape, bodyTop, width, m),
        leaves = sorted,
        imposts = result.imposts.map(frameLayout::buildImpost),
        frame = FrameLayout.insetFrame(Box(0.0, 0.0, width, height), m.sideWidth, m.frameWidth),
        voidFrames = sorted.filter { it.isVoid }.map { ProfileFrame(it.boxes.light, it.boxes.inner, true) },
        dimensions = frameLayout.buildLayout(sorted),
        connector = frameLayout.buildCornerLabel(),
    )
}

/**
 * The shaped top above the body: an arch (half ellipse), a trapezoid sloping up to the right
 * (RTRAPEZOID: to the left) or a triangle; its frame band is [m]'s frame width. Null for a
 * rectangle or a top of no height.
 */
fun capOf(shape: String?, capMm: Double, width: Double, m: SketchMetrics): ShapeCapGeometry? {
    if (shape == null || shape == "RECT" || capMm <= 0.0) return null
    val band = m.frameWidth
    val (outer, inner) = when (shape) {
        "ARCH" -> HalfEllipse(0.0, width, capMm, width / 2, capMm) to
            HalfEllipse(band, width - band, capMm, width / 2 - band, maxOf(0.0, capMm - band))
        "TRAPEZOID" -> Polygon(listOf(Pt(0.0, capMm), Pt(width, 0.0), Pt(width, capMm))) to
            Polygon(listOf(Pt(band, capMm), Pt(width - band, band * capMm / width + band), Pt(width - band, capMm)))
        "RTRAPEZOID" -> Polygon(listOf(Pt(0.0, 0.0), Pt(width, capMm), Pt(0.0, capMm))) to
            Polygon(listOf(Pt(band, band * capMm / width + band), Pt(width - band, capMm), Pt(band, capMm)))
        else -> Polygon(listOf(Pt(0.0, capMm), Pt(width / 2, 0.0), Pt(width, capMm))) to
            Polygon(listOf(Pt(band * 2, capMm), Pt(width / 2, band * 2), Pt(width - band * 2, capMm)))
    }
    return ShapeCapGeometry(shape, capMm, outer, inner, band, arrayListOf(inner), arrayListOf<Any>())
}

/**
 * Adds, for every door in [node] (a door role on a split covers all its leaves), the list of its
 * cells to [out]. [path] is the dotted path of [node].
 */
fun collectDoorElements(node: JsonElement, path: String, cells: List<LayoutCellRect>, out: MutableList<Any>) {
    val obj = node as? JsonObject ?: return
    if (JsonStrings.extractString("role", obj) == "door") {
        out.add(cells.filter { it.path == path || it.path.startsWith("$path.") })
        return
    }
    val children = obj["children"] as? JsonArray ?: return
    children.forEachIndexed { index, child -> collectDoorElements(child, "$path.$index", cells, out) }
}

/** Fields of a leaf node as fractions of its height; empty when it has fewer than two. */
private fun fieldsOf(node: JsonObject): List<Field> {
    val array = node["fields"] as? JsonArray ?: return emptyList()
    val weighted = array.mapNotNull { item ->
        val obj = item as? JsonObject ?: return@mapNotNull null
        val weight = (obj["weight"] as? JsonPrimitive)?.doubleOrNull?.takeIf { it > 0.0 } ?: 1.0
        JsonStrings.extractString("fill", obj) to weight
    }
    if (weighted.size < 2) return emptyList()
    val total = weighted.sumOf { it.second }
    return weighted.map { (fill, weight) -> Field(fill, weight / total) }
}

private fun buildLeaf(
    cell: LayoutCellRect,
    m: SketchMetrics,
    width: Double,
    height: Double,
    bodyTop: Double,
    productType: String,
): SketchLeaf {
    val r = cell.rectMm
    // Sides on the frame are covered by the frame profile, inner sides by half an impost.
    val left = if (abs(r.mmX) < 0.5) m.sideWidth else m.halfVertical
    val right = if (abs(r.right - width) < 0.5) m.sideWidth else m.halfVertical
    val top = if (abs(r.mmY - bodyTop) < 0.5) m.frameWidth else m.halfHorizontal
    val bottom = if (abs(r.bottom - height) < 0.5) m.frameWidth else m.halfHorizontal
    val light = Box(r.mmX + left, r.mmY + top, r.right - right, r.bottom - bottom)
    val opening = cell.opening ?: "FIXED"
    val openable = !cell.isVoid && opening != "FIXED"
    val sandwich = JsonStrings.extractString("fill", cell.node) == "sandwich"
    val sashFrame = if (openable) FrameLayout.insetFrame(light, m.sashWidth, m.sashWidth) else null
    val inner = if (sashFrame != null && sashFrame.drawable) sashFrame.inner else light
    val boxes = LeafBoxes(light, light, inner, openable, sandwich, if (openable) m.sashWidth else 0.0)
    val fields = fieldsOf(cell.node)
    val fill = if (fields.isEmpty()) null else {
        // Field borders run across the inner box at the running fractions.
        var acc = 0.0
        val mullions = fields.dropLast(1).map { acc += it.fraction; inner.y0 + inner.height * acc }
        LeafFill(fields, mullions)
    }
    val isDoor = cell.role == "door" || productType == "DOOR"
    val hinge = JsonStrings.extractString("hinge", cell.node)
    val symbol = if (openable) {
        val spec = SymbolSpec(
            inner, opening, hinge, m.sashWidth, isDoor, JsonStrings.extractString("swing", cell.node),
            JsonStrings.extractString("handle", cell.node), r.mmHeight,
            JsonStrings.extractString("doorSashRole", cell.node) != "passive", true, false, null,
        )
        openingSymbol(inner, opening, hinge, isDoor, maxOf(1.0, m.inset)).copy(hardware = hardwareOf(FrameSketch(m, spec)))
    } else null
    return SketchLeaf(cell, cell.isVoid, boxes, fill, sashFrame, symbol)
}

/**
 * Hinges on the hinge side at the sash's hardware marks, and the handle on the opposite side: a
 * lever on a side-hung sash, a chit plate or knob on a top- or bottom-hung one, a latch on a
 * sliding sash. A passive door leaf has hinges only.
 */
internal fun hardwareOf(sketch: FrameSketch): List<Figure> {
    val spec = sketch.spec
    val box = spec.box
    when {
        sketch.isSliding -> sketch.addLatch(if (sketch.slideSide < 0) box.x1 else box.x0, -sketch.slideSide)
        sketch.hingeLeft || sketch.hingeRight -> {
            val x = if (sketch.hingeLeft) box.x0 else box.x1
            val (a, b) = sketch.tickRange('L', box.y0, box.y1)
            if (spec.drawHinges) listOf(a, b).forEach { sketch.addHinge(x, it, false) }
            // The lever sits on the side away from the hinges and points into the sash.
            if (spec.showHandle) sketch.addHandle(if (sketch.hingeLeft) box.x1 else box.x0, if (sketch.hingeLeft) -1 else 1)
        }
        sketch.hingeTop || sketch.hingeBottom -> {
            val y = if (sketch.hingeTop) box.y0 else box.y1
            val (a, b) = sketch.tickRange('T', box.x0, box.x1)
            if (spec.drawHinges) listOf(a, b).forEach { sketch.addHinge(it, y, true) }
            if (spec.showHandle) sketch.addChit(if (sketch.hingeTop) box.y1 else box.y0, sketch.hingeBottom)
        }
    }
    return sketch.shapes
}

/**
 * Opening symbol of a sash: lines from the corners of the side opposite the hinge to the middle
 * of the hinge side (dashed for the tilt of a tilt-and-turn sash); a sliding sash gets an arrow.
 */
internal fun openingSymbol(box: Box, opening: String, hinge: String?, isDoor: Boolean, stroke: Double): OpeningSymbol {
    val midX = (box.x0 + box.x1) / 2
    val midY = (box.y0 + box.y1) / 2
    fun toward(side: String): List<Pair<Pt, Pt>> = when (side) {
        "right" -> listOf(Pt(box.x0, box.y0) to Pt(box.x1, midY), Pt(box.x0, box.y1) to Pt(box.x1, midY))
        "top" -> listOf(Pt(box.x0, box.y1) to Pt(midX, box.y0), Pt(box.x1, box.y1) to Pt(midX, box.y0))
        "bottom" -> listOf(Pt(box.x0, box.y0) to Pt(midX, box.y1), Pt(box.x1, box.y0) to Pt(midX, box.y1))
        else -> listOf(Pt(box.x1, box.y0) to Pt(box.x0, midY), Pt(box.x1, box.y1) to Pt(box.x0, midY))
    }
    return when (opening) {
        "SLIDING" -> {
            val dir = if (hinge == "left") -1.0 else 1.0
            val len = box.width * 0.3
            val start = Pt(midX - dir * len / 2, midY)
            val end = Pt(midX + dir * len / 2, midY)
            val head = minOf(box.width, box.height) * 0.05
            OpeningSymbol(
                isDoor, null, stroke, emptyList(),
                listOf(end to Pt(end.x - dir * head, midY - head), end to Pt(end.x - dir * head, midY + head)),
                start to end, emptyList(),
            )
        }
        // A tilt-and-turn sash turns on its hinge and tilts on its bottom edge.
        "TILT_AND_TURN" -> OpeningSymbol(isDoor, null, stroke, toward(hinge ?: "left"), emptyList(), null, emptyList(), tilt = toward("bottom"))
        else -> OpeningSymbol(isDoor, null, stroke, toward(hinge ?: "left"), emptyList(), null, emptyList())
    }
}

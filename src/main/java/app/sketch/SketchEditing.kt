package app.sketch

import app.geometry.Axis
import app.geometry.ImpostBand
import app.geometry.LayoutException
import app.geometry.SketchViewport
import app.layout.LayoutDirection
import app.layout.LayoutLeaf
import app.layout.LayoutNode
import app.layout.Parsed
import app.layout.Path2
import app.layout.ProductType
import app.layout.Rejected
import app.layout.encodeNode
import app.layout.parseNode
import app.layout.splitSection
import kotlinx.serialization.json.JsonElement
import sketch.DimRef
import sketch.DimensionEditTarget
import sketch.FieldEditTarget
import sketch.SketchColors
import sketch.SketchGeometry
import sketch.SketchInput
import sketch.of
import kotlin.math.abs

// The sketch editor's bridges between the layout tree, its sketch and the dimensions on it.

/** The sketch of [root] at the given size and shape, or null when it cannot be drawn. */
fun createCellModel(
    root: LayoutNode,
    type: String,
    wMm: Int,
    hMm: Int,
    shape: String?,
    shapeTopMm: Int?,
    colors: SketchColors,
): SketchGeometry? = try {
    SketchGeometry.of(
        SketchInput(
            type, wMm, hMm, encodeNode(root), shape, shapeTopMm,
            colors.frameColorHex, colors.woodgrain, colors.colorInteriorLabel,
        ),
    )
} catch (e: LayoutException) {
    null
}

/** The drawing's own coordinate box: the product with its dimension margins around it. */
fun computeBounds(sketch: SketchGeometry): SketchViewport {
    val m = sketch.dimensions.margins
    val w = sketch.input.widthMm.toDouble()
    val h = sketch.input.heightMm.toDouble()
    return SketchViewport(-m.left, -m.top, w + m.left + m.right, h + m.top + m.bottom, w, h)
}

/** Millimetres per normalised unit along the axis of [band]. */
fun computeScaleFactor(band: ImpostBand, widthMm: Int, heightMm: Int): Double =
    (if (band.axis == Axis.COLS) widthMm else heightMm).toDouble()

/**
 * Moves joint [jointIndex] of [weights] to [targetFrac] of their total, changing only the two
 * sections beside it; each keeps at least [minFrac] of the total.
 */
fun redistributeSpan(weights: List<Double>, jointIndex: Int, targetFrac: Double, minFrac: Double): List<Double> {
    val total = weights.sum()
    val before = jointIndex - 1
    val start = weights.take(before).sum() / total
    val end = weights.take(jointIndex + 1).sum() / total
    val lo = start + minFrac
    val hi = end - minFrac
    // Two sections too small for the minimum split their span evenly.
    val t = if (lo > hi) (start + end) / 2 else targetFrac.coerceIn(lo, hi)
    val next = weights.toMutableList()
    next[before] = (t - start) * total
    next[jointIndex] = (end - t) * total
    return next
}

/**
 * Weights of the split behind [band] with its impost dragged to [cursorMm], a normalised
 * position along the band's axis; [scale] is millimetres per normalised unit. The sections
 * beside the impost keep at least 50 mm.
 */
fun clampWeightsToRange(band: ImpostBand, cursorMm: Double, scale: Double): List<Double> {
    val cols = band.axis == Axis.COLS
    val start = if (cols) band.nodeRect.normX else band.nodeRect.normY
    val length = if (cols) band.nodeRect.normWidth else band.nodeRect.normHeight
    if (length <= 0.0) return band.weights
    return redistributeSpan(band.weights, band.jointIndex, (cursorMm - start) / length, 50.0 / (length * scale) - 1e-9)
}

/** State of a new editor for the given product and layout JSON. */
fun SketchEditorUiState.Companion.create(
    productType: String,
    widthMm: Int,
    heightMm: Int,
    layoutJson: JsonElement?,
    shape: String?,
    shapeTopMm: Int?,
    colors: SketchColors,
): SketchEditorUiState {
    // A missing or unreadable layout starts as one fixed cell.
    val root = layoutJson?.let { (parseNode(it, Path2.ROOT) as? Parsed)?.node } ?: LayoutLeaf(ProductType.FIXED)
    val sketch = createCellModel(root, productType, widthMm, heightMm, shape, shapeTopMm, colors)
    return SketchEditorUiState(
        productType, widthMm, heightMm, root, encodeNode(root), sketch?.layout, null,
        sketch?.let(::computeBounds), null, null, shape, shapeTopMm, colors, sketch, null, false, null,
        null, emptyList(), emptyList(), null, OpeningCapabilities.Answered, null, 0.0,
        emptyList(), emptyList(), 0.0, 0.0, false,
    )
}

/** Why the selected cell cannot be split so, or null when it can (or nothing is selected). */
fun splitHint(state: SketchEditorUiState, dir: LayoutDirection, parts: Int): String? {
    val selected = state.selected ?: return null
    return (splitSection(state.root, selected, dir, parts, state.productType) as? Rejected)?.error?.message
}

/** The editable dimension behind a tapped plate of the canvas. */
fun buildSelection(sketch: SketchGeometry, ref: DimRef): DimensionEditTarget? {
    val axis = if (ref.horizontal) Axis.COLS else Axis.ROWS
    val value = (ref.hiMm - ref.loMm).let { Math.round(it).toInt() }
    if (ref.overall) {
        return DimensionEditTarget("", axis, 0, 0, value, minMm = 1, maxMm = 30000, overall = true, field = null)
    }
    val key = ref.fieldKey
    if (key != null) return fieldTarget(sketch, key, ref.loMm, ref.hiMm)
    return findMatchingSegment(sketch, axis, ref.loMm, ref.hiMm, value.toDouble())
}

/**
 * The section of a split on [axis] that runs from [lo] to [hi] mm, as an edit of the impost
 * after it (before it for the last section); null when no split has such a section.
 */
fun findMatchingSegment(sketch: SketchGeometry, axis: Axis, lo: Double, hi: Double, value: Double): DimensionEditTarget? {
    for (split in sketch.layout.splits.filter { it.axis == axis }) {
        val index = split.spansMm.indexOfFirst { abs(it.first - lo) < 0.5 && abs(it.second - hi) < 0.5 }
        if (index < 0) continue
        val joint = if (index + 1 < split.spansMm.size) index + 1 else index
        val before = split.spansMm[joint - 1]
        val after = split.spansMm[joint]
        // The section may grow until its neighbour across the joint is down to 50 mm.
        val pair = after.second - before.first
        return DimensionEditTarget(
            split.nodePath, axis, index, joint, Math.round(value).toInt(),
            50, (pair - 50).toInt(),
        )
    }
    return null
}

/** The field of a door leaf whose chain [key] holds the interval [lo]..[hi]. */
private fun fieldTarget(sketch: SketchGeometry, key: List<*>, lo: Double, hi: Double): DimensionEditTarget? {
    val chain = sketch.dimensions.fieldRows.flatten().firstOrNull { it.scaledYs() == key } ?: return null
    val index = chain.ys.indices.firstOrNull { abs(chain.ys[it] - lo) < 0.5 } ?: return null
    if (index + 1 >= chain.ys.size || abs(chain.ys[index + 1] - hi) > 0.5) return null
    val donor = if (index + 2 < chain.ys.size) index + 1 else index - 1
    if (donor < 0) return null
    // Every leaf with the same chain gets the edit, so doors of a pair keep their fields in line.
    val paths = ArrayList(
        sketch.leaves.filter { leaf -> leaf.fill != null && app.marks.typeMarkOf(leaf)?.scaledYs() == key }
            .map { it.cell.path },
    )
    val donorLo = chain.ys[donor]
    val donorHi = chain.ys[donor + 1]
    val pair = (hi - lo) + (donorHi - donorLo)
    return DimensionEditTarget(
        paths.firstOrNull() ?: "", Axis.ROWS, index, donor, Math.round(hi - lo).toInt(),
        50, (pair - 50).toInt(), false,
        FieldEditTarget(paths, index, key, lo, hi, donorLo, donorHi),
    )
}

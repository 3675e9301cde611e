/*
 * Holds the editor screen's state as an immutable value and works out what the screen shows from
 * it: the laid-out sketch, the notices under it, whether the notice shelf folds, and the limits
 * for an open dimension edit. withRoot and withShape return copies that rebuild the sketch model
 * through createCellModel and clear the in-progress drag, rejection and dimension edit.
 * withPreviousState carries the measured canvas and shelf values over from the state before it.
 * During an impost drag, resolveSketch previews the new weights without touching root. getHitRect
 * and toSketchPoint measure touches against the product box that computeCellLayout places after
 * reserving space for the shelf.
 */
package app.sketch

import dimensions.DimensionBounds
import app.geometry.Axis
import app.geometry.LayoutGeometryResult
import app.geometry.NormPoint
import app.geometry.SketchViewport
import app.geometry.ViewBox
import kotlin.math.max
import kotlinx.serialization.json.JsonElement
import app.layout.CellKind
import app.layout.LayoutDirection
import app.layout.LayoutNode
import app.layout.Path2
import app.layout.PathParser
import app.layout.Updated
import app.layout.encodeNode
import app.layout.findNode
import app.layout.roleAt
import app.layout.setSectionWeights
import app.layout.splitSection
import sketch.DimRef
import sketch.DimensionEditTarget
import sketch.SketchColors
import sketch.SketchGeometry
import sketch.SketchLayout
import sketch.WorkFieldPlan

/**
 * Every transition returns a copy made with copy(), so a state that has already been shown is
 * never changed in place.
 */
data class SketchEditorUiState(
    val productType: String,
    val widthMm: Int,
    val heightMm: Int,
    val root: LayoutNode,
    val layoutJson: JsonElement,
    val geometry: LayoutGeometryResult?,
    val selected: Path2?,
    val viewport: SketchViewport?,
    val rejection: String?,
    val grab: ImpostGrab?,
    val shape: String?,
    val shapeTopMm: Int?,
    val colors: SketchColors,
    val sketch: SketchGeometry?,
    val dimensionEdit: DimensionEditTarget?,
    val edited: Boolean,
    val overallEdit: OverallEdit?,
    val canvas: Canvas2?,
    val history: List<LayoutNode>,
    val future: List<LayoutNode>,
    val lastChange: String?,
    val capabilities: OpeningCapabilities,
    val cellWindow: FocusField?,
    val cellWindowDp: Double,
    val dimensionWarnings: List<String>,
    val defaultNotes: List<String>,
    val shelfDp: Double,
    val shelfFoldedDp: Double,
    val shelfUnfolded: Boolean,
) {
    companion object

    /**
     * Tries the split on the current tree and throws the result away; the answer is true only when
     * splitSection would return Updated for this selection, direction and part count.
     */
    fun canSplit(direction: LayoutDirection, parts: Int): Boolean {
        val sel = selected ?: return false
        return splitSection(root, sel, direction, parts, productType) is Updated
    }

    val selectedDimensionValue: Double?
        get() {
            // Matches the joined selected path against non-void cells only, so a selected void
            // cell, no selection or missing geometry all give null.
            val rect = geometry?.cells?.firstOrNull { it.path == selected?.join() && !it.isVoid }?.rectMm
                ?: return null
            return rect.mmHeight
        }

    fun isDoor(): Boolean {
        val sel = selected
        val role = if (sel != null) roleAt(root, sel) else null
        return role == CellKind.DOOR
    }

    /**
     * Precedence is cell window (nothing), then dimension edit (only the rejection, as a warning),
     * then up to four notes and warnings, and only then the selection hint.
     */
    fun buildNotices(): List<Notice> {
        // Shown when nothing resolvable is selected on the sketch.
        var missing: String? = if (selected?.let { findNode(root, it) } == null) {
            if (viewport != null && geometry != null) {
                "Коснитесь ячейки на эскизе — откроются её параметры: открывание, заполнение, деление."
            } else {
                "Не удалось показать раскладку. Ячейки на эскизе пока нельзя выбрать."
            }
        } else {
            null
        }

        if (cellWindow != null) return emptyList()
        if (dimensionEdit != null) {
            return rejection?.let { listOf(Notice(it, ItemAction.WARNING)) } ?: emptyList()
        }

        // Blank strings are dropped before counting, and notes come before warnings, so with 3
        // notes and 2 warnings take(4) keeps all 3 notes and the first warning.
        val notes = defaultNotes.filter { !it.isBlank() }.map { Notice(it, ItemAction.NOTICE) }
        val warnings = dimensionWarnings.filter { !it.isBlank() }.map { Notice(it, ItemAction.WARNING) }
        val combined = notes + warnings
        if (combined.isNotEmpty()) return combined.take(4)

        // The hint is worked out before the early returns but used only when no note or warning is
        // left.
        missing = missing?.ifBlank { null }
        return missing?.let { listOf(Notice(it, ItemAction.HINT)) } ?: emptyList()
    }

    fun getSummary(): ShelfFoldState {
        val notices = buildNotices()
        // The warning list and the NOTICE count are the two summaries the shelf keeps, and they
        // are passed positionally into ShelfFoldState below.
        val warnings = notices.filter { it.severity == ItemAction.WARNING }
        var visibleNotices = 0
        for (notice in notices) {
            if (notice.severity == ItemAction.NOTICE) {
                visibleNotices += 1
            }
        }

        // The shelf may fold only when the free space above it is small enough.
        val eligible = canvas?.let {
            // Folding is considered only when no dimension edit or cell window covers the shelf
            // and there is at least one notice to fold.
            if (dimensionEdit == null && cellWindow == null && buildNotices().isNotEmpty()) {
                // Example: a canvas 700 dp high with a 560 dp shelf leaves a 140 dp gap and may
                // fold; with a 400 dp shelf the gap is 300 dp and it may not.
                val gap = max(0.0, it.heightDp - shelfDp)
                gap <= 180.0
            } else {
                null
            }
        } ?: false
        val foldHints = notices.isNotEmpty() && notices.all { it.severity == ItemAction.HINT }
        // A shelf holding only hints folds whenever it may. Plain notices fold it only while the
        // user has not unfolded it, and a shelf with warnings but no notices stays open.
        val folded = eligible && (foldHints || (visibleNotices > 0 && !shelfUnfolded))
        return ShelfFoldState(ArrayList(warnings), visibleNotices, folded, eligible && visibleNotices > 0)
    }

    val extraNoticeCount: Int
        get() {
            // Uses the same blank filter as buildNotices, so the count is exactly what take(4)
            // dropped: 3 notes plus 2 warnings give 1.
            val warnings = dimensionWarnings.count { it.isNotBlank() }
            val notes = defaultNotes.count { it.isNotBlank() }
            return max(0, (warnings + notes) - 4)
        }

    /**
     * Keeps everything from this state except the canvas size, capabilities, notice lists and
     * shelf measurements, which come from the previous state.
     */
    fun withPreviousState(previous: SketchEditorUiState): SketchEditorUiState =
        copy(
            canvas = previous.canvas,
            capabilities = previous.capabilities,
            dimensionWarnings = previous.dimensionWarnings,
            defaultNotes = previous.defaultNotes,
            shelfDp = previous.shelfDp,
            shelfFoldedDp = previous.shelfFoldedDp,
            shelfUnfolded = previous.shelfUnfolded,
        )

    fun toSketchPoint(x: Double, y: Double, canvasX: Double, canvasY: Double): NormPoint? {
        val rect = getHitRect(canvasX, canvasY)
        if (rect == null || rect.viewWidth <= 0.0 || rect.viewHeight <= 0.0) {
            return null
        }
        // Maps a canvas point to product-relative fractions. With viewLeft 20 and viewWidth 200, x
        // = 120 gives 0.5, and points outside the box fall below 0 or above 1.
        return NormPoint((x - rect.viewLeft) / rect.viewWidth, (y - rect.viewTop) / rect.viewHeight)
    }

    fun getHitRect(x: Double, y: Double): ViewBox? {
        // Lays out resolveSketch rather than sketch, so during a drag the hit box follows the
        // previewed sketch. The viewport fit is used only when there is no canvas or sketch to lay
        // out.
        val layout = computeCellLayout(resolveSketch())
        if (layout != null) {
            return ViewBox(layout.product.leftDp, layout.product.topDp, layout.product.widthDp, layout.product.heightDp)
        }
        return viewport?.fit(x, y)
    }

    fun withShape(
        widthMm: Int,
        heightMm: Int,
        shape: String?,
        shapeTopMm: Int?,
        colors: SketchColors,
    ): SketchEditorUiState {
        // Keeps root and the selection but recomputes geometry and viewport from the new size,
        // shape and colours. edited is left as it was.
        val sketch = createCellModel(root, productType, widthMm, heightMm, shape, shapeTopMm, colors)
        return copy(
            widthMm = widthMm,
            heightMm = heightMm,
            geometry = sketch?.layout,
            viewport = sketch?.let { computeBounds(it) },
            rejection = null,
            grab = null,
            shape = shape,
            shapeTopMm = shapeTopMm,
            colors = colors,
            sketch = sketch,
            dimensionEdit = null,
        )
    }

    fun resolveSketch(): SketchGeometry? {
        val grab = grab
        if (grab != null) {
            // The sketch falls back to the stored one if the band path does not parse, the
            // reweighting is not Updated, or the model cannot be built.
            val nodePath = PathParser.parsePath(grab.band.nodePath)
            if (nodePath != null) {
                // The clamped weights go into a throwaway tree; root itself changes only when the
                // drag is committed through withRoot.
                val draggedRoot = setSectionWeights(
                    root,
                    nodePath,
                    clampWeightsToRange(grab.band, grab.pointer, computeScaleFactor(grab.band, widthMm, heightMm)),
                    productType,
                ) as? Updated
                if (draggedRoot != null) {
                    val draggedSketch = createCellModel(
                        root = draggedRoot.root,
                        type = productType,
                        wMm = widthMm,
                        hMm = heightMm,
                        shape = shape,
                        shapeTopMm = shapeTopMm,
                        colors = colors,
                    )
                    if (draggedSketch != null) return draggedSketch
                }
            }
        }
        return sketch
    }

    fun withRoot(next: LayoutNode): SketchEditorUiState {
        val nextSketch = createCellModel(next, productType, widthMm, heightMm, shape, shapeTopMm, colors)
        // A selection whose path no longer resolves in the new tree is dropped, and the cell
        // window closes with it.
        val nextSelected = selected?.takeIf { findNode(next, it) != null }
        return copy(
            root = next,
            layoutJson = encodeNode(next),
            geometry = nextSketch?.layout,
            selected = nextSelected,
            viewport = nextSketch?.let { computeBounds(it) },
            rejection = null,
            grab = null,
            sketch = nextSketch,
            dimensionEdit = null,
            edited = true,
            cellWindow = cellWindow?.takeIf { nextSelected != null },
        )
    }

    fun getDimensionBounds(): DimensionBounds =
        when (val target = dimensionEdit) {
            null -> DimensionBounds.NONE
            else -> {
                // COLS measures widths; any other axis measures heights.
                val measureWidth = target.axis == Axis.COLS
                if (target.overall) {
                    val total = if (measureWidth) widthMm.toDouble() else heightMm.toDouble()
                    // An overall edit ranges over the whole product side, from 0 to widthMm or
                    // heightMm.
                    DimensionBounds(DimRef(measureWidth, true, 0.0, total, null))
                } else {
                    val warned = rejection != null
                    val fine = target.field
                    if (fine != null) {
                        // a is bounded by the edited span's own range and b by its donor's range,
                        // and both carry the field's chain.
                        DimensionBounds(
                            a = DimRef(false, false, fine.loMm, fine.hiMm, fine.chain),
                            b = DimRef(false, false, fine.donorLoMm, fine.donorHiMm, fine.chain),
                            warn = warned,
                        )
                    } else {
                        val currentSketch = sketch
                        if (currentSketch != null) {
                            val split = currentSketch.layout.splits.find { it.nodePath == target.nodePath }
                            if (split != null) {
                                val spans = split.spansMm
                                val leftJoint = target.childIndex
                                // A joint not directly after the child refers to the span before it.
                                val rightJointAfterOrder = if (target.jointIndex != target.childIndex + 1) target.jointIndex - 1 else target.jointIndex
                                // getOrNull leaves a bound null instead of throwing when an index
                                // falls outside the split's spans.
                                val leftSpan = spans.getOrNull(leftJoint)
                                val rightSpan = spans.getOrNull(rightJointAfterOrder)
                                return DimensionBounds(
                                    a = leftSpan?.let { DimRef(measureWidth, false, it.first, it.second, null) },
                                    b = rightSpan?.let { DimRef(measureWidth, false, it.first, it.second, null) },
                                    warn = warned,
                                )
                            }
                        }
                        DimensionBounds.NONE
                    }
                }
            }
        }

    fun computeCellLayout(sketch: SketchGeometry?): WorkFieldPlan? {
        val currentCanvas = canvas
        if (currentCanvas == null || sketch == null) return null
        // Space reserved at the bottom for the cell window or the notice shelf.
        val reserved = when {
            cellWindow != null -> cellWindowDp
            else -> {
                val hasNotices = buildNotices().isNotEmpty()
                if (!hasNotices) {
                    0.0
                } else {
                    val summary = getSummary()
                    when {
                        !summary.folded -> shelfDp
                        summary.kept.isNotEmpty() || summary.foldedCount != 0 || extraNoticeCount != 0 -> shelfFoldedDp
                        else -> 0.0
                    }
                }
            }
        }
        return SketchLayout.computeLayout(
            sketch,
            currentCanvas.widthDp,
            currentCanvas.heightDp,
            currentCanvas.fontSp,
            currentCanvas.zoom,
            reserved,
        )
    }
}

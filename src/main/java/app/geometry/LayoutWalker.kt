/*
 * Walks a JSON layout tree of nested splits and leaves, turning each node's weighted share of its
 * parent into normalized and millimetre rectangles, or, in a second mode, renders PDF pages into
 * Compose bitmaps. The same fields hold different objects per mode: a cell cap and lists of cells,
 * impost bands and split spans for the walk, or the renderer, its descriptor, a mutex and the page
 * count for rendering. walkLayout recurses depth first and appends a split's bands and spans
 * before visiting its children, so parents precede their descendants in those lists.
 */
package app.geometry

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.doubleOrNull

class LayoutWalker {
    // 0: layout walk, 3: PDF renderer
    val kind: Int
    /**
     * Cell list in walk mode and PdfRenderer in render mode; data and extra likewise hold the band
     * list or the descriptor, and the split list or the mutex.
     */
    val source: Any
    var data: Any?
    var extra: Any
    /**
     * Maximum number of leaf cells in walk mode; in render mode, the page count, or 0 if reading
     * it threw.
     */
    var size: Int

    /** Cells, impost bands and split spans gathered by a layout walk. */
    @Suppress("UNCHECKED_CAST")
    val cells: ArrayList<LayoutCellRect> get() = source as ArrayList<LayoutCellRect>
    /**
     * These typed views cast without checking the mode, so they only work on a walker built by the
     * size constructor.
     */
    @Suppress("UNCHECKED_CAST")
    val imposts: ArrayList<ImpostBand> get() = data as ArrayList<ImpostBand>
    @Suppress("UNCHECKED_CAST")
    val splits: ArrayList<SplitSpans> get() = extra as ArrayList<SplitSpans>

    constructor(size: Int) {
        kind = 0
        source = ArrayList<Any>()
        data = ArrayList<Any>()
        extra = ArrayList<Any>()
        this.size = size
    }

    constructor(renderer: PdfRenderer, descriptor: ParcelFileDescriptor) {
        kind = 3
        source = renderer
        data = descriptor
        extra = Mutex()
        size = runCatching { renderer.pageCount }.getOrDefault(0)
    }

    /**
     * The mutex lets only one render use the renderer at a time, since a PdfRenderer allows a
     * single open page, and the drawing runs on the IO dispatcher.
     */
    suspend fun renderPageAsync(pageIndex: Int, width: Int): ImageBitmap {
        val lock = this.extra as Mutex
        return lock.withLock {
            withContext(Dispatchers.IO) {
                renderPage(this@LayoutWalker, pageIndex, width)
            }
        }
    }

    fun walkLayout(node: JsonElement, cell: WalkCell, at: WalkAt) {
        val indices = at.indices
        val mm = cell.mm
        val norm = cell.norm
        val path = at.path
        val depth = at.depth
        // Depth grows by one per split level, so a node deeper than 5 aborts the whole walk;
        // entries already added stay in the lists.
        if (depth > 5) {
            throw LayoutException("Layout nesting too deep", 0)
        }
        val obj = node as? JsonObject
        if (obj == null) {
            val builder_ = StringBuilder("Invalid layout node at ")
            builder_.append(path)
            throw LayoutException(builder_.toString())
        }
        if (JsonStrings.extractString("kind", obj) == "leaf") {
            @Suppress("UNCHECKED_CAST")
            val cells = this.source as ArrayList<LayoutCellRect>
            // The cap is checked before adding, so at most size leaves are recorded, and a size of
            // 0 rejects the first leaf.
            if (cells.size >= this.size) {
                throw LayoutException("Too many cells in layout", 0)
            }
            // A missing or non-boolean void flag counts as false.
            val isVoid = (obj["void"] as? JsonPrimitive)?.booleanOrNull ?: false
            val opening = JsonStrings.extractString("opening", obj)
            val role = JsonStrings.extractString("role", obj)
            val lcr = LayoutCellRect(
                at.path,
                indices,
                norm,
                isVoid,
                opening,
                role,
                mm,
                obj
            )
            cells.add(lcr)
            return
        }
        val children = obj["children"] as? JsonArray
        // Only a split with a non-empty children array is walked; any other kind, or a missing or
        // empty array, falls through to the invalid split error below.
        if (JsonStrings.extractString("kind", obj) == "split" && children != null) {
            if (children.isNotEmpty()) {
                // Any dir other than cols, including a missing one, splits into rows.
                val axis = if (JsonStrings.extractString("dir", obj) == "cols") Axis.COLS else Axis.ROWS
                val count = children.size
                val weightsArray = obj["weights"] as? JsonArray
                val weights: ArrayList<Double>
                // Weights are read only when there is exactly one per child; otherwise every child
                // gets 1.0 and the split is even.
                if (weightsArray != null && weightsArray.size == count) {
                    weights = ArrayList(weightsArray.size)
                    for (item in weightsArray) {
                        val value = (item as? JsonPrimitive)?.doubleOrNull ?: 0.0
                        // Non-finite or non-positive weights count as 1.0; large ones are capped
                        weights.add(
                            if (java.lang.Math.abs(value) <= Double.MAX_VALUE && value > 0.0) {
                                java.lang.Math.min(value, 1.0E9)
                            } else {
                                1.0
                            }
                        )
                    }
                } else {
                    weights = ArrayList(count)
                    for (n in 0 until count) weights.add(1.0)
                }
                // The total is positive because every weight is. Each child's start and length are
                // its running offset and its weight divided by the total: for weights 1 and 3 on a
                // parent starting at 0.2 with length 0.4, the children get 0.2 with length 0.1 and
                // 0.3 with length 0.3, and the millimetre spans follow the same fractions.
                val total = weights.sum()
                val cols = axis == Axis.COLS
                val normStart = if (cols) norm.normX else norm.normY
                val normLength = if (cols) norm.normWidth else norm.normHeight
                val mmStart = if (cols) mm.mmX else mm.mmY
                val mmLength = if (cols) mm.mmWidth else mm.mmHeight
                val spans = ArrayList<WalkSpan>(weights.size)
                var offset = 0.0
                for (weight in weights) {
                    val from = offset / total
                    val part = weight / total
                    val span = WalkSpan(
                        normLength * from + normStart,
                        normLength * part,
                        from * mmLength + mmStart,
                        part * mmLength,
                    )
                    offset += weight
                    spans.add(span)
                }
                // Ranges are recorded only for two or more children, as millimetre start and end
                // pairs along the split axis.
                if (spans.size >= 2) {
                    @Suppress("UNCHECKED_CAST")
                    val splits = this.extra as ArrayList<SplitSpans>
                    val ranges = ArrayList<Pair<Double, Double>>(spans.size)
                    for (span in spans) {
                        ranges.add(Pair(span.loMm, span.loMm + span.sizeMm))
                    }
                    splits.add(SplitSpans(path, axis, ranges))
                }
                // Adds one band per joint between consecutive children, placed at the start of the
                // later child; a split with 3 children yields joints 1 and 2.
                for (joint in 1 until spans.size) {
                    @Suppress("UNCHECKED_CAST")
                    val bands = this.data as ArrayList<ImpostBand>
                    val x = norm.normX
                    val y = norm.normY
                    val position = spans[joint].lo
                    val spanFrom = if (axis == Axis.COLS) y else x
                    val spanTo = if (axis == Axis.COLS) y + norm.normHeight else x + norm.normWidth
                    val positionMm = spans[joint].loMm
                    val impostBand = ImpostBand(
                        at.path,
                        indices,
                        joint,
                        axis,
                        position,
                        spanFrom,
                        spanTo,
                        norm,
                        weights,
                        positionMm,
                        mm
                    )
                    bands.add(impostBand)
                }
                // Each child keeps the parent's extent across the axis and takes its own span
                // along it; a node at path P passes P.0, P.1 and so on to its children.
                for (index in 0 until children.size) {
                    val child = children[index]
                    val span = spans[index]
                    val childCell = if (axis == Axis.COLS) {
                        WalkCell(
                            NormRect(span.lo, norm.normY, span.size, norm.normHeight),
                            MmRect(span.loMm, mm.mmY, span.sizeMm, mm.mmHeight)
                        )
                    } else {
                        WalkCell(
                            NormRect(norm.normX, span.lo, norm.normWidth, span.size),
                            MmRect(mm.mmX, span.loMm, mm.mmWidth, span.sizeMm)
                        )
                    }
                    walkLayout(
                        child,
                        childCell,
                        WalkAt(
                            "$path.$index",
                            depth + 1,
                            indices + index
                        )
                    )
                }
                return
            }
        }
        val builder_ = StringBuilder("Invalid split node at ")
        builder_.append(path)
        throw LayoutException(builder_.toString())
    }

    companion object {
        @JvmStatic
        fun renderPage(walker: LayoutWalker, pageIndex: Int, width: Int): ImageBitmap {
            // The page is closed through use once the bitmap is built, even if rendering throws.
            val page = (walker.source as PdfRenderer).openPage(pageIndex)
            val scale = width.toFloat()
            return page.use {
                // Keeps the page's aspect ratio at the requested width with a floor of 1 pixel; a
                // 612 by 792 page at width 600 gives 776.
                val scaledHeight = (scale * page.height / page.width).roundToInt()
                val height = if (scaledHeight < 1) 1 else scaledHeight
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bitmap.eraseColor(
                    -1
                )
                // With no clip and no transform, the page is scaled to fill the whole bitmap.
                page.render(
                    bitmap,
                    null,
                    null,
                    1
                )
                bitmap.asImageBitmap()
            }
        }
    }
}

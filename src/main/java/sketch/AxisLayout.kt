package sketch

import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.round

/** Places the dimension lines of one axis on the canvas. */
class AxisLayout(
    val horizontal: Boolean,
    val scale: Double,
    val offset: Double,
    val selector: (Double) -> Double,
    val labels: List<Tier>,
    val extents: List<Double>,
) {
    /**
     * Canvas value of dimension line i: the extent at i (lines past the last extent each step
     * a further 20), scaled and shifted by [offset].
     */
    fun valueAt(i: Int): Double {
        // Zero while i is within extents. With three extents, i = 4 gives gap 2, so the last
        // extent plus 40 is used. Extents must not be empty.
        val gap = maxOf(i - extents.lastIndex, 0)
        return (extents[minOf(i, extents.lastIndex)] + gap * 20.0) * scale + offset
    }

    /** Dimension segment from [start] to [end] along this axis, placed at [cross] on the other axis. */
    fun segmentFor(start: Double, end: Double, cross: Double): DimLine {
        return if (horizontal) DimLine(start, cross, end, cross) else DimLine(cross, start, cross, end)
    }

    /** Midpoint of segment i of [lines] along this axis. */
    fun midpointAt(lines: Tier, i: Int): Double {
        return (selector(lines.segments[i].first) + selector(lines.segments[i].second)) / 2
    }

    companion object {
        /**
         * Space needed for the label of segment i: approximate text width (0.6 em per glyph) plus a
         * clearance on each side, rounded up to an even value.
         */
        fun labelSpan(lines: Tier, i: Int, layerHeight: Double): Double {
            val extent = lines.extentAt(i)
            // Whole numbers are printed without a fractional part
            val text = if (extent == floor(extent) && abs(extent) < 1E15) extent.toLong().toString() else extent.toString()
            val approxWidth = text.length * 0.6 * layerHeight
            val clearance = round(layerHeight * 0.4166666666666667)
            // Example: text "1250" at layerHeight 12 gives width 28.8 and clearance 5, so (28.8 +
            // 10) / 2 = 19.4, ceil 20, span 40.
            return ceil((approxWidth + 2 * clearance) / 2) * 2
        }
    }
}

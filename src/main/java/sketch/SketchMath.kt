@file:JvmName("SketchMath")

package sketch

import kotlin.math.abs
import kotlin.math.floor

// Number helpers shared by the sketch geometry: rounding and label text measures.

/** Rounds to a whole number with halves going up: 2.5 gives 3, -2.5 gives -2. */
fun roundHalfUp(value: Double): Double = floor(value + 0.5)

@JvmName("roundedHalfUp")
fun Double.roundHalfUp(): Double = roundHalfUp(this)

/** Whole-number rounding of a sketch measure; the same rule as [roundHalfUp]. */
fun Double.iRnd(): Double = roundHalfUp(this)

/** Whole values print without ".0": 1250.0 gives "1250", 2.5 stays "2.5". */
fun Double.formatDouble(): String =
    if (this == floor(this) && abs(this) < 1E15) toLong().toString() else toString()

/** Estimated width of this text at [fontMm]: 0.64 of the font size per character. */
fun String.estimateTextWidth(fontMm: Double): Double = length * fontMm * 0.64

/** Label of a glass cell: its width × height in whole millimetres. */
fun formatSizeMm(cell: CellForLabel): String =
    "${cell.widthMm.roundHalfUp().formatDouble()}×${cell.heightMm.roundHalfUp().formatDouble()}"

/**
 * Font size for a vertical text running along [length] beside a band [gap] wide: at most 0.8 of
 * the gap, and small enough for the text to fit 90% of the length.
 */
fun fitTextSize(gap: Double, length: Double, text: String): Double {
    val byLength = length * 0.9 / (text.length * 0.64)
    return maxOf(1.0, minOf(gap * 0.8, byLength).roundHalfUp())
}

/** Running totals of [steps] starting from [first]: 10 and [5, 5, 20] give [15, 20, 40]. */
fun accumulateRunningTotals(first: Double, steps: List<Double>): List<Double> {
    var sum = first
    return steps.map { sum += it; sum }
}

/** A short slash across a dimension line at ([x], [y]), [tick] long on each side. */
fun buildBoundsPair(x: Double, y: Double, tick: Double): Pair<Pt, Pt> =
    Pt(x - tick, y + tick) to Pt(x + tick, y - tick)

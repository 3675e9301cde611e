/*
 * Derives drawing widths from the sketch size and type: scale is width over 640, and each width is
 * scaled, floored at a fixed minimum, then capped by a fraction of the smaller side. FACADE types
 * get their own horizontal and vertical widths, while other types reuse sashWidth.
 */
package sketch

import kotlin.math.max

class SketchMetrics(width: Double, height: Double, type: String?) {
    val scale = width / 640.0

    val sashWidth: Double
    val sideWidth: Double

    val frameWidth: Double

    val halfFrameWidth: Double

    val horizontalWidth: Double
    val verticalWidth: Double
    val halfHorizontal: Double
    val halfVertical: Double
    val unit: Double

    val knobSize: Double

    val minGap: Double

    val minLength: Double

    val inset: Double

    init {
        val opening = width.coerceAtMost(height)
        // The cap is applied last, so it wins over the floor: with scale 1 and a 500 opening the
        // result is 64, but a 200 opening caps it at 40.
        sashWidth = max(64.0, (10 * scale).iRnd()).coerceAtMost((opening * 0.2).iRnd())
        val frameSide = (8 * scale).iRnd()
        sideWidth = max(52.0, frameSide).coerceAtMost((opening * 0.12).iRnd())
        frameWidth = max(54.0, frameSide).coerceAtMost((opening * 0.15).iRnd())
        halfFrameWidth = (frameWidth / 2.0).iRnd()

        val isDoor = type == "FACADE"

        horizontalWidth = if (isDoor) {
            max(100.0, (10 * scale).iRnd()).coerceAtMost((opening * 0.2).iRnd())
        } else sashWidth
        verticalWidth = if (isDoor) max(80.0, (10 * scale).iRnd()).coerceAtMost((opening * 0.2).iRnd()) else sashWidth
        // Non-FACADE halves come from frameWidth, not from horizontalWidth or verticalWidth.
        halfHorizontal = ((if (isDoor) horizontalWidth else frameWidth) / 2.0).iRnd()
        halfVertical = ((if (isDoor) verticalWidth else frameWidth) / 2.0).iRnd()
        unit = scale
        knobSize = (sashWidth * 0.6).iRnd()
        minGap = max((2 * unit).iRnd(), 14.0)
        minLength = max((4f * unit).iRnd(), 48.95)
        inset = unit * 0.8
    }

    companion object
}

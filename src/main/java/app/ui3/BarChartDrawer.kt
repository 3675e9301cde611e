/*
 * Draws a horizontal track with evenly spaced tick marks, one per bar, and marks the active tick
 * in the accent colour; when highlightLastBar is set, the track and the ticks up to the active one
 * are accented too.
 */
package app.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.drawscope.DrawScope

class BarChartDrawer(
    private val colors: AppColors,
    private val highlightLastBar: Boolean,
    private val barCount: Int,
    private val activeIndex: Int
) : (DrawScope) -> Unit {
    override fun invoke(scope: DrawScope) {
        val midY = scope.size.height / 2f
        scope.drawLine(
            color = colors.outline,
            start = Offset(0f, midY),
            end = Offset(scope.size.width, midY),
            strokeWidth = 2f
        )
        if (highlightLastBar && barCount > 0) {
            // The accent track runs from the left edge to the centre of the active slot; with a
            // width of 300 and 3 bars, activeIndex 1 ends it at x = 150.
            val barStep = scope.size.width / barCount
            scope.drawLine(
                color = colors.accent,
                start = Offset(0f, midY),
                end = Offset(barStep / 2 + activeIndex * barStep, midY),
                strokeWidth = 2f
            )
        }
        if (barCount > 0) {
            val barStep2 = scope.size.width / barCount
            val baseColor = colors.outline
            val activeColor = colors.accent
            repeat(barCount) { barIndex ->
                val x = barStep2 / 2f + barIndex * barStep2
                val isActive = barIndex == activeIndex
                val showActiveColor = highlightLastBar && barIndex < activeIndex
                // Half-lengths in pixels: the active tick spans 18 px and the others 10 px,
                // centred on the track.
                val stroke = if (isActive) 9f else 5f
                val color = when {
                    isActive || showActiveColor -> activeColor
                    else -> baseColor
                }
                scope.drawLine(
                    color = color,
                    start = Offset(x, midY - stroke),
                    end = Offset(x, midY + stroke),
                    strokeWidth = 2f
                )
            }
        }
    }
}

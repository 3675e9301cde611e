/*
 * Draws one of two markers, chosen by which public constructor built the drawer: color-first gives
 * mode 0, a scaled outline figure with an optional diagonal stroke, and highlighted-first gives
 * mode 1, a content pass that then adds drawHighlight's wash and frame.
 */
package app.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

// Mode 0 draws on a Canvas; any other mode draws the content and an optional overlay on top.
class HighlightDrawer private constructor(
    val mode: Int,
    val highlighted: Boolean,
    val color: Color,
) : Function1<Any, Unit> {
    constructor(color: Color, highlighted: Boolean) : this(0, highlighted, color)

    constructor(highlighted: Boolean, color: Color) : this(1, highlighted, color)

    /**
     * The argument is cast to the scope the mode needs, so a mode-1 drawer given a scope that is
     * not a ContentDrawScope throws ClassCastException.
     */
    override fun invoke(p1: Any) {
        when (mode) {
            0 -> with(p1 as DrawScope) {
                val wFloat = size.width
                val hFloat = size.height
                // For a 40×20 px area the path runs from (4,10) up through control (20,2) to
                // (36,10) and back through (20,18), closing around the radius-4 circle at (20,10).
                val path = Path().apply {
                    moveTo(wFloat * 0.1f, hFloat * 0.5f)
                    val mid = wFloat * 0.5f
                    quadraticBezierTo(mid, hFloat * 0.1f, wFloat * 0.9f, hFloat * 0.5f)
                    quadraticBezierTo(mid, hFloat * 0.9f, wFloat * 0.1f, hFloat * 0.5f)
                }

                drawPath(
                    path, color,
                    style = Stroke(1.4.dp.toPx()),
                )
                drawCircle(
                    color, wFloat * 0.1f,
                    Offset(wFloat * 0.5f, hFloat * 0.5f),
                    style = Stroke(1.4.dp.toPx()),
                )
                if (highlighted) {
                    // Runs from lower left to upper right, e.g. (5.6,17.2) to (34.4,2.8) in a
                    // 40×20 px area.
                    drawLine(
                        color,
                        Offset(wFloat * 0.14f, hFloat * 0.86f),
                        Offset(wFloat * 0.86f, hFloat * 0.14f),
                        1.5.dp.toPx(),
                    )
                }
            }

            else -> with(p1 as ContentDrawScope) {
                drawContent()
                if (highlighted) {
                    drawHighlight(color)
                }
            }
        }
    }
}

/** The highlight over drawn content: a light wash and a frame in [color]. */
fun DrawScope.drawHighlight(color: Color) {
    drawRect(color.copy(alpha = 0.12f))
    drawRect(color, style = Stroke(1.5.dp.toPx()))
}

/*
 * Holds shared dialog sizes and colours, plus two drawing helpers. drawModelPanel reads the theme
 * colours from DoorIndicator.provider.current and passes them, with their canvas backdrop, to
 * drawModel inside a square canvas. drawDashedBorder strokes a rectangle inset from the canvas
 * edges.
 */
package app.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

object DialogDefaults {
    val spacing = 30f
    val scale = 1.2f
    val borderWidth = 1f
    val strokeWidth = 3f
    /**
     * outlineWidth is tied to strokeWidth, so changing strokeWidth changes both.
     */
    val outlineWidth = strokeWidth
    val letterSpacing = 2.5f

    val colorWhite = Color(0xFFFFFFFF)
    val colorGray = Color(0xFFA5A8AB)
    val colorLightGray = Color(0xFFBCD3DE)
    val colorDark = Color(0xFF20242B)

    /** Панель модели: Canvas размером [spacing], рисующий [model] в цветах темы. */
    @Composable
    fun drawModelPanel(model: Picture, modifier: Modifier) {
        val colors = DoorIndicator.provider.current
        val backdrop = colors.canvasBackdrop
        // The canvas gets one size value, so it is spacing dp square: 30 dp on each side.
        Canvas(modifier.size(spacing.dp)) {
            drawModel(model, colors, backdrop)
        }
    }

    /** Контур прямоугольника с отступом в 10% меньшей стороны от краёв. */
    fun DrawScope.drawDashedBorder(color: Color) {
        // On a 200 by 100 canvas the inset is 10, so the rectangle starts at (10, 10) and measures
        // 180 by 80.
        val border = size.minDimension * 0.1f
        // The stroke width comes from scale (1.2 dp converted to pixels), not from borderWidth or
        // strokeWidth.
        drawRect(
            color = color,
            topLeft = Offset(border, border),
            size = Size(size.width - 2 * border, size.height - 2 * border),
            style = Stroke(width = scale.dp.toPx()),
        )
    }
}

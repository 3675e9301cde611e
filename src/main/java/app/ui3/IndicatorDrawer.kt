package app.ui3

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope

class IndicatorDrawer(
    val indicator: Indicator,
    val color: Color,
    val strokeWidth: Float,
) : Function1<DrawScope, Unit> {
    override fun invoke(scope: DrawScope) {
        with(scope) {
            // The smaller side keeps the indicator inside non-square bounds.
            val sizeMin = size.minDimension
            drawIndicator(indicator, color, sizeMin, IndicatorPadding.toPx(), strokeWidth)
        }
    }
}

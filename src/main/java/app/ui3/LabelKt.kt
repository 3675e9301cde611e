/*
 * Shows a material's mark as a fixed-size tile: a 38 dp box with a surface-variant fill and a 1 dp
 * border centres a 24 dp Canvas, which draws the mark from materialMark in a colour picked from
 * the active and highlighted flags.
 */
@file:JvmName("LabelKt")

package app.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp

val labelHeight = 38.dp

/** The material's mark (plain art): a filled square for a material in the batch, an outline otherwise. */
private fun materialMark(color: Color, inBatch: Boolean): DrawScope.() -> Unit = {
    if (inBatch) drawRect(color) else drawRect(color, style = Stroke(width = 2.dp.toPx()))
}
val labelPadding = 24.dp

@Composable
fun MaterialLabel(
    material: String,
    inBatch: Boolean,
    modifier: Modifier = Modifier,
    highlighted: Boolean,
    isActive: Boolean,
) {
    val c = LocalAppColors.current
    // Accent only when the label is both active and highlighted; every other combination,
    // including highlighted but inactive, gets textSecondary.
    val backgroundColor = if (!isActive) {
        c.textSecondary
    } else if (highlighted) {
        c.accent
    } else {
        c.textSecondary
    }
    Box(
        modifier
            .size(labelHeight)
            .background(c.surfaceVariant, RectangleShape)
            .border(1.dp, c.border, RectangleShape),
        contentAlignment = Alignment.Center,
    ) {
        Canvas(
            Modifier.size(labelPadding),
            remember(backgroundColor, material, inBatch, isActive) {
                materialMark(backgroundColor, inBatch)
            },
        )
    }
}

package app.tiles

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import sketch.SketchInput

/** A position's outline in its tile: one frame in the product's proportions. */
@Composable
fun TileIcon(sketch: SketchInput, color: Color) {
    Canvas(Modifier.size(22.dp)) {
        // The longer side fills the icon; the other keeps the width-to-height ratio.
        val ratio = sketch.widthMm.toFloat() / sketch.heightMm.coerceAtLeast(1)
        val frame = if (ratio >= 1f) Size(size.width, size.height / ratio) else Size(size.width * ratio, size.height)
        val origin = Offset((size.width - frame.width) / 2, (size.height - frame.height) / 2)
        drawRect(color, origin, frame, style = Stroke(width = 1.5.dp.toPx()))
    }
}

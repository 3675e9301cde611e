package app.ui.frame

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.dp
import app.ui3.LocalAppColors

/** The loader's shape: a running line, or a window whose frame and impost draw themselves. */
enum class LineType { LINE, WINDOW }

/** Geometry of the loader in units of its side: stroke, tick and caret half-sizes. */
val loaderPreset = LoaderPreset(0.06f, 0.18f, 0.08f)

/** The line loader's frame at [progress] (0..1): the run grows, then shrinks, the caret follows its end. */
fun lineFrame(progress: Float): LineFrame {
    val start = (progress * 2f - 1f).coerceIn(0f, 1f)
    val end = (progress * 2f).coerceIn(0f, 1f)
    return LineFrame(start, end, end, if (progress < 0.5f) 1f else 1f - (progress - 0.5f) * 2f)
}

/** The window loader's frame at [progress] (0..1): the frame first, then the impost, then a fade. */
fun windowFrame(progress: Float): WindowFrame =
    WindowFrame(
        (progress / 0.5f).coerceIn(0f, 1f),
        ((progress - 0.5f) / 0.3f).coerceIn(0f, 1f),
        if (progress < 0.8f) 1f else 1f - (progress - 0.8f) / 0.2f,
    )

/**
 * The app's loading indicator of [size] dp, drawn in code in [color] (the accent by default);
 * [paused] holds it at its full frame.
 */
@Composable
@JvmName("LineIndicator")
fun LineIndicator(type: LineType, size: Float, modifier: Modifier? = null, color: Color? = null, paused: Boolean = false) {
    val tint = color ?: LocalAppColors.current.accent
    val transition = rememberInfiniteTransition(label = "loader")
    val animated = transition.animateFloat(
        0f,
        1f,
        infiniteRepeatable(tween(1400, easing = LinearEasing), RepeatMode.Restart),
        label = "loader-progress",
    )
    Canvas((modifier ?: Modifier).size(size.dp)) {
        val progress = if (paused) (if (type == LineType.WINDOW) 0.8f else 0.5f) else animated.value
        when (type) {
            LineType.LINE -> drawLineLoader(lineFrame(progress), tint)
            LineType.WINDOW -> drawWindowLoader(windowFrame(progress), tint)
        }
    }
}

private fun DrawScope.drawLineLoader(frame: LineFrame, color: Color) {
    val side = size.minDimension
    val stroke = side * loaderPreset.strokeUnits
    val y = size.height / 2f
    drawLine(color, Offset(side * frame.runStart, y), Offset(side * frame.runEnd, y), stroke)
    val caret = side * loaderPreset.caretHalf
    drawRect(color.copy(alpha = frame.caretAlpha), Offset(side * frame.caretX - caret, y - caret), Size(caret * 2f, caret * 2f))
}

private fun DrawScope.drawWindowLoader(frame: WindowFrame, color: Color) {
    val side = size.minDimension
    val stroke = side * loaderPreset.strokeUnits
    val tint = color.copy(alpha = frame.alpha)
    val inset = stroke / 2f
    val w = (side - stroke) * frame.frameFraction
    drawRect(tint, Offset(inset, inset), Size(w, side - stroke), style = Stroke(stroke))
    if (frame.impostFraction > 0f) {
        val x = side / 2f
        drawLine(tint, Offset(x, inset), Offset(x, inset + (side - stroke) * frame.impostFraction), stroke)
    }
}

/** [LoaderIndicators.drawLineIndicator] for source-form screens. */
@Composable
fun drawLineIndicator(modifier: Modifier?) =
    LoaderIndicators.drawLineIndicator(modifier ?: Modifier, currentComposer, 0)

/** [LoaderIndicators.drawLoadingWindow] (the window loader with its caption) for source-form screens. */
@Composable
fun LoadingIndicator(modifier: Modifier?) =
    LoaderIndicators.drawLoadingWindow(modifier ?: Modifier, currentComposer, 0)

package app.intro

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import app.ui3.AppColors

/** Where the intro's timeline ends: the last parts (lift and card) finish at 3750 ms. */
private const val IntroMillis = 3750f

/** How long the static splash stays when system animations are off. */
const val StaticSplashMillis = 1200L

/** The intro's frames by overall progress from 0 to 1. */
object IntroTimeline {
    fun frameAt(progress: Float): IntroFrame = IntroTimings.frameAt(progress * IntroMillis)
}

/** One frame of the animated intro; [onReady] is called once it is on screen, which starts the animation. */
@Composable
fun IntroScene(frame: IntroFrame, onReady: () -> Unit) {
    LaunchedEffect(Unit) { onReady() }
    IntroComposables.drawLogo(frame, Modifier.fillMaxSize(), currentComposer, 0)
}

/** The intro's last frame, standing still; a tap ends it early. */
@Composable
fun StaticSplash(onFinished: () -> Unit) {
    IntroComposables.drawLogo(IntroTimeline.frameAt(1f), Modifier.fillMaxSize().clickable(onClick = onFinished), currentComposer, 0)
}

/** The animated logo trace at [sizeDp] ([Previews.ScaleBar]). */
@Composable
internal fun IntroLogo(frame: IntroFrame, sizeDp: Float, modifier: Modifier) {
    Previews.ScaleBar(frame, sizeDp, modifier, currentComposer, 0)
}

/** The drafting grid and the two axes behind the logo, fading and growing with the frame. */
internal fun DrawScope.drawIntroBackdrop(sidePadding: Float, colors: AppColors, frame: IntroFrame) {
    if (frame.grid > 0f && sidePadding > 0f) {
        var x = sidePadding
        while (x < size.width) {
            drawLine(colors.line, Offset(x, 0f), Offset(x, size.height), 1f, alpha = frame.grid)
            x += sidePadding
        }
        var y = sidePadding
        while (y < size.height) {
            drawLine(colors.line, Offset(0f, y), Offset(size.width, y), 1f, alpha = frame.grid)
            y += sidePadding
        }
    }
    if (frame.axes > 0f) {
        val cx = size.width / 2f
        val cy = size.height / 2f
        val halfW = cx * frame.axes
        val halfH = cy * frame.axes
        drawLine(colors.graphite, Offset(cx - halfW, cy), Offset(cx + halfW, cy), 1f, alpha = 0.5f)
        drawLine(colors.graphite, Offset(cx, cy - halfH), Offset(cx, cy + halfH), 1f, alpha = 0.5f)
    }
}

/** At the end the logo and its labels lift up and settle a little smaller, as the card it becomes. */
internal fun GraphicsLayerScope.applyIntroLayer(frame: IntroFrame) {
    translationY = -frame.lift * size.height * 0.12f
    val scale = 1f - 0.08f * frame.card
    scaleX = scale
    scaleY = scale
}

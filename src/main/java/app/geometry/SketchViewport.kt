package app.geometry

import java.util.regex.Pattern
import kotlin.math.min

/**
 * Логическая система координат sketch'а (из viewBox) + габарит изделия в мм.
 */
data class SketchViewport(
    val viewBoxMinX: Double,
    val viewBoxMinY: Double,
    val viewBoxWidth: Double,
    val viewBoxHeight: Double,
    val productWidthMm: Double,
    val productHeightMm: Double,
) {
    // Вписывает viewBox в контейнер с единым масштабом по обеим осям и центрированием;
    // возвращает смещение и размеры изделия в координатах контейнера.
    fun fit(containerWidth: Double, containerHeight: Double): ViewBox {
        // The smaller ratio keeps the whole viewBox inside the container without distortion. For
        // example, a 200x100 container and a 100x100 viewBox give s = 1.
        val s = min(containerWidth / viewBoxWidth, containerHeight / viewBoxHeight)
        // Splits the spare width evenly. With viewBoxMinX 0, that example gives left = 50.
        val left = (0.0 - viewBoxMinX) * s + (containerWidth - viewBoxWidth * s) / 2.0
        val top = (0.0 - viewBoxMinY) * s + (containerHeight - viewBoxHeight * s) / 2.0
        return ViewBox(left, top, productWidthMm * s, productHeightMm * s)
    }

    companion object {
        private val viewBoxAttr = Pattern.compile("""viewBox\s*=\s*"([^"]*)"""")
        private val splitWhitespace = Pattern.compile("[\\s,]+")
    }
}

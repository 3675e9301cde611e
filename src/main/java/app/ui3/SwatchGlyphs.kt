/*
 * Draws line-art glyphs and solid colour dots for tabs and navigation. The composable helpers size
 * a Canvas and hand off to drawGlyph. drawGlyph maps each glyph's shapes, given as fractions of a
 * unit square, into pixels and draws them in one colour. selectedGlyph is a glyph built for that
 * path.
 */
package app.ui3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

object SwatchGlyphs {
    /**
     * Outer box in dp units; drawGlyphWithColor scales a glyph's boxDp against it.
     */
    private const val unitDp = 20f
    val iconSize: Dp = 24.dp
    val iconSizeSmall: Dp = 18.dp
    /**
     * Serves both as the stroke width and as the inset that keeps strokes inside the square.
     */
    val glyphInset: Dp = 1.5.dp

    /** Сплошной кружок цвета [color] размером [iconSizeSmall]. */
    @Composable
    fun drawFillIcon(color: Color, modifier: Modifier = Modifier) {
        Canvas(modifier.size(iconSizeSmall)) { drawCircle(color) }
    }

    /** [drawFillIcon] for Java callers: the colour as its packed value, no modifier meaning the default. */
    @Composable
    @JvmStatic
    fun drawGlyphF(color: Long, modifier: Modifier?) = drawFillIcon(Color(color.toULong()), modifier ?: Modifier)

    @Composable
    fun drawOrderIcon(color: Color, modifier: Modifier = Modifier) =
        drawGlyphWithColor(NavIcons.orderIcon, color, modifier)

    @Composable
    fun drawReferencesIcon(color: Color, modifier: Modifier = Modifier) =
        drawGlyphWithColor(NavIcons.referencesIcon, color, modifier)

    @Composable
    fun drawHomeIcon(color: Color, modifier: Modifier = Modifier) =
        drawGlyphWithColor(NavIcons.homeIcon, color, modifier)

    @Composable
    fun drawMoreIcon(color: Color, modifier: Modifier = Modifier) =
        drawGlyphWithColor(NavIcons.moreIcon, color, modifier)

    @Composable
    fun drawOrdersIcon(color: Color, modifier: Modifier = Modifier) =
        drawGlyphWithColor(NavIcons.ordersIcon, color, modifier)

    @Composable
    fun drawSupportIcon(color: Color, modifier: Modifier = Modifier) =
        drawGlyphWithColor(NavIcons.supportIcon, color, modifier)

    /** Рисует [glyph] цветом [color] на холсте размера [iconSize]. */
    @Composable
    fun drawGlyphWithColor(
        glyph: TabGlyph,
        color: Color,
        modifier: Modifier = Modifier,
    ) {
        // The glyph square is the smaller canvas side; a size already set on the caller's modifier
        // takes precedence over iconSize.
        Canvas(modifier.size(iconSize)) {
            val sw = glyphInset.toPx()
            drawGlyph(glyph, color, size.minDimension, sw, unitDp)
        }
    }


    /** Отрисовка [glyph] в квадрате со стороной [unitPx]; содержимое занимает долю [TabGlyph.boxDp]/[outerDp] и центрируется. */
    fun DrawScope.drawGlyph(
        glyph: TabGlyph, color: Color, unitPx: Float, sw: Float, outerDp: Float
    ) {
        // Worked example: boxDp 9, outerDp 20, unitPx 60 and sw 3 give sizePx 27, off
        // (60−27)/2+1.5 = 18 and u 24. Fraction 0 then lands at 18 px and fraction 1 at 42 px.
        // With half a stroke on each side, the glyph spans 16.5 to 43.5 px, exactly 27 px and
        // centred.
        val sizePx = glyph.boxDp / outerDp * unitPx
        val off = (unitPx - sizePx) / 2f + sw / 2f   // центрирование с учётом обводки
        val u = sizePx - sw                           // сторона области, в долях которой заданы фигуры
        // p maps a fractional point into the inset square, and sz scales a fractional width and
        // height the same way.
        fun p(ux: Float, uy: Float) = Offset(off + u * ux, off + u * uy)
        fun sz(w: Float, h: Float) = Size(u * w, u * h)
        glyph.rects.forEach { r ->
            drawRect(color, p(r.startX, r.startY), sz(r.endX - r.startX, r.endY - r.startY), style = Stroke(sw))
        }
        // Square caps extend each line by half the stroke, so segments that share an endpoint
        // overlap at the joint.
        glyph.lines.forEach { l ->
            drawLine(color, p(l.startX, l.startY), p(l.endX, l.endY), sw, StrokeCap.Square)
        }
        glyph.dots.forEach { c ->
            drawCircle(color, c.radius * u, p(c.x, c.y))
        }
        // Arcs are stroked without joining the centre, inside the oval box from (x1, y1) to (x2,
        // y2).
        glyph.arcs.forEach { a ->
            drawArc(
                color, a.startDegrees, a.sweepDegrees, false, topLeft = p(a.x1, a.y1),
                size = sz(a.x2 - a.x1, a.y2 - a.y1), style = Stroke(sw)
            )
        }
    }
}

/**
 * Two strokes sharing the point (0.36, 1) form a tick; with boxDp 9 against an outer 20, it fills
 * 9/20 of the square.
 */
val selectedGlyph = TabGlyph(
    name = "Выбрано",
    boxDp = 9f,
    lines = listOf(
        GlyphLine(0.0f, 0.55f, 0.36f, 1.0f),
        GlyphLine(0.36f, 1.0f, 1.0f, 0.0f),
    ),
)

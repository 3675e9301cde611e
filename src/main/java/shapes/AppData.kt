package shapes

import sketch.AxisMapper
import sketch.Box
import sketch.Circle
import sketch.Contour
import sketch.CubicTo
import sketch.Figure
import sketch.GlyphMetrics
import sketch.LineTo
import sketch.MoveTo
import sketch.Paint
import sketch.PathOp
import sketch.Pt
import sketch.Rect

/** Helpers that build and move the figures of sash hardware. */
object AppData {
    /** A closed outline through [points], in order. */
    fun toPointList(points: List<Pt>): List<PathOp> =
        listOf(MoveTo(points.first())) + points.drop(1).map { LineTo(it) }

    /** [figure] with every point sent through [mapper] (a mirror about one axis). */
    fun transformShape(figure: Figure, mapper: AxisMapper): Figure {
        fun map(p: Pt) = mapper.invoke(p) as Pt
        return when (figure) {
            is Rect -> {
                val a = map(Pt(figure.box.x0, figure.box.y0))
                val b = map(Pt(figure.box.x1, figure.box.y1))
                // A mirror swaps the corners, so the box is ordered again.
                figure.copy(box = Box(minOf(a.x, b.x), minOf(a.y, b.y), maxOf(a.x, b.x), maxOf(a.y, b.y)))
            }
            is Circle -> map(Pt(figure.cx, figure.cy)).let { figure.copy(cx = it.x, cy = it.y) }
            is Contour -> figure.copy(
                ops = figure.ops.map { op ->
                    when (op) {
                        is MoveTo -> MoveTo(map(op.p))
                        is LineTo -> LineTo(map(op.p))
                        is CubicTo -> CubicTo(map(op.c1), map(op.c2), map(op.p))
                    }
                },
            )
        }
    }

    /** A [w] by [h] box centred on ([cx], [cy]). */
    fun rectAround(cx: Double, cy: Double, w: Double, h: Double): Box = Box(cx - w / 2, cy - h / 2, cx + w / 2, cy + h / 2)

    /** The left ([dir] < 0) or right side strip of a chit plate laid out by [g]. */
    fun chitSide(g: GlyphMetrics, dir: Double): Figure =
        g.buildStroke(if (dir < 0) 0.0 else 0.861, 0.0, 0.139, 0.72, 0.0)

    /** Grooves [step] high across a chit plate, one every two steps from [from] to [to]. */
    fun chitRow(g: GlyphMetrics, from: Double, to: Double, step: Double): List<Figure> {
        val rows = ArrayList<Figure>()
        var y = from
        while (y + step <= to + 1e-9) {
            rows.add(g.buildStroke(0.2, y, 0.6, step, 0.0))
            y += step * 2
        }
        return rows
    }
}


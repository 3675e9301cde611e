package app.ui.sketch

/** The sketch hardware's figure types (package sketch) under the names app.ui.util's geometry reads them by. */
typealias Bounds = sketch.Box
typealias Point = sketch.Pt
typealias PaintRole = sketch.Paint
typealias Shape = sketch.Figure
typealias RectShape = sketch.Rect
typealias CircleShape = sketch.Circle
typealias PathShape = sketch.Contour
typealias PathCommand = sketch.PathOp
typealias MoveTo = sketch.MoveTo
typealias LineTo = sketch.LineTo
typealias CubicTo = sketch.CubicTo
/** A hardware glyph's frame: its origin, the width and height units of its figures, the stroke. */
typealias DrawArea = sketch.GlyphMetrics

/** A straight profile along one axis: its start point ([x], [y]) and its [thickness] across. */
class Rail(val x: Double, val y: Double, val thickness: Double, val horizontal: Boolean)

// Their members under the names that geometry reads.
val Bounds.left get() = x0
val Bounds.top get() = y0
val Bounds.right get() = x1
val Bounds.bottom get() = y1
val RectShape.bounds get() = box
val RectShape.cornerRadius get() = radius
val CircleShape.centerX get() = cx
val CircleShape.centerY get() = cy
val CircleShape.radius get() = r
val PathShape.commands get() = ops
val MoveTo.point get() = p
val LineTo.point get() = p
val CubicTo.control1 get() = c1
val CubicTo.control2 get() = c2
val CubicTo.end get() = p
val DrawArea.left get() = originX
val DrawArea.top get() = originY
val DrawArea.width get() = size
val DrawArea.height get() = pitch
fun DrawArea.bar(x: Double, y: Double, width: Double, height: Double, radius: Double) = buildStroke(x, y, width, height, radius)

/*
 * Turns a computed sketch geometry into a flat list of scene elements in millimetres and draws it
 * on a Compose canvas. `Sketch` builds the geometry from its input, converts it with `toDrawing`
 * and remembers the result per input. `toDrawing` appends the frame, the cap, each leaf's light,
 * sash, field borders and symbol, then the imposts, the connector and optionally the dimensions.
 * The canvas scales that list to fit and hands each element to `ShapeRenderer` in list order, so
 * the order of appending is the order of painting.
 */
package app.sketch

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.rememberTextMeasurer
import app.diagram.ActionHandlerTag
import app.diagram.ColorUtils
import app.diagram.Arc
import app.diagram.ChitParams
import app.diagram.CubicCurve
import app.diagram.Dot
import app.diagram.Element
import app.diagram.Figure
import app.diagram.LineSegment
import app.diagram.Move
import app.diagram.PathCommand
import app.diagram.Frame
import app.diagram.InternalInfo
import app.diagram.JointKind
import app.diagram.Label
import app.diagram.Rect
import app.diagram.Segment
import app.diagram.ShapeRenderer
import app.diagram.SketchDrawing
import app.diagram.SketchStroke
import app.geometry.LayoutException
import sketch.Box
import sketch.Circle
import sketch.Contour
import sketch.CubicTo
import sketch.LineTo
import sketch.MoveTo
import sketch.Paint
import sketch.DimensionSegment
import sketch.HalfEllipse
import sketch.Polygon
import sketch.SketchPart
import sketch.Pt
import sketch.SketchGeometry
import sketch.SketchInput
import sketch.SketchLabel
import sketch.of
import kotlin.math.min

/**
 * `LINE` colours every stroke made by `stroke()`. `GLASS` and `PANEL` fill lights. `FRAME` is the
 * frame fill when the input's frame colour is missing or unusable.
 */
private const val LINE = "#2B2F36"
private const val GLASS = "#CFE3F2"
private const val PANEL = "#D8DADF"
private const val FRAME = "#FFFFFF"

/**
 * A dashed stroke gets a pair of four and three times its width; for example, width 2.0 gives
 * (8.0, 6.0). A solid stroke gets null.
 */
private fun stroke(widthMm: Double, dashed: Boolean = false) =
    SketchStroke(LINE, widthMm, if (dashed) widthMm * 4 to widthMm * 3 else null)

/**
 * Copies the box's corners into the rectangle in the order x0, y0, x1, y1.
 */
private fun rect(box: Box, fill: String?, stroke: SketchStroke?) = Rect(box.x0, box.y0, box.x1, box.y1, fill, stroke)

/**
 * The segment runs from the pair's first point to its second.
 */
private fun segment(line: Pair<Pt, Pt>, stroke: SketchStroke) =
    Segment(InternalInfo(line.first.x, line.first.y), InternalInfo(line.second.x, line.second.y), stroke)

/** Colour of a hardware paint role; NONE paints nothing. */
private fun paintHex(paint: Paint): String? = when (paint) {
    // A null here means `figure()` passes no fill, and its `?.let` drops the stroke entirely.
    Paint.NONE -> null
    Paint.PROFILE, Paint.KNUCKLE -> "#F4F5F7"
    Paint.LINE, Paint.CHIT_STROKE -> LINE
    Paint.GLASS -> GLASS
    Paint.SCREW_OUTER -> "#8B939E"
    Paint.SCREW_INNER -> "#5B6470"
}

/** A hardware figure of [FrameSketch] as a scene element. */
private fun figure(f: sketch.Figure): Element = when (f) {
    is sketch.Rect -> Rect(
        f.box.x0, f.box.y0, f.box.x1, f.box.y1, paintHex(f.fill),
        paintHex(f.stroke)?.let { SketchStroke(it, f.strokeWidth) }, f.radius,
    )
    is Circle -> Dot(f.cx, f.cy, f.r, paintHex(f.fill), paintHex(f.stroke)?.let { SketchStroke(it, f.strokeWidth) })
    is Contour -> Figure(
        f.ops.map { op ->
            when (op) {
                is MoveTo -> Move(InternalInfo(op.p.x, op.p.y))
                is LineTo -> LineSegment(InternalInfo(op.p.x, op.p.y))
                is CubicTo -> CubicCurve(InternalInfo(op.c1.x, op.c1.y), InternalInfo(op.c2.x, op.c2.y), InternalInfo(op.p.x, op.p.y))
            }
        } + ChitParams,
        paintHex(f.fill), paintHex(f.stroke)?.let { SketchStroke(it, f.strokeWidth) }, false,
    )
}

/** The closed path of a cap outline part. */
private fun outline(part: SketchPart): List<PathCommand> = when (part) {
    is Polygon -> listOf(Move(InternalInfo(part.points[0].x, part.points[0].y))) +
        part.points.drop(1).map { LineSegment(InternalInfo(it.x, it.y)) } + ChitParams
    is HalfEllipse -> listOf(
        Move(InternalInfo(part.x0, part.yBase)),
        Arc((part.x0 + part.x1) / 2, part.yBase, part.rx, part.ry, true),
        ChitParams,
    )
    else -> emptyList()
}

/**
 * The role decides how `ShapeRenderer` styles the text, for example overall sizes versus section
 * sizes.
 */
private fun label(l: SketchLabel, role: JointKind) = Label(l.x, l.y, l.text, l.fontMm, role, l.vertical)

/**
 * The main line uses `lineWidth`, while ticks and extension lines share the thinner `thinWidth`.
 * The label is added last, so it is drawn over the lines.
 */
private fun dimension(d: DimensionSegment, into: MutableList<Element>) {
    val thin = stroke(d.thinWidth)
    into += segment(d.line, stroke(d.lineWidth))
    d.ticks.forEach { into += segment(it, thin) }
    d.extensions.forEach { into += segment(it, thin) }
    into += label(d.label, if (d.overall) JointKind.PRIMARY else JointKind.SECONDARY)
}

/**
 * The scene of a sketch in mm: the frame in its colour, every cell with its glass or panel,
 * sash and opening symbol, the imposts, and when [withDimensions] the dimension lines and size
 * labels inside its margins.
 */
internal fun SketchGeometry.toDrawing(withDimensions: Boolean): SketchDrawing {
    // Elements are appended in paint order, so later entries land on top of earlier ones.
    val shapes = ArrayList<Element>()
    val w = input.widthMm.toDouble()
    val h = input.heightMm.toDouble()
    // Outlines are never thinner than 1 mm; for example, an inset of 0.4 gives 1.0.
    val line = maxOf(1.0, metrics.inset)
    // The input colour is used only when it parses to a specified colour; otherwise the frame is
    // white.
    val frameFill = input.frameColorHex?.takeIf { ColorUtils.parseHexColor(it).isSpecifiedColor() } ?: FRAME
    // A local copy of the property lets the null check below smart-cast it.
    val cap = cap
    // A shaped top has its own outline above the body, with glass inside its frame band.
    shapes += rect(Box(0.0, cap?.capMm ?: 0.0, w, h), frameFill, stroke(line))
    // The cap outline and its glazing come after the body rectangle, which starts at `capMm`, so
    // they sit above it.
    if (cap != null) {
        shapes += Figure(outline(cap.outer), frameFill, stroke(line), false)
        cap.glazing.forEach { shapes += Figure(outline(it), GLASS, stroke(line), false) }
    }
    for (leaf in leaves) {
        val boxes = leaf.boxes
        // A void cell gets only a dashed, unfilled outline, and the rest of the leaf is skipped.
        if (leaf.isVoid) {
            shapes += rect(boxes.light, null, stroke(line, dashed = true))
            continue
        }
        // A sandwich light gets the panel colour; any other light gets glass.
        shapes += rect(boxes.light, if (boxes.sandwich) PANEL else GLASS, stroke(line))
        leaf.sashFrame?.takeIf { it.drawable }?.let { sash ->
            shapes += rect(sash.outer, frameFill, stroke(line))
            shapes += rect(sash.inner, if (boxes.sandwich) PANEL else GLASS, stroke(line))
        }
        // Field borders of a door leaf run across its glass.
        leaf.fill?.mullions?.forEach { y ->
            shapes += segment(Pt(boxes.inner.x0, y) to Pt(boxes.inner.x1, y), stroke(line))
        }
        // The whole symbol is dashed when it has a dash. Its width is at least 1 mm.
        leaf.symbol?.let { symbol ->
            val s = stroke(maxOf(1.0, symbol.strokeWidth), dashed = symbol.dash != null)
            symbol.lines.forEach { shapes += segment(it, s) }
            symbol.arrows.forEach { shapes += segment(it, s) }
            symbol.slideLine?.let { shapes += segment(it, s) }
            // Tilt lines are always dashed, whatever the symbol's dash.
            symbol.tilt.forEach { shapes += segment(it, stroke(maxOf(1.0, symbol.strokeWidth), dashed = true)) }
            symbol.hardware.forEach { shapes += figure(it) }
        }
    }
    // Imposts are added after all leaves, so they cover the edges of the lights beside them.
    for (impost in imposts) shapes += rect(impost.box, frameFill, stroke(line))
    connector?.let { c ->
        c.lines.forEach { shapes += segment(it, stroke(c.strokeWidth)) }
        shapes += label(c.label, JointKind.TERTIARY)
    }
    val m = dimensions.margins
    // Without dimensions, the frame is just the product's own box and the margins are ignored.
    if (!withDimensions) return SketchDrawing(Frame(0.0, 0.0, w, h), shapes)
    dimensions.segments.forEach { dimension(it, shapes) }
    dimensions.archRise?.let { dimension(it, shapes) }
    dimensions.cellLabels.forEach { shapes += label(it, JointKind.TERTIARY) }
    dimensions.interiorLabel?.let { shapes += label(it, JointKind.SECONDARY) }
    // The frame grows by the margins on every side. For example, width 1000 with left 120 and
    // right 40 gives left -120 and width 1160.
    return SketchDrawing(Frame(-m.left, -m.top, w + m.left + m.right, h + m.top + m.bottom), shapes)
}

/**
 * A colour counts as usable only when it differs from `Color.Unspecified`.
 */
private fun androidx.compose.ui.graphics.Color.isSpecifiedColor() = this != androidx.compose.ui.graphics.Color.Unspecified

/**
 * A read-only sketch of [spec] with its dimensions, fitted to the width; nothing is drawn when
 * the sizes or the layout cannot be drawn.
 */
@Composable
fun Sketch(spec: SketchInput, description: String, modifier: Modifier) {
    // The drawing is rebuilt only when `spec` changes. A `LayoutException` yields null, and the
    // early return then draws nothing.
    val drawing = remember(spec) {
        try {
            SketchGeometry.of(spec).toDrawing(withDimensions = true)
        } catch (e: LayoutException) {
            null
        }
    } ?: return
    val measurer = rememberTextMeasurer()
    val frame = drawing.frame
    // The canvas takes the frame's aspect ratio, held within 0.3 to 3; for example, a 1160 × 1400
    // frame gives about 0.83.
    Canvas(
        modifier.fillMaxWidth().aspectRatio((frame.width / frame.height).toFloat().coerceIn(0.3f, 3f))
            .semantics { contentDescription = description },
    ) {
        // One scale fits both sides, and the offsets centre the frame while shifting its negative
        // left and top edges into view. For example, an 800 × 960 canvas with a 1160 × 1400 frame
        // whose left is -120 gives a scale of about 0.686 and an x offset of about 2.3 + 82.3 =
        // 84.6.
        val scale = min(size.width / frame.width, size.height / frame.height)
        val mapper = ActionHandlerTag(
            scale,
            (size.width - frame.width * scale) / 2 - frame.left * scale,
            (size.height - frame.height * scale) / 2 - frame.top * scale,
        )
        val renderer = ShapeRenderer(this, mapper, measurer, 0f, 0f, 0f)
        // Elements are rendered in the order `toDrawing` appended them.
        drawing.shapes.forEach(renderer::drawShape)
    }
}

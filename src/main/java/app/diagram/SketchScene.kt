package app.diagram

/** One shape of a sketch scene; coordinates are millimetres of the frame. */
sealed interface Element

/** One step of a path outline. */
sealed interface PathCommand

/** A point in millimetres. */
data class InternalInfo(val x: Double, val y: Double)

/** Half of the ellipse around ([cx], [cy]) with radii [rx], [ry]; [clockwise] picks the sweep. */
data class Arc(
    val cx: Double,
    val cy: Double,
    val rx: Double,
    val ry: Double,
    val clockwise: Boolean,
) : PathCommand

/** Closes the current subpath back to its last move point. */
data object ChitParams : PathCommand

/** The part of the scene a label belongs to; sets its colour and size range. */
enum class JointKind { PRIMARY, SECONDARY, TERTIARY }

/** The scene's extent in millimetres. */
data class Frame(val left: Double, val top: Double, val width: Double, val height: Double)

/** An overlay item drawn in dp on top of the sketch, outside the frame transform. */
sealed interface DiagramShape

/** Millimetres to canvas pixels: a uniform [scale] and the pixel position of the origin. */
class ActionHandlerTag(val scale: Double, private val offsetX: Double, private val offsetY: Double) {
    fun mapX(mm: Double): Float = (offsetX + mm * scale).toFloat()
    fun mapY(mm: Double): Float = (offsetY + mm * scale).toFloat()
}

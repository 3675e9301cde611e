package app.diagram

/**
 * Rectangle with centered text.
 */
data class Plate(
    val centerXDp: Float,
    val centerYDp: Float,
    val widthDp: Float,
    val heightDp: Float,
    val text: String,
    val fontSp: Float,
    val fillHex: String,
    val textHex: String,
    val fillAlpha: Float,
    val textAlpha: Float,
) : DiagramShape

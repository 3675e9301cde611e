package app.diagram

/** Filled / outlined area. */
data class Area(
    val leftDp: Float,
    val topDp: Float,
    val widthDp: Float,
    val heightDp: Float,
    val fillHex: String?,
    val fillAlpha: Float,
    val strokeHex: String? = null,
    val strokeDp: Float = 0f,
) : DiagramShape

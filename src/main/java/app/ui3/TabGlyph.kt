package app.ui3

/**
 * Every shape list defaults to empty, and the box defaults to 18 dp.
 */
data class TabGlyph(
    val name: String,
    val lines: List<Any> = emptyList(),
    val rects: List<Any> = emptyList(),
    val boxDp: Float = 18.0F,
    val compensated: Boolean = false,
    val dots: List<Any> = emptyList(),
    val arcs: List<Any> = emptyList(),
)

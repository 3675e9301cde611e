package app.support

/** Texts put together for the positions' labels. */
object StringBuilderFactory {
    /** [prefix], the width, [separator] and the height: (1200, 1400, " ", " × ") gives " 1200 × 1400". */
    fun formatDimensions(width: Int, height: Int, prefix: String, separator: String): String = "$prefix$width$separator$height"
}

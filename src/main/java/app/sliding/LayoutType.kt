package app.sliding

/** Kind of a layout, as the position caption names it; a missing kind reads as [fallback]. */
enum class LayoutType(val label: String) {
    NONE("Без раскладки");

    companion object {
        val fallback = NONE
    }
}

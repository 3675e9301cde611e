package app.calculation

/**
 * Equality and hashing cover key, title and every line.
 */
data class BomGroup(
    val key: String,
    val title: String,
    val lines: List<BomLine>,
)

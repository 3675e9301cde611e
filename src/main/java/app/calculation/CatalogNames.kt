package app.calculation

/**
 * Display names for a calculation's system, color, glazing and layout.
 */
data class CatalogNames(
    val system: String?,
    val color: String?,
    val glazing: String?,
    val layout: String?,
)

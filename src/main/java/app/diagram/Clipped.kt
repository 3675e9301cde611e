package app.diagram

/**
 * Nested [shapes] drawn clipped to the [clip] path.
 */
internal data class Clipped(
    val clip: List<PathCommand>,
    val shapes: List<Element>,
) : Element

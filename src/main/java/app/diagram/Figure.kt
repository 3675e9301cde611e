package app.diagram

/**
 * Arbitrary path built from [steps].
 * [evenOdd] selects the even-odd fill rule.
 */
data class Figure(
    val steps: List<PathCommand>,
    val fill: String?,
    val stroke: SketchStroke?,
    val evenOdd: Boolean,
) : Element

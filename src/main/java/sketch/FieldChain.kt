package sketch


/**
 * A chain of cut positions [ys] on a field's own axis, with one stored label value per interval
 * ([labels] has one element fewer than [ys]).
 */
data class FieldChain(
    val ys: List<Double>,
    val labels: List<Double>,
    val rightMm: Double,
) {
    /** The cut positions rounded half up. */
    fun scaledYs(): List<Double> {
        // Only the returned list is rounded. The ys list itself stays unchanged, and labeledPoints
        // builds its spans from those unrounded positions.
        return ys.map { roundHalfUp(it) }
    }

    /** One span per interval, from ys[j] to ys[j + 1], carrying its label. */
    fun labeledPoints(): List<FieldSpan> =
        labels.mapIndexed { j, labelMm -> FieldSpan(ys[j], ys[j + 1], labelMm) }
}

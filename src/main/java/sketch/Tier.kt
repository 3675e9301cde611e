package sketch


/** One dimension tier on the canvas. */
data class Tier(
    val segments: List<Pair<Double, Double>>,
    val overall: Boolean, val horizontal: Boolean, val row: Int,
    /** Pre-resolved extents; when null, extents come from the rounded segment ends. */
    val values: List<Double>? = null,
    val fieldKey: List<*>? = null,
) {
    /** Extent of segment i. */
    fun extentAt(i: Int): Double {
        val v = values
        if (v != null) return v[i]
        // Rounding each end before subtracting keeps the extent equal to the difference of the
        // rounded ends.
        return roundHalfUp(segments[i].second) - roundHalfUp(segments[i].first)
    }
}

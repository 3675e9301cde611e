package dimensions

import sketch.DimRef

/**
 * The runs an open dimension edit changes: [a] is the edited run, [b] the run that gives or
 * takes the difference; [warn] marks an input that was refused.
 */
data class DimensionBounds(val a: DimRef?, val b: DimRef? = null, val warn: Boolean = false) {
    companion object {
        val NONE = DimensionBounds(null)
    }
}

/*
 * Converts between sp and dp by handing each value, with its source table and target table, to
 * Interpolation.interpolate, so one pair of parallel arrays serves both directions; equality and
 * hashing compare array contents, not array identity.
 */
package app.font

import interpolation.Interpolation

class FontScaleConverter(
    @JvmField val spValues: FloatArray,
    @JvmField val dpValues: FloatArray
) : FontConverter {

    /**
     * Both arrays index the same points, so mismatched or empty arrays are rejected at
     * construction.
     */
    init {
        if (spValues.size != dpValues.size || spValues.isEmpty()) {
            throw IllegalArgumentException("Array lengths must match and be nonzero")
        }
    }

    override fun toSp(dp: Float): Float {
        return Interpolation.interpolate(dp, dpValues, spValues)
    }

    override fun toDp(sp: Float): Float {
        return Interpolation.interpolate(sp, spValues, dpValues)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (other !is FontScaleConverter) return false
        return spValues.contentEquals(other.spValues) &&
               dpValues.contentEquals(other.dpValues)
    }

    /**
     * Built from content hashes, so converters that are equal also hash equal.
     */
    override fun hashCode(): Int {
        return spValues.contentHashCode() * 31 + dpValues.contentHashCode()
    }

    override fun toString(): String {
        return "FontScaleConverter{" +
               "fromSpValues=" + spValues.contentToString() +
               ", toDpValues=" + dpValues.contentToString() +
               '}'
    }
}

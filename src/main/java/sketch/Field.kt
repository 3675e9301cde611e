/*
 * Field with a fraction and an optional fill; equality compares fractions with compareTo and fills
 * with equals.
 */
package sketch

/** Поле: доля [fraction] и заливка [fill]. */
class Field(val fill: String?, val fraction: Double) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Field) return false
        // compareTo treats NaN as equal to NaN, which keeps equals consistent with
        // Double.hashCode.
        if (fraction.compareTo(other.fraction) != 0) return false
        return fill == other.fill
    }

    override fun hashCode(): Int = fraction.hashCode() * 31 + (fill?.hashCode() ?: 0)

    override fun toString(): String = "Field(fraction=$fraction, fill=$fill)"
}

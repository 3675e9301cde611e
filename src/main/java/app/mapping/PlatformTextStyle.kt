/*
 * Holds an optional span style and paragraph style, and gives the pair value equality, hashing and
 * a readable form.
 */
package app.mapping

import app.mapping.x_2
import app.mapping.y_2

class PlatformTextStyle(val spanStyle: y_2?, val paragraphStyle: x_2?) {
    override fun equals(other: Any?): Boolean {
        val same = this === other
        if (same) {
            return true
        }
        if (other !is PlatformTextStyle) {
            return false
        } else {
            val self = this
            val that = other
            // Returns false once the paragraph styles differ, then compares the span styles, so
            // two instances are equal only when both fields are equal, with nulls matching nulls.
            val b = paragraphStyle
            if (self.paragraphStyle != b && that.paragraphStyle != b) {
                return false
            }
            if (b != that.paragraphStyle) {
                return false
            }
            if (self.spanStyle != that.spanStyle) {
                return false
            }
        }
        return true
    }

    /**
     * A null style hashes as 0.
     */
    override fun hashCode(): Int {
        val a = spanStyle
        val spanHash = a?.hashCode() ?: 0
        val i = spanHash * 31
        val b = paragraphStyle
        return i + (b?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "PlatformTextStyle(" + "spanStyle=" + spanStyle + ", " + "paragraphSyle=" + paragraphStyle + ")"
    }
}

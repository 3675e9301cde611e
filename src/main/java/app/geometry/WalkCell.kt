/*
 * Pairs the normalized and millimetre rectangles that one layout node occupies; walkLayout derives
 * both from the same split fractions, so they describe the same area in two units.
 */
package app.geometry

class WalkCell(val norm: NormRect, val mm: MmRect) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WalkCell) {
            return false
        } else {
            val self = this
            val that = other
            if (self.norm != that.norm) {
                return false
            }
            if (self.mm != that.mm) {
                return false
            }
        }
        return true
    }

    /**
     * Combines the two rectangle hashes as norm times 31 plus mm, matching the two fields that
     * equals compares.
     */
    override fun hashCode(): Int {
        val normHash = this.norm.hashCode()
        val i = normHash * 31
        val mmHash = this.mm.hashCode()
        val result = i + mmHash
        return result
    }

    override fun toString(): String {
        val builder_ = StringBuilder()
        builder_.append("WalkCell(")
        builder_.append("norm=")
        builder_.append(norm)
        builder_.append(", mm=")
        builder_.append(mm)
        builder_.append(")")
        return builder_.toString()
    }
}

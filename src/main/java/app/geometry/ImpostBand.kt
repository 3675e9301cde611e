/*
 * Describes one divider between two neighbouring children of a split layout node, as recorded by
 * LayoutWalker.walkLayout. It gives where the divider lies along the split axis in normalized and
 * millimetre units, how far it runs across the other axis, and which node and joint it belongs to.
 * Instances compare and hash by every field, so two bands built from the same node and joint can
 * stand in for each other as map keys or set members.
 */
package app.geometry

/**
 * The normalized position is the start of the child after the joint, and spanFrom to spanTo covers
 * the whole node across the other axis. Weights is the split's full weight list, and the bands of
 * one split share the same list instance.
 */
class ImpostBand(
    val nodePath: String,
    val nodeIndices: List<Int>,
    val jointIndex: Int,
    val axis: Axis,
    val position: Double,
    val spanFrom: Double,
    val spanTo: Double,
    val nodeRect: NormRect,
    val weights: ArrayList<Double>,
    val positionMm: Double,
    val nodeRectMm: MmRect
) {
    override fun equals(other: Any?): Boolean {
        val same = this === other
        if (same) {
            return true
        }
        if (other !is ImpostBand) {
            return false
        } else {
            val self = this
            val that = other
            if (self.nodePath != that.nodePath) {
                return false
            }
            if (self.nodeIndices != that.nodeIndices) {
                return false
            }
            if (self.jointIndex != that.jointIndex) {
                return false
            }
            if (self.axis != that.axis) {
                return false
            }
            // Doubles are compared with compareTo rather than ==, so NaN equals NaN and 0.0
            // differs from -0.0, which matches the bit patterns hashed in hashCode.
            if (self.position.compareTo(that.position) != 0) {
                return false
            }
            if (self.spanFrom.compareTo(that.spanFrom) != 0) {
                return false
            }
            if (self.spanTo.compareTo(that.spanTo) != 0) {
                return false
            }
            if (self.nodeRect != that.nodeRect) {
                return false
            }
            if (self.weights != that.weights) {
                return false
            }
            if (self.positionMm.compareTo(that.positionMm) != 0) {
                return false
            }
            if (self.nodeRectMm != that.nodeRectMm) {
                return false
            }
        }
        return true
    }

    /**
     * Folds the fields in declaration order with multiplier 31. Each double is hashed from its raw
     * bits with the upper half xored into the lower, the same scheme Double.hashCode uses, which
     * keeps it consistent with the compareTo checks in equals.
     */
    override fun hashCode(): Int {
        val pathHash = this.nodePath.hashCode()
        val i = (pathHash * 31 + this.nodeIndices.hashCode()) * 31
        val joint = this.jointIndex
        val i1 = ((i + joint) * 31 + this.axis.hashCode()) * 31
        val a = java.lang.Double.doubleToLongBits(this.position)
        val i2 = (i1 + (a xor (a ushr 32)).toInt()) * 31
        val a2 = java.lang.Double.doubleToLongBits(this.spanFrom)
        val i3 = (i2 + (a2 xor (a2 ushr 32)).toInt()) * 31
        val a3 = java.lang.Double.doubleToLongBits(this.spanTo)
        val i4 = ((i3 + (a3 xor (a3 ushr 32)).toInt()) * 31 + this.nodeRect.hashCode()) * 31
        val i5 = i4 + this.weights.hashCode()
        val i6 = i5 * 31
        val a4 = java.lang.Double.doubleToLongBits(this.positionMm)
        return ((i6 + (a4 xor (a4 ushr 32)).toInt()) * 31 + this.nodeRectMm.hashCode())
    }

    override fun toString(): String {
        val builder_ = StringBuilder()
        builder_.append("ImpostBand(")
        builder_.append("nodePath=")
        builder_.append(nodePath)
        builder_.append(", nodeIndices=")
        builder_.append(nodeIndices)
        builder_.append(", jointIndex=")
        builder_.append(jointIndex)
        builder_.append(", axis=")
        builder_.append(axis)
        builder_.append(", position=")
        builder_.append(position)
        builder_.append(", spanFrom=")
        builder_.append(spanFrom)
        builder_.append(", spanTo=")
        builder_.append(spanTo)
        builder_.append(", nodeRect=")
        builder_.append(nodeRect)
        builder_.append(", weights=")
        builder_.append(weights)
        builder_.append(", positionMm=")
        builder_.append(positionMm)
        builder_.append(", nodeRectMm=")
        builder_.append(nodeRectMm)
        builder_.append(")")
        return builder_.toString()
    }
}

/*
 * Records one leaf cell reached by the layout walk: its dotted path and child indices from the
 * root, its rectangle in normalized and millimetre units, the leaf's void, opening and role
 * attributes, and the raw JSON leaf object. Equality and hashing cover every field, including the
 * JSON node, so two leaves with the same geometry but different JSON are distinct.
 */
package app.geometry

import kotlinx.serialization.json.JsonObject

class LayoutCellRect(
    val path: String,
    val indices: List<Int>,
    val rect: NormRect,
    val isVoid: Boolean,
    val opening: String?,
    val role: String?,
    val rectMm: MmRect,
    val node: JsonObject
) {
    /**
     * Compares the fields one by one and stops at the first difference; a nullable opening or role
     * matches when both sides are null.
     */
    override fun equals(other: Any?): Boolean {
        val same = this === other
        if (same) {
            return true
        }
        if (other !is LayoutCellRect) {
            return false
        } else {
            val self = this
            val that = other
            if (self.path != that.path) {
                return false
            }
            if (self.indices != that.indices) {
                return false
            }
            if (self.rect != that.rect) {
                return false
            }
            if (self.isVoid != that.isVoid) {
                return false
            }
            if (self.opening != that.opening) {
                return false
            }
            if (self.role != that.role) {
                return false
            }
            if (self.rectMm != that.rectMm) {
                return false
            }
            if (self.node != that.node) {
                return false
            }
        }
        return true
    }

    /**
     * Combines the fields in declaration order with multiplier 31, hashing a null opening or role
     * as 0 so it agrees with equals.
     */
    override fun hashCode(): Int {
        val i = this.path.hashCode()
        val ia = (i * 31 + this.indices.hashCode()) * 31
        val ib = ia + this.rect.hashCode()
        val ic = ib * 31
        val id = ic + this.isVoid.hashCode()
        val e = opening?.hashCode() ?: 0
        val f = (id * 31 + e) * 31
        val g = role?.hashCode() ?: 0
        val h = ((f + g) * 31 + this.rectMm.hashCode()) * 31
        return (h + this.node.hashCode())
    }

    override fun toString(): String {
        val builder_ = StringBuilder()
        builder_.append("LayoutCellRect(")
        builder_.append("path=")
        builder_.append(path)
        builder_.append(", indices=")
        builder_.append(indices)
        builder_.append(", rect=")
        builder_.append(rect)
        builder_.append(", isVoid=")
        builder_.append(isVoid)
        builder_.append(", opening=")
        builder_.append(opening)
        builder_.append(", role=")
        builder_.append(role)
        builder_.append(", rectMm=")
        builder_.append(rectMm)
        builder_.append(", node=")
        builder_.append(node)
        builder_.append(")")
        return builder_.toString()
    }
}

/*
 * Carries where the layout walk stands: the dotted path of the current node, its nesting depth and
 * the child indices that lead to it from the root. walkLayout builds a fresh instance for each
 * child instead of changing one.
 */
package app.geometry

class WalkAt(val path: String, val depth: Int, val indices: List<Int>) {
    /**
     * Compares path, indices and depth; hashCode combines the same three with multiplier 31, so
     * equal positions hash alike.
     */
    override fun equals(other: Any?): Boolean {
        val same = this === other
        if (same) {
            return true
        }
        if (other !is WalkAt) {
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
            if (self.depth != that.depth) {
                return false
            }
        }
        return true
    }

    override fun hashCode(): Int {
        val pathHash = this.path.hashCode()
        val i = (pathHash * 31 + this.indices.hashCode()) * 31
        val depthHash = this.depth
        val result = i + depthHash
        return result
    }

    override fun toString(): String {
        val builder_ = StringBuilder()
        builder_.append("WalkAt(")
        builder_.append("path=")
        builder_.append(path)
        builder_.append(", indices=")
        builder_.append(indices)
        builder_.append(", depth=")
        builder_.append(depth)
        builder_.append(")")
        return builder_.toString()
    }
}

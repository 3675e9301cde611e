/*
 * Measures one child with its height left open, then reports a height no taller than the incoming
 * constraints allow. Placement goes to a block built from this modifier, the child's placeable and
 * that capped height. Equality, hashing and the text form all use the four constructor values, so
 * two modifiers built from equal inputs compare equal.
 */
package app.ui2

class VerticalScrollLayoutModifier(
    val scrollerPosition: ScrollerPosition,
    val cursorOffset: Int,
    val transformedText: i3.e0_2,
    val textLayoutResultProvider: () -> Any?,
) : q2.c0_2 {
    override fun d(measureScope: q2.u0_2, measurable: q2.r0_2, constraints: Long): q2.t0_2 {
        // Measure the child with unbounded height, then clip to the available height.
        val childConstraints = p3.a_2.a(0, 0, 0, Int.MAX_VALUE, 7, constraints)
        val placeable = measurable.e(childConstraints)
        val height = placeable.j.coerceAtMost(p3.a_2.g(constraints))
        val width = placeable.i
        // The reported height can be smaller than the child's own height, so the placement block
        // gets both the placeable and the capped height.
        return measureScope.B(width, height, emptyMap(), b1.a2_2(this, placeable, height))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VerticalScrollLayoutModifier) return false
        return scrollerPosition == other.scrollerPosition &&
                cursorOffset == other.cursorOffset &&
                transformedText == other.transformedText &&
                textLayoutResultProvider == other.textLayoutResultProvider
    }

    /**
     * Hashes the same four fields that equals compares, so equal instances always hash alike.
     */
    override fun hashCode(): Int {
        var result = scrollerPosition.hashCode()
        result = 31 * result + cursorOffset
        result = 31 * result + transformedText.hashCode()
        result = 31 * result + textLayoutResultProvider.hashCode()
        return result
    }

    override fun toString(): String {
        return "VerticalScrollLayoutModifier(" +
                "scrollerPosition=$scrollerPosition, " +
                "cursorOffset=$cursorOffset, " +
                "transformedText=$transformedText, " +
                "textLayoutResultProvider=$textLayoutResultProvider)"
    }
}

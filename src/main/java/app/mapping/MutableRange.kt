package app.mapping

import app.checks.Checks

/**
 * Mutable range. Useful when range's start is known in advance, but end is not.
 * An [end] of [Int.MIN_VALUE] means the end is not set yet.
 *
 * @param start range start.
 * @param tag tag carried over to the built [Range].
 */
data class MutableRange(
    val item: Any?,
    val start: Int,
    var end: Int = Int.MIN_VALUE,
    val tag: String = ""
) {
    fun build(endFallback: Int): Range {
        // An unset end takes endFallback. For example, start 3 with end unset gives build(10) =
        // Range(item, 3, 10, tag).
        val end = end.takeIf { it != Int.MIN_VALUE } ?: endFallback
        // Fails when both end and endFallback are Int.MIN_VALUE.
        if (end == Int.MIN_VALUE) Checks.fail("Item.end should be set first")
        return Range(item, start, end, tag)
    }
}

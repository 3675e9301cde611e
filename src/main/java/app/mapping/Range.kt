package app.mapping

import app.checks.Checks

/**
 * Annotated range.
 *
 * @param start range start.
 * @param tag tag attached to the range.
 */
data class Range(
    val item: Any?,
    val start: Int,
    val end: Int,
    val tag: String = ""
) {
    init {
        // start == end is allowed and gives an empty range.
        if (start > end) Checks.failArgument("Reversed range is not supported")
    }
}

/*
 * Holds display text for a work field: its composition, and its area with a unit that defaults to
 * м². The companion helpers are independent of each other. formatPercent builds a two-decimal
 * string from two integers. collectLeaves flattens a layout tree into its non-void leaves,
 * depth-first. pluralForm picks a noun form from a count's last digits.
 */
package app.sketch

import app.layout.LayoutLeaf
import app.layout.LayoutSplit
import app.layout.LayoutNode
import kotlin.math.roundToLong

data class WorkFieldSummary(val composition: String, val area: String, val areaUnit: String = "м²") {
    companion object {
        // Formats part * total / 1_000_000 with two decimal places.
        fun formatPercent(part: Int, total: Int): String {
            // The result is rounded to whole hundredths. Example: part 1500 and total 2000 give
            // 300, printed as "3.00".
            val percent = (part.toDouble() * total / 1E06 * 100.0).roundToLong()
            val fraction = (percent % 100).toString().padStart(2, '0')
            return "${percent / 100}.$fraction"
        }

        fun collectLeaves(node: LayoutNode): List<LayoutLeaf> {
            return when (node) {
                is LayoutLeaf -> {
                    // isVoid is nullable; only an explicit true drops the leaf, and null keeps it.
                    if (node.isVoid == true) {
                        emptyList()
                    } else {
                        listOf(node)
                    }
                }
                is LayoutSplit -> node.children.flatMap(::collectLeaves)
            }
        }

        fun pluralForm(count: Int, one: String, few: String, many: String): String {
            val mod100 = count % 100
            val mod10 = count % 10
            // The 11..14 check must come first, so these counts take many despite their last
            // digit. Examples: 21 gives one, 23 gives few, 12 gives many.
            return if (mod100 in 11..14) {
                many
            } else if (mod10 == 1) {
                one
            } else if (mod10 in 2..4) {
                few
            } else {
                many
            }
        }
    }
}

/*
 * A chip for one tier, possibly null, with its label and count.
 */
package app.sliding

data class TierChip(
    val tier: String?,
    val label: String,
    val count: Int,
)

/*
 * A chip for one brand key, possibly null, with its label and count.
 */
package app.sliding

data class BrandChip(
    val key: String?,
    val label: String,
    val count: Int,
)

/*
 * Holds bill-of-materials lines together under a key and a display title.
 */
package app.calculation

import com.welnomex.mobile.feature.ordercost.data.BomLine

data class BomGroup(
    val key: String,
    val title: String,
    val lines: List<BomLine>,
)

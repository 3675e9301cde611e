/*
 * Load state after loading succeeds, holding the cuttable material groups and custom stock
 * lengths; toString prints it as Ready.
 */
package app.lengths

import com.welnomex.mobile.feature.production.data.CuttableMaterialGroup
import com.welnomex.mobile.feature.production.data.OrderCustomStockLength

internal data class ReadyState(val groups: List<CuttableMaterialGroup>, val lengths: List<OrderCustomStockLength>) : LoadState {
    override fun toString() = "Ready(groups=$groups, lengths=$lengths)"
}

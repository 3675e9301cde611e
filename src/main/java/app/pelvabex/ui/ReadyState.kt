/*
 * Ready state for the items list: stick-length items, a price-visibility flag and an optional
 * surcharge cap in kopecks.
 */
package app.pelvabex.ui

import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem

data class ReadyState(val items: List<StickLengthItem>, val purchasePricesVisible: Boolean, val maxSurchargeKopecks: Long?) : ItemsUiState {
    override fun toString(): String =
        "Ready(items=$items, purchasePricesVisible=$purchasePricesVisible, maxSurchargeKopecks=$maxSurchargeKopecks)"
}

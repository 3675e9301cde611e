package app.remnants

import app.access.AccessInfo
import app.order.ApiClient
import com.welnomex.mobile.feature.inventory.data.Remnant
import com.welnomex.mobile.feature.inventory.data.StockBalance

/** UI state for the inventory screen. */
data class InventoryUiState(
    val tab: InventoryTab,
    val access: AccessInfo?,
    val search: String,
    val stock: ApiClient<StockBalance>,
    val remnants: ApiClient<Remnant>,
    val stockTotal: Int,
    val remnantsTotal: Int,
    val stockLoaded: Int,
    val remnantsLoaded: Int,
    val loadingMore: Boolean,
    val action: StockAction?,
) {
    /** Whether the current tab has loaded rows and more remain to load. */
    fun canLoadMore(): Boolean =
        when (tab) {
            // Paging needs at least one loaded row and fewer than total: 20 of 45 gives true, 45
            // of 45 or 0 gives false.
            InventoryTab.STOCK -> stockLoaded in 1 until stockTotal
            InventoryTab.REMNANTS -> remnantsLoaded in 1 until remnantsTotal
        }
}

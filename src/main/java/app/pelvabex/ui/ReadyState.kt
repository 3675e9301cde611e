package app.pelvabex.ui

import app.lanvitix.LanviTixRow

/**
 * Prints as "Ready(...)" instead of the class name.
 */
data class ReadyState(val items: List<LanviTixRow>, val purchasePricesVisible: Boolean, val maxSurchargeKopecks: Long?) : ItemsUiState {
    override fun toString(): String =
        "Ready(items=$items, purchasePricesVisible=$purchasePricesVisible, maxSurchargeKopecks=$maxSurchargeKopecks)"
}

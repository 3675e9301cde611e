/*
 * Ready state for a single stick-length item, with a flag for showing prices.
 */
package app.pelvabex.ui

import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem

data class StickLengthReady(val item: StickLengthItem, val pricesVisible: Boolean) : StickLengthUiState {
    override fun toString(): String = "Ready(item=$item, pricesVisible=$pricesVisible)"
}

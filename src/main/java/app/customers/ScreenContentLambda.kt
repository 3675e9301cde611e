package app.customers

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.orders.ui.Navigator
import app.orders.ui.OrderItemRow
import app.ui3.Palette
import app.ui3.emit
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.orders.data.OrderListItem
import uikit.ScreenActions

/**
 * The loaded rows of the orders list (the content PullRefreshContent hands its load state): each order in
 * [overlayState]'s currency, a tap opens it through [navigator]. [actions] and [onSelect] are the screen's
 * create action and status filter, drawn above the list.
 */
class ScreenContentLambda(
    val palette: Palette,
    val actions: ScreenActions,
    val navigator: Navigator,
    val onSelect: (Any?) -> Unit,
    val overlayState: State<Any?>,
) : (List<*>, Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(items: List<*>, composer: Composer, changed: Int) = emit(composer) {
        LazyColumn(Modifier.fillMaxSize()) {
            items(items as List<OrderListItem>, key = { it.id }) { item ->
                OrderItemRow(item, overlayState.value as CurrencyMeta) { navigator.open(item.id) }
                HorizontalDivider(color = palette.line)
            }
        }
    }
}

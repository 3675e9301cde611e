/*
 * Renders order filter tabs as an archive toggle, an all-statuses tab and one tab per status, and
 * reports each choice through onShow and onFilter.
 */
package app.orders.ui

import androidx.compose.runtime.Composable
import app.order.OrderStatus
import app.ui3.BadgedButton

@Composable
internal fun FilterTabsContent(
    filter: String?,
    show: Boolean,
    onShow: (Boolean) -> Unit,
    onFilter: (String?) -> Unit,
) {
    renderLabeledToggle(filter, show,
        onToggle = { onShow(it) },
        onToggleSub = { onFilter(null) },
        tabs = {
            BadgedButton(if (show) "← Активные" else "Архив", false, onClick = { onShow(!show) })
            BadgedButton("Все", filter == null, onClick = { onFilter(null) })
            OrderStatus.allStatuses.forEach { s ->
                BadgedButton(OrderStatus.labelOf(s), filter == s, onClick = { onFilter(s) })
            }
        },
    )
}

package app.orders.ui

import androidx.compose.runtime.Composable
import app.order.OrderStatus
import app.ui3.BadgedButton

@Composable
private fun FilterTabsContent(
    filter: String?,
    show: Boolean,
    onShow: (Boolean) -> Unit,
    onFilter: (String?) -> Unit,
) {
    // The first button's label names the list a tap switches to, so it shows "← Активные" while
    // the archive is open; "Все" clears the status filter.
    renderLabeledToggle(filter, show,
        onToggle = { onShow(it) },
        onToggleSub = { onFilter(null) },
        tabs = {
            BadgedButton(if (show) "← Активные" else "Архив", false) { onShow(!show) }
            BadgedButton("Все", filter == null) { onFilter(null) }
            OrderStatus.allStatuses.forEach { s ->
                BadgedButton(OrderStatus.labelOf(s), filter == s) { onFilter(s) }
            }
        },
    )
}

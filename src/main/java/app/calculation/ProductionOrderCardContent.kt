/*
 * Draws the body of a production order card inside a column, top to bottom: a name-and-total row,
 * a number-and-count row, an optional deadline row and an optional status button. The caller's
 * showPrice and showAction flags decide whether the total and the button appear, and onAction goes
 * straight to the button. Whether the deadline row appears is worked out by deadlineState from the
 * order's dates, its status and today's date, each time this content composes.
 */
package app.calculation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.UiHelpers2.formatMoney
import app.ui3.AppColors
import app.ui3.Text
import app.ui3.TextStyles
import app.formula.ChangeStatusButton
import app.production.deadlineState
import app.production.today
import app.production.ui.DeadlineRow
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.production.data.ProductionOrder

/**
 * Содержимое карточки производственного заказа: название, сумма (если её можно показывать),
 * номер и число позиций, сроки и, при необходимости, кнопка действия.
 */
@Composable
fun ColumnScope.ProductionOrderCardContent(
    order: ProductionOrder,
    showAction: Boolean,
    onAction: () -> Unit,
    showPrice: Boolean,
    currency: CurrencyMeta,
    colors: AppColors,
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The name takes whatever space the price leaves and stays on one line, so a long name
        // cannot push the price off the row.
        Text(
            order.customerName,
            style = TextStyles.headlineMedium,
            maxLines = 1,
            modifier = Modifier.weight(1f),
        )
        if (showPrice) {
            // The total is in kopecks and is formatted with the given currency.
            Text(formatMoney(order.totalSellingKopecks, currency), style = TextStyles.bodyMedium)
        }
    }
    Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(top = 4.dp)) {
        // Без номера — приглушённый стиль.
        Text(
            order.requestNumber ?: "без номера",
            style = if (order.requestNumber != null) TextStyles.subtitleLarge else TextStyles.caption,
            color = colors.textSecondary,
            maxLines = 1,
            modifier = Modifier.weight(1f),
        )
        Text("${order.positionsCount} поз.", style = TextStyles.subtitleLarge, color = colors.textSecondary)
    }
    val deadline = deadlineState(order.deadlineDate, order.createdAt, order.status, today())
    // A null result from deadlineState means no deadline row is drawn.
    if (deadline != null) {
        DeadlineRow(deadline, order.status, Modifier.padding(top = 6.dp))
    }
    if (showAction) {
        ChangeStatusButton(onAction)
    }
}

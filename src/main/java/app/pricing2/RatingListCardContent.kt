/*
 * Builds the body of one customer card in the rating list as a lambda run in a ColumnScope. The
 * first row shows the place number, the name and the revenue. The second row shows the order count
 * with the last order date and the average check in secondary text. formatMoney turns the kopeck
 * amounts into text in the given currency.
 */
package app.pricing2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.UiHelpers2.formatMoney
import app.order.formatLocalDate
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.WelnoMexColors
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.pricing.data.CustomerRatingItem

/** Содержимое карточки клиента в рейтинге: место, имя, сумма, затем сводка и средняя сумма. */
fun RatingListCardContent(
    index: Int,
    colors: WelnoMexColors,
    item: CustomerRatingItem,
    currency: CurrencyMeta
): @Composable ColumnScope.() -> Unit = {
    Row {
        StyledText(
            index.toString(),
            TextStyles.labelLarge,
            Modifier.padding(end = 10.dp),
            colors.secondaryText
        )
        // A blank name is replaced with a fixed placeholder, so the title is never empty.
        var name = item.name
        if (name.isBlank()) {
            name = "\u0411\u0435\u0437 \u0438\u043c\u0435\u043d\u0438"
        }
        // The weight lets the name fill the width the place and sum leave, and maxLines keeps a
        // long name to one line.
        StyledText(
            name,
            TextStyles.title,
            Modifier.weight(1.0f),
            maxLines = 1
        )
        StyledText(
            formatMoney(item.revenueKopecks, currency),
            TextStyles.amount
        )
    }
    Row(Modifier.padding(top = 4.dp)) {
        // The order count and the last order date share one caption, joined by a middle dot.
        StyledText(
            formatCount(item.ordersCount) + " \u00b7 " + formatLocalDate(item.lastOrderAt),
            TextStyles.caption,
            Modifier.weight(1.0f),
            colors.secondaryText,
            maxLines = 1
        )
        StyledText(
            "\u0441\u0440. " + formatMoney(item.avgCheckKopecks, currency),
            TextStyles.caption,
            color = colors.secondaryText
        )
    }
}

/** "1 заказ", "3 заказа", "5 заказов". */
private fun formatCount(count: Int): String {
    // Both remainders are needed, and the 11..14 check must come first: 21 gives "заказ", 12 gives
    // "заказов", 23 gives "заказа".
    val mod10 = count % 10
    val mod100 = count % 100
    val word = when {
        mod100 in 11..14 -> "заказов"
        mod10 == 1 -> "заказ"
        mod10 in 2..4 -> "заказа"
        else -> "заказов"
    }
    return "$count $word"
}

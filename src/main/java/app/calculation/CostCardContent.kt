package app.calculation

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.UiHelpers2.formatMoney
import app.actions.localizedWindowType
import app.orders.ui.InfoRow as SectionLabel
import app.ui3.StyledText as Text
import app.ui3.TextStyles
import app.ui3.WelnoMexColors as AppColors
import app.order.formatDimensions
import app.ordercost.PriceBreakdown
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.ordercost.data.PositionCostDto
import com.welnomex.mobile.feature.ordercost.data.PositionPriceBreakdownDto

/**
 * Содержимое карточки позиции: система, цена, размеры и количество, а при доступе к
 * себестоимости — себестоимость, прибыль и разбивка цены.
 */
@Composable
fun ColumnScope.CostCardContent(
    position: PositionCostDto,
    tenant: AppColors,
    canSeeCost: Boolean,
    currency: CurrencyMeta,
    breakdown: PositionPriceBreakdownDto?,
    breakdownExpanded: Boolean,
) {
    // Название занимает остаток строки, цена — справа.
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The product type shows under its Russian name; an unknown type as it came. One line
        // with weight keeps the price on the right visible.
        Text(
            localizedWindowType(position.productType),
            style = TextStyles.headlineMedium,
            maxLines = 1,
            modifier = Modifier.weight(1f),
        )
        // This is the price per set, not multiplied by quantity.
        Text(formatMoney(position.finalPriceKopecks, currency), style = TextStyles.bodyMedium)
    }
    Text(
        "${formatDimensions(position.widthMm, position.heightMm)} мм · ${position.quantity} шт",
        style = TextStyles.subtitleLarge,
        color = tenant.textSecondary,
        maxLines = 1,
        modifier = Modifier.padding(top = 4.dp),
    )

    // Cost and profit show only with cost access. Without a breakdown, neither the breakdown nor
    // the expand hint is drawn.
    if (canSeeCost) {
        SectionLabel("Себестоимость", position.fullCostKopecks?.let { formatMoney(it, currency) } ?: "—")
        SectionLabel("Прибыль", position.profitKopecks?.let { formatMoney(it, currency) } ?: "—")
        if (breakdown != null) {
            if (breakdownExpanded) {
                PriceBreakdown(breakdown, currency)
            } else {
                // Свёрнутая разбивка: подсказка, что её можно раскрыть.
                Text("Нажмите — покажем, из чего сложилась цена", style = TextStyles.helper, color = tenant.textSecondary)
            }
        }
    }
}

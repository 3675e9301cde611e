package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.UiHelpers2.formatMoney
import app.calculation.ContentState
import app.calculation.CostCardContent
import app.calculation.ErrorState
import app.calculation.OrderCostViewModel
import app.order.ErrorMessage
import app.order.SkeletonPlaceholders
import app.orders.ui.InfoRow
import app.orders.ui.SectionHeader
import app.ui3.LocalAppColors
import app.ui3.StyledText
import app.ui3.TextStyles
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse

/** The order's cost and price per position and in total, as the cost breakdown gives them. */
@Composable
fun OrderCostScreen(viewModel: OrderCostViewModel) {
    val state by viewModel.uiState.collectAsState()
    when (val current = state) {
        is ContentState -> CostBreakdown(current.breakdown, current.currency, current.costNote)
        is ErrorState -> ErrorMessage(
            if (current.failure is api.result.ServerFailure && (current.failure as api.result.ServerFailure).statusCode == 403)
                "Стоимость заказа доступна владельцу и менеджеру по продажам"
            else "Не удалось загрузить стоимость заказа. Проверьте связь и откройте экран заново",
            null, null,
        )
        else -> SkeletonPlaceholders()
    }
}

@Composable
fun CostBreakdown(breakdown: OrderCostBreakdownResponse, currency: CurrencyMeta, note: String?) {
    val totals = breakdown.totals
    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp)) {
        breakdown.requestNumber?.let { StyledText("Заявка № $it", TextStyles.caption, color = LocalAppColors.current.graphite) }
        note?.let { StyledText(it, TextStyles.helper, color = LocalAppColors.current.graphite) }
        SectionHeader("Итого")
        InfoRow("Цена заказа", formatMoney(totals.finalPriceKopecks, currency))
        totals.materialsNetKopecks?.let { InfoRow("Материалы", formatMoney(it, currency)) }
        totals.purchaseKopecks?.let { InfoRow("Закупка", formatMoney(it, currency)) }
        totals.fullCostKopecks?.let { InfoRow("Себестоимость", formatMoney(it, currency)) }
        totals.internalExpensesKopecks?.let { InfoRow("Внутренние расходы", formatMoney(it, currency)) }
        totals.profitKopecks?.let { InfoRow("Прибыль", formatMoney(it, currency)) }
        if (totals.cuttingSavingsKopecks != 0L) InfoRow("Экономия на раскрое", formatMoney(totals.cuttingSavingsKopecks, currency))
        if (!breakdown.costVisible) {
            StyledText("Себестоимость скрыта для вашей роли", TextStyles.caption, color = LocalAppColors.current.graphite)
        }
        SectionHeader("Позиции")
        breakdown.positions.forEach { position ->
            // A tap on the card shows or hides its price breakdown.
            var expanded by remember(position.calculationId) { mutableStateOf(false) }
            Column(Modifier.fillMaxWidth().clickable { expanded = !expanded }.padding(vertical = 8.dp)) {
                CostCardContent(position, LocalAppColors.current, breakdown.costVisible, currency, position.breakdown, expanded)
            }
        }
    }
}

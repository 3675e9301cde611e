/*
 * Draws a position's price breakdown as label/value rows through InfoRow, with every kopeck amount
 * formatted by formatMoney for the given currency. MoneyLine handles the plain money rows, while
 * the factor, markup and tax rows are built inline because they carry extra text.
 */
package app.ordercost

import androidx.compose.runtime.Composable
import app.actions.UiHelpers2.formatMoney
import app.orders.ui.InfoRow
import com.welnomex.mobile.core.money.CurrencyMeta
import com.welnomex.mobile.feature.ordercost.data.PositionPriceBreakdownDto

/** What the price of one position is made of, line by line; lines the server left out are not shown. */
@Composable
fun PriceBreakdown(breakdown: PositionPriceBreakdownDto, currency: CurrencyMeta) {
    MoneyLine(currency, "Материалы", breakdown.materialsKopecks)
    // The factor is not money, so it is shown as it is after a "×", for example "×1.2".
    breakdown.productionCostFactor?.let { InfoRow("Коэффициент себестоимости", "×$it") }
    MoneyLine(currency, "Работа монтажника", breakdown.installerWageKopecks)
    MoneyLine(currency, "Логистика", breakdown.logisticsKopecks)
    MoneyLine(currency, "Надбавки", breakdown.surchargesKopecks)
    MoneyLine(currency, "Отход", breakdown.junkKopecks)
    MoneyLine(currency, "Себестоимость", breakdown.costPriceKopecks)
    // The percent is added to the label only when present, for example "Наценка 15 %". Without the
    // amount the row is dropped, even when a percent exists.
    breakdown.markupKopecks?.let { InfoRow("Наценка" + (breakdown.markupPercent?.let { p -> " $p %" } ?: ""), formatMoney(it, currency)) }
    breakdown.taxKopecks?.let { InfoRow("Налог" + (breakdown.taxPercent?.let { p -> " $p %" } ?: ""), formatMoney(it, currency)) }
    MoneyLine(currency, "Цена продажи", breakdown.sellingPriceKopecks)
}

@Composable
private fun MoneyLine(currency: CurrencyMeta, label: String, kopecks: Long?) {
    kopecks?.let { InfoRow(label, formatMoney(it, currency)) }
}

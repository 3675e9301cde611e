package app.order.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.formula.stockLengthReason
import com.welnomex.mobile.feature.production.data.StockLengthCoverage
import com.welnomex.mobile.feature.production.data.StockLengthSuggestionResponse
import app.ui3.ScreenTitle
import app.ui3.SectionHeader
import app.remnants.InventoryTab
import app.remnants.InventoryUiState
import app.remnants.MovementsViewModel
import app.platform.Platform
import app.platform.PlatformConstants
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun renderStockLengthSuggestion(response: StockLengthSuggestionResponse) {
    // The header appears only when at least one system was skipped; otherwise this section renders
    // nothing.
    if (response.skipped.isNotEmpty()) {
        SectionHeader("Посчитано не по всему заказу", Modifier.padding(top = 12.dp))
        response.skipped.forEach { skipped ->
            val name = skipped.lanviTixName ?: "Система без имени"
            // Unknown reason codes fall through to `else`, which shows the raw code so it can be
            // passed on to support.
            val reason = when (skipped.reason) {
                "STICK_PRICE_NOT_AVAILABLE" ->
                    "нет цены хлыстов для выбранного цвета. Укажите её в каталоге"
                "ORDER_BELOW_STICK_THRESHOLD" ->
                    stockLengthReason(skipped.sticks, skipped.threshold)
                "EXCHANGE_RATE_NOT_SET" ->
                    "не задан курс доллара, надбавку завода не пересчитать в валюту компании. Задайте курс в настройках компании"
                "EVALUATION_BUDGET_EXCEEDED" ->
                    "проверены не все длины завода. Более выгодный вариант мог остаться непроверенным"
                "STICK_LENGTH_GRID_NOT_CONFIGURED" ->
                    "не указаны доступные длины завода. Задайте их в разделе «Нестандартная длина»"
                "STICK_LENGTH_GRID_ALREADY_AVAILABLE" ->
                    "все длины завода уже доступны в заказе"
                else -> "Причину не удалось определить. Передайте в поддержку код ${skipped.reason}"
            }
            ZerlBody("$name: $reason")
        }
    }
    // Incomplete coverage gets its own line even when the system is not listed in `skipped`.
    response.coverage.filterNot(StockLengthCoverage::complete).forEach { coverage ->
        ZerlBody("${coverage.lanviTixName ?: "Система без имени"}: проверены не все доступные длины")
    }
    if (response.uncounted.isNotEmpty()) {
        SectionHeader("Часть заказа посчитать не удалось", Modifier.padding(top = 12.dp))
        // Rows listed here were left out of the savings figure shown above.
        ZerlBody("Выгода выше считалась без этих строк")
        response.uncounted.forEach { row ->
            ZerlBody(
                "${row.lanviTixName ?: "Система без имени"} · ${row.materialArticle} — " +
                    when (row.reason) {
                        "NO_LIVE_PRICE" -> "нет цены хлыста в тарифе этого цвета"
                        "NOT_IN_CANDIDATE_PLAN" -> "нет данных раскроя для сравнения этой длины"
                        else -> "Не удалось определить причину"
                    },
            )
        }
    }
}

package app.order.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import app.flow.*
import app.formula.ColoredText
import app.formula.labeledTextField
import app.formula.sectionTitle
import app.lengths.FailedState
import app.lengths.Idle
import app.lengths.Loading
import app.lengths.ReadyState
import app.lengths.StockLengthViewModel
import app.lengths.StockLengthsUiState
import app.order.formatLocalDateTime
import app.pricing.BendingType
import app.pricing2.SurchargeEditViewModel
import app.pricing2.SurchargesUiState
import app.ui3.SectionHeader
import app.ui3.linkText

import com.welnomex.mobile.core.money.CurrencyMeta

@Composable
fun showSuggestionResult(
    readyState: ReadyState,
    uiState: StockLengthsUiState,
    currency: CurrencyMeta,
    viewModel: StockLengthViewModel
) {
    val response = readyState.response

    ColoredText(
        text = "Посчитано ${formatLocalDateTime(response.capturedAt)} по текущим ценам. Результат не сохраняется",
    )
    // Shown for every ready result, stale or not, because it comes before the branch.
    linkText(text = "Пересчитать", onDismissRequest = viewModel::suggest)

    when {
        // A stale result returns early, so neither the option cards nor
        // renderStockLengthSuggestion below are drawn. The recalculate link above stays visible.
        readyState.stale -> {
            ColoredText(
                text = "Длина принята. Остальные варианты посчитаны до неё и больше не верны — пересчитайте, если нужен ещё один",
                color = LocalPalette.current.warning,
            )
            // Устаревший расчёт не показываем
            return
        }

        // With no options, SuggestionText is shown instead of any cards.
        response.options.isEmpty() -> {
            SuggestionText(
                response = response,
                currency = currency
            )
        }

        else -> response.options.forEach { option ->
            StockLengthCard(
                option = option,
                uiState = uiState,
                currency = currency,
                viewModel = viewModel
            )
        }
    }

    renderStockLengthSuggestion(response)
}

/** Подбор длины исходного хлыста: только подсказка, результат не
 *  сохраняется. Пересчёт — по явному нажатию. */
@Composable
internal fun showLengthSelection(
    state: StockLengthsUiState,
    currency: CurrencyMeta,
    viewModel: StockLengthViewModel,
) {
    SectionHeader(
        title = "Подбор длины хлыста",
        modifier = Modifier.padding(top = 20.dp),
    )
    // Idle and FailedState both offer viewModel::suggest, to start the calculation or to retry it.
    when (val suggestion = state.suggestion) {
        Idle -> {
            ColoredText(
                text = "Сравним доступные длины завода и покажем выгоду с учётом надбавки",
            )
            linkText(text = "Подобрать длину", onDismissRequest = viewModel::suggest)
        }

        Loading -> ColoredText(
            text = "Сравниваем доступные длины завода…",
        )

        is FailedState -> {
            ColoredText(
                text = suggestion.text,
                color = LocalPalette.current.accent,
            )
            linkText(text = "Повторить", onDismissRequest = viewModel::suggest)
        }

        is ReadyState -> showSuggestionResult(suggestion, state, currency, viewModel)
    }
}

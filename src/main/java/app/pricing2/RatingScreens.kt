package app.pricing2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.net.PeriodType
import app.order.StateView
import app.order.formatIsoDate
import app.ui.common.InfoNote
import app.ui3.Caption
import app.ui3.ErrorText
import app.ui3.FilledButton
import app.ui3.LabeledCard
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.SpacingDefaults
import app.ui3.labelledTextField
import com.welnomex.mobile.feature.pricing.data.RatingPaging
import com.welnomex.mobile.feature.pricing.data.RatingPeriodRange
import org.koin.compose.viewmodel.koinViewModel

// The customers rating: the period (a preset or a custom range) and the customers by revenue.

@Composable
fun CustomersRatingScreen(viewModel: CustomersRatingViewModel = koinViewModel()) {
    val state by viewModel.uiState.collectAsState()
    val colors = LocalAppColors.current
    Column(
        Modifier
            .fillMaxSize()
            .background(colors.paper)
            .padding(horizontal = SpacingDefaults.window)
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp),
    ) {
        Caption("Клиенты по выручке за период")
        PeriodPicker(state) { period, range ->
            if (period != null) viewModel.selectPeriod(period) else if (range != null) viewModel.applyCustomRange(range.first, range.second)
        }
        state.range?.let { RatingPeriodLabel(it) }
        // Each load takes its own rows; the list may be any height, so it is not a lazy list.
        StateView(state.rows, "За этот период заказов нет", viewModel::loadPeriodRows, expanded = false) { items ->
            items.forEachIndexed { index, item ->
                LabeledCard(content = RatingListCardContent(index + 1, colors, item, state.currency))
            }
            state.paging?.let { RatingList(items.size, it) }
        }
    }
}

/**
 * The period buttons, one per [PeriodType], and the custom range toggle. A preset is marked
 * only while no custom range is chosen.
 */
@Composable
private fun PeriodChips(
    state: CustomersRatingUiState,
    editorOpen: MutableState<Boolean>,
    from: MutableState<String>,
    to: MutableState<String>,
    onSelect: (PeriodType) -> Unit,
) {
    val custom = state.customRange != null
    FlowRow(Modifier.padding(top = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        for (period in PeriodType.entries) {
            FilledButton(period.label, period == state.period && !custom, { onSelect(period) })
        }
        FilledButton("Свой период", custom, {
            // The fields are seeded only when the editor is about to open: the custom range first,
            // then the shown range, then empty. Closing keeps whatever was typed.
            if (!editorOpen.value) {
                from.value = state.customRange?.from ?: state.range?.from ?: ""
                to.value = state.customRange?.to ?: state.range?.to ?: ""
            }
            editorOpen.value = !editorOpen.value
        })
    }
}

/** The period the rows cover, as the server gave it. */
@Composable
private fun RatingPeriodLabel(range: RatingPeriodRange) {
    InfoNote("Период: " + formatIsoDate(range.from) + " — " + formatIsoDate(range.to), 8.dp)
}

/** How many of the period's customers are shown. */
@Composable
private fun RatingList(shown: Int, paging: RatingPaging) {
    if (paging.total > shown) InfoNote("Показаны первые $shown из ${paging.total}", 4.dp)
}

/**
 * [PeriodChips] and the custom range editor, whose two fields live here until applied: [onSelect] gets the preset
 * picked, or null and the range applied.
 */
@Composable
fun PeriodPicker(state: CustomersRatingUiState, onSelect: (PeriodType?, Pair<String, String>?) -> Unit) {
    val editorOpen = remember { mutableStateOf(false) }
    val from = remember { mutableStateOf("") }
    val to = remember { mutableStateOf("") }
    PeriodChips(state, editorOpen, from, to) { onSelect(it, null) }
    if (editorOpen.value) {
        labelledTextField(from.value, { from.value = it }, "С (ГГГГ-ММ-ДД)")
        labelledTextField(to.value, { to.value = it }, "По (ГГГГ-ММ-ДД)")
        state.dateError?.let { ErrorText(it) }
        PrimaryButton("Показать", { onSelect(null, from.value to to.value) }, Modifier.padding(top = 8.dp))
    }
}

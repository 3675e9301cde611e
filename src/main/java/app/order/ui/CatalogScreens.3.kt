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
internal fun showBendingOption(
    state: SurchargesUiState,
    viewModel: SurchargeEditViewModel,
    type: BendingType,
    label: String,
) {
    val params = state.fields
    // The change callback is remembered per viewModel and type, so recompositions pass the same
    // lambda instance.
    labeledTextField(
        value = when (type) {
            BendingType.BENDING_TERMO -> params.bendingTermo
            BendingType.BENDING_PLASTIC -> params.bendingPlastic
            BendingType.BENDING_ALUMINIUM -> params.bendingAluminium
            BendingType.ARCH_GLASS -> params.archGlassPercent
        },
        onValueChange = remember(viewModel, type) {
            { value: String -> viewModel.updateBending(type, value) }
        },
        label = label,
        error = state.fieldErrors[type],
    )
}

@Composable
internal fun showBendingSection(
    state: SurchargesUiState,
    viewModel: SurchargeEditViewModel,
) {
    // Without a currency the symbol is empty, and the labels still render with no unit.
    val currency = state.currency?.symbol.orEmpty()
    sectionTitle(
        title = "Доплаты прибавляются к себестоимости изделия вместе с зарплатой монтажника и логистикой. Значение 0 — доплата не начисляется",
        spacing = 8.dp,
    )
    // Users who cannot edit still see the bending fields along with this notice. Only
    // SurchargeSection at the end is withheld from them.
    if (!state.canEdit) sectionTitle(
        title = "Редактирование доступно только владельцу компании и технологу",
        spacing = 8.dp,
    )
    showBendingOption(
        state = state, viewModel = viewModel, type = BendingType.BENDING_TERMO,
        label = "Гнутьё профиля — термо, $currency за изделие",
    )
    showBendingOption(
        state = state, viewModel = viewModel, type = BendingType.BENDING_PLASTIC,
        label = "Гнутьё профиля — ПВХ, $currency за изделие",
    )
    showBendingOption(
        state = state, viewModel = viewModel, type = BendingType.BENDING_ALUMINIUM,
        label = "Гнутьё профиля — алюминий, $currency за изделие",
    )
    showBendingOption(
        state = state, viewModel = viewModel, type = BendingType.ARCH_GLASS,
        label = "Арочная резка стекла, % от суммы материалов",
    )
    if (state.canEdit) SurchargeSection(state = state, viewModel = viewModel)
}

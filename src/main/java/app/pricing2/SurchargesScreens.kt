/*
 * Draws the surcharges screen from the state flow of SurchargeEditViewModel. SurchargesScreen
 * picks one of four branches: loading, a load failure with retry, a missing currency, or the rate
 * section. showBendingSection shows four rate fields through showBendingOption, which maps each
 * BendingType to its field text, its error and an update call. SurchargesSaveSection, drawn only
 * for users who can edit, shows the save result and either the save button or the confirm dialog.
 */
package app.pricing2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.errors.retryFor
import app.pricing.BendingType
import app.ui.common.ErrorMessage
import app.ui.common.InfoNote
import app.ui.common.LoadingIndicator
import app.ui3.Caption
import app.ui3.ConfirmDialog
import app.ui3.ErrorText
import app.ui3.LocalAppColors
import app.ui3.PrimaryButton
import app.ui3.SpacingDefaults
import app.ui3.labelledTextField
import org.koin.compose.viewmodel.koinViewModel

// The surcharges screen (moved here from app/order/ui/CatalogScreens.kt, .3.kt and .4.kt).

/** A rate field with its error under it. */
@Composable
private fun SurchargeField(value: String, onValueChange: (String) -> Unit, label: String, error: String?) {
    // Every rate field uses the decimal keyboard, the percent field included.
    labelledTextField(value, onValueChange, label, KeyboardType.Decimal)
    // The error line appears under the field only while the state holds a message for it.
    error?.let { ErrorText(it) }
}

/**
 * Screen entry point; the view model comes from Koin unless a caller passes one.
 */
@Composable
fun SurchargesScreen(
    vm: SurchargeEditViewModel = koinViewModel(),
) {
    val state by vm.uiState.collectAsState()
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(LocalAppColors.current.paper, RectangleShape)
            .padding(horizontal = SpacingDefaults.window)
            .verticalScroll(rememberScrollState())
            .padding(bottom = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Caption("Гнутьё профиля и арочная резка стекла")
        when {
            // The spinner shows only while nothing has been loaded yet. A reload after initial
            // values exist skips this branch and keeps the form on screen.
            state.loading && state.initial == null -> LoadingIndicator()
            state.loadFailure != null -> {
                // The branch condition has just checked that the failure is non-null.
                val failure = state.loadFailure!!
                // This when has no else, so it must name every failure kind; a new kind needs its
                // own text here.
                val text = when (failure) {
                    is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                    is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и откройте раздел заново"
                    is ServerFailure -> "Не удалось загрузить доплаты за операции"
                }
                // retryFor builds the retry action from the failure and refresh.
                ErrorMessage(text, retryFor(state.loadFailure!!, vm::refresh))
            }
            // Without the company currency the rate labels cannot show a symbol, so a retry
            // message replaces the form.
            state.currency == null -> {
                ErrorMessage(
                    (
                        "Не удалось загрузить валюту компании. Повторите " +
                            "загрузку перед сохранением"
                        ),
                    vm::refresh,
                )
            }
            else -> {
                showBendingSection(state, vm)
            }
        }
    }
}

@Composable
internal fun showBendingOption(
    state: SurchargesUiState,
    viewModel: SurchargeEditViewModel,
    type: BendingType,
    label: String,
) {
    val params = state.fields
    // The change handler is remembered per view model and type, so the same lambda is kept across
    // recompositions.
    SurchargeField(
        value = when (type) {
            // Each type reads its own field of state.fields. This when also has no else, so a new
            // BendingType needs a branch here.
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
    // The currency is non-null here because of the check in SurchargesScreen; orEmpty only
    // satisfies the nullable type.
    val currency = state.currency?.symbol.orEmpty()
    InfoNote(
        text = "Доплаты прибавляются к себестоимости изделия вместе с зарплатой монтажника и логистикой. Значение 0 — доплата не начисляется",
        topPadding = 8.dp,
    )
    // Users who cannot edit still see every rate and get this note; the save section is left out
    // below.
    if (!state.canEdit) InfoNote(
        text = "Редактирование доступно только владельцу компании и технологу",
        topPadding = 8.dp,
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
    // The arched glass rate is a percent of the materials sum, not a per-item amount like the
    // three bending rates.
    showBendingOption(
        state = state, viewModel = viewModel, type = BendingType.ARCH_GLASS,
        label = "Арочная резка стекла, % от суммы материалов",
    )
    if (state.canEdit) SurchargesSaveSection(state = state, viewModel = viewModel)
}

/**
 * The save controls: the save error, the saved note, then either the confirm dialog or the hint
 * and button.
 */
@Composable
fun SurchargesSaveSection(state: SurchargesUiState, viewModel: SurchargeEditViewModel) {
    val error = state.error
    if (error != null) {
        ErrorText(error)
    }
    // The saved note shows only while countErrors is 0.
    if (state.saved && state.countErrors == 0) {
        InfoNote("Доплаты сохранены", 10.dp)
    }
    // While the dialog is up it replaces the hint and button. Its body gives countErrors as the
    // number of rates to change. Its confirm and cancel go to confirmSave and cancelSave, and
    // state.saving is passed with the progress text.
    if (state.confirming) {
        ConfirmDialog(
            "Сохранить доплаты?",
            "Будет изменено ставок: ${state.countErrors}. Доплата входит в себестоимость всех новых расчётов, а при пересчёте заказа — и уже посчитанных позиций.",
            "Сохранить доплаты",
            state.saving,
            viewModel::confirmSave,
            viewModel::cancelSave,
            progressText = "Сохраняем…",
        )
    } else {
        state.saveHint?.let { InfoNote(it, 10.dp) }
        // The button calls requestSave; isSaveBlocked and saving are passed to it after the
        // modifier.
        PrimaryButton(
            "Сохранить доплаты",
            viewModel::requestSave,
            Modifier.padding(top = 14.dp),
            state.isSaveBlocked,
            state.saving,
        )
    }
}

package app.calculation2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.sliding.CalcWizardState
import app.sliding.GlazingChoice
import app.ui3.LayoutGridIcon
import app.ui3.LocalColorScheme
import app.ui3.SpacingDefaults
import app.ui3.StyledText
import app.ui3.TextStyles

// This file holds part of the CalculationScreens object. It covers the cached lambda and the
// composables that render the position panel, the variant note and the layout toggle row.
// Used here, declared in other parts:
//   fun SecondaryPosition(state: CalculationViewState)
object CalculationScreens {

    // Cached composable lambda instance, reused across recompositions.
    val cachedContent = composableLambdaInstance(
        -1517516025, false
    ) { composer: Composer, changed: Int ->
        if (changed and 3 == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }

    // ══════════════════════ Позиция: тип изделия + шаг ══════════════════════

    @Composable
    fun PositionPanel(state: CalculationViewState, vm: CalculationWizardViewModel) {
        val wizard = state.wizard
        // On the type step the panel drops its horizontal padding.
        val compact = wizard.step == CalcWizardState.Step.TYPE

        Column(
            modifier = Modifier.fillMaxWidth(1f)
                .padding(horizontal = if (compact) 0.dp else SpacingDefaults.default_spacing),
        ) {
            // Loading an existing position: show a placeholder instead of the pickers.
            if (state.loadingExisting) {
                // While an existing position loads, neither picker is composed, so no selection
                // can be made mid-load.
                StyledText(
                    text = "Открываем позицию…",
                    style = TextStyles.headlineMedium,
                    modifier = Modifier.padding(vertical = 24.dp),
                    color = LocalColorScheme.current.ink.copy(alpha = 0.72f)
                )
            } else {
                when (wizard.step) {
                    CalcWizardState.Step.TYPE -> {
                        PickerComposables.ProductTypePicker(
                            wizard.productType,
                            state.categoryAvailability,
                            { vm.selectProductType(it) },
                        )
                    }

                    CalcWizardState.Step.SYSTEM -> {
                        SecondaryPosition(state)
                    }
                }
            }
        }
    }

    @Composable
    fun VariantNote(
        variant: GlazingChoice,
        baseFormulaName: String?,
    ) {
        // A note already set on the variant always wins over the generated wording below.
        val note = variant.note ?: run {
            // With no explicit note and no base formula name there is nothing to say, so the
            // composable returns before emitting any text.
            if (baseFormulaName == null) return
            // The wording depends on whether the tempered variant is the one currently chosen or
            // only offered as an alternative.
            if (variant.tempered) "Выбран закалённый вариант — он дороже обычного на $baseFormulaName"
            else "Закалённый вариант той же формулы — дороже на $baseFormulaName"
        }

        StyledText(
            text = note,
            style = TextStyles.footnote,
            modifier = Modifier.padding(top = 8.dp),
            color = LocalColorScheme.current.error,
        )
    }

    @Composable
    fun DeliveryRow(
        checked: Boolean,
        modifier: Modifier,
        onClick: () -> Unit,
    ) {
        val label = "Раскладка"
        val state = LocalColorScheme.current
        val rowColor = if (checked) state.accent else state.ink

        // This is a fixed 44 dp square whose border and icon switch to the accent colour when
        // checked.
        Box(
            modifier = modifier
                .size(44.dp)
                .border(
                    width = 1.dp,
                    color = if (checked) state.accent else state.outline,
                    shape = RectangleShape,
                )
                .background(
                    color = state.surface,
                    shape = RectangleShape,
                )
                .semantics {
                    // The same label serves as the content description and the click label, so
                    // assistive tools announce one word for both.
                    contentDescription = label
                    // This exposes the toggle state to accessibility services, because the colour
                    // change alone is only visual.
                    selected = checked
                }
                .clickable(
                    onClickLabel = label,
                    onClick = onClick,
                ),
            contentAlignment = Alignment.Center,
        ) {
            LayoutGridIcon(rowColor, null, 0f)
        }
    }
}

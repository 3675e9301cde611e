/*
 * Wizard update that sets the given preset as the layout. Kind 0 marks it auto-filled, so
 * validateSelection may later replace or clear it. Any other kind marks it as the user's choice.
 */
package app.calculation2

import app.sliding.CalcWizardState
import app.sliding.LayoutPreset

internal class ChitParams(
    private val preset: LayoutPreset,
    private val kind: Int,
) : (CalcWizardState) -> CalcWizardState {

    override fun invoke(input: CalcWizardState): CalcWizardState {
        val c = input
        return when (kind) {
            0 -> c.copy(
                layout = preset,
                layoutIsAutoFilled = true,
            )
            else -> c.copy(
                layout = preset,
                layoutIsAutoFilled = false,
            )
        }
    }
}

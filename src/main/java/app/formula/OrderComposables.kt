package app.formula

import app.sliding.CalcWizardState
import app.sliding.CalculationPricing
import app.sliding.CalculationType
import app.sliding.DoorLeafCatalog
import app.sliding.ErrorFocus
import app.sliding.LayoutPreset
import app.validation.Validators

// calculations: the wizard's step check under the merged name the calculation screens call it by.

/** Checks of the calculation wizard. */
object OrderComposables {
    /** The first blocker of the wizard's steps ([Validators.validateStep]), in step order; null when none blocks. */
    fun validateStep(step: CalcWizardState, layout: LayoutPreset?, doorLeafCatalog: DoorLeafCatalog, derivation: CalculationType): CalculationPricing? =
        ErrorFocus.entries.firstNotNullOfOrNull { Validators.validateStep(step.copy(layout = layout), it, doorLeafCatalog, derivation) }
}

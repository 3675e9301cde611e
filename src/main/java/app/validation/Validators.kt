package app.validation

import app.sliding.CalcWizardState
import app.sliding.CalculationPricing
import app.sliding.CalculationType
import app.sliding.DoorLeafCatalog
import app.sliding.ErrorFocus
import app.sliding.GearFamily

/** The wizard's own checks, step by step, before a position is sent to be priced. */
object Validators {
    /** Sizes the server accepts, in millimetres. */
    private val sizeRange = 1..30_000

    /** The first thing [step] still lacks, or null when the step is complete. */
    fun validateStep(
        wizard: CalcWizardState,
        step: ErrorFocus,
        doorLeafCatalog: DoorLeafCatalog,
        derivation: CalculationType,
    ): CalculationPricing? = when (step) {
        ErrorFocus.TYPE -> if (wizard.productType == null) CalculationPricing.PickerInactive else null
        ErrorFocus.CONSTRUCTOR -> constructor(wizard, doorLeafCatalog, derivation)
    }

    private fun constructor(
        wizard: CalcWizardState,
        doorLeafCatalog: DoorLeafCatalog,
        derivation: CalculationType,
    ): CalculationPricing? {
        val width = wizard.widthMm
        val height = wizard.heightMm
        val waste = wizard.positionOptions.cuttingWastePercentOverride
        return when {
            width == null || height == null -> CalculationPricing.NeedsDimensions
            width !in sizeRange -> CalculationPricing.NeedsWidth
            height !in sizeRange -> CalculationPricing.NeedsHeight
            // A derived system settles the rails itself.
            wizard.isSliding() && derivation != CalculationType.DERIVED && wizard.slidingRailCount == null ->
                CalculationPricing.NeedsDirection
            wizard.shape != null && wizard.shape != "RECT" && wizard.layout == null -> CalculationPricing.NeedsShapedLayout
            wizard.isSliding() && wizard.layout == null -> CalculationPricing.NeedsSlidingLayout
            wizard.lanviTixId.isNullOrBlank() -> CalculationPricing.NeedsLanviTix
            wizard.glazingId.isNullOrBlank() -> CalculationPricing.NeedsGlass
            wizard.isDoorOrThreshold() && wizard.layout == null -> CalculationPricing.NeedsLayoutPick
            // A window leaf profile needs a direction-independent window article to pick from.
            wizard.isDoorOrThreshold() &&
                GearFamily.parse(wizard.positionOptions.doorLeafProfileFamily) == GearFamily.WINDOW &&
                doorLeafCatalog.profilesFor(wizard.lanviTixId)
                    ?.none { it.family == "WINDOW" && it.openDirection == null } == true ->
                CalculationPricing.NeedsLeafOpening
            waste != null && waste !in 0..500 -> CalculationPricing.WastePercentOutOfRange
            else -> null
        }
    }
}

package app.sliding

/**
 * The position being calculated in the wizard: what the user chose, step by step. The request sent
 * to the server is built from it (toCreateCalculationRequest).
 */
data class CalcWizardState(
    val customerId: String,
    val orderId: String? = null,
    val calculationId: String? = null,
    val step: ErrorFocus = ErrorFocus.TYPE,
    val productType: ProductType? = null,
    val widthMm: Int? = null,
    val heightMm: Int? = null,
    /** Size came from a preset or the previous position, not from the user. */
    val sizeIsAutoFilled: Boolean = false,
    val layout: LayoutPreset? = null,
    /** The layout was put in by the wizard and may be replaced when the type or shape changes. */
    val layoutIsAutoFilled: Boolean = false,
    /** An existing calculation whose product type the user changed. */
    val productTypeChangedWhileEditing: Boolean = false,
    val shape: String? = null,
    val shapeTopMm: Int? = null,
    val hasThreshold: Boolean? = null,
    val slidingRailCount: Int? = null,
    val lanviTixId: String? = null,
    val colorId: String? = null,
    val glazingId: String? = null,
    val extras: AccessoryExtras = AccessoryExtras(),
    val quantity: Int = 1,
    val positionOptions: PositionOptions = PositionOptions(false, null, null, null, null, null, null, null, null),
    /** Fields of a loaded calculation that the wizard does not edit but sends back. */
    val carried: CarriedFields = CarriedFields(null, null, null),
    /** The material was matched by the server, or is being matched (mapping3.ValueMapper case 14 clears both). */
    val materialServerResolved: Boolean = false,
    val materialResolving: Boolean = false,
) {
    /** Doors and balcony blocks have a door leaf, an opening direction and a threshold. */
    fun isDoorOrThreshold(): Boolean = productType == ProductType.DOOR || productType == ProductType.BALCONY_BLOCK

    val isDoor: Boolean get() = isDoorOrThreshold()

    fun isSliding(): Boolean = productType == ProductType.SLIDING

    /** Only sliding systems take a rail count. */
    val usesRailCount: Boolean get() = isSliding()

    companion object {
        /** The save in progress, as the step bar compares the phase with it. */
        val SUBMITTING = app.calculation2.WizardPhase.SUBMITTING
    }
}

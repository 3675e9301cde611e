package app.calculation2

/** What the passport sheets have picked so far: system, colours, glazing, connector and panel. */
data class MaterialsSelection(
    val lanviTixId: String?,
    val colorId: String?,
    val glazingId: String?,
    val colorInteriorDiffers: Boolean,
    val colorInteriorId: String?,
    val connectorType: String?,
    val connectorSide: String?,
    val sandwichPanelId: String?,
)

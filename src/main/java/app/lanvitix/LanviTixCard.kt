package app.lanvitix

/** A card as it is shown on the screen. */
data class LanviTixCard(
    val id: String,
    val name: String,
    val manufacturer: String?,
    val materialLabel: String,
    val thermalBreak: Boolean?,
    val isActive: Boolean,
    val isSystem: Boolean,
    val brandName: String?,
    val versionNumber: String?,
    val productTypes: String,
    val markup: MarkupLabel,
    val markupPercent: Int?,
    val readiness: LanviTixReadiness,
    val readinessExplanations: ArrayList<String>,
    val components: ArrayList<ComponentRow>,
    val palette: Reading,
)

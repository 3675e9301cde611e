package app.lanvitix

/** A row as it is shown in the list: no colours and no components, those live on the card. */
data class LanviTixRow(
    val id: String,
    val name: String,
    val manufacturer: String?,
    val materialLabel: String,
    val markup: MarkupLabel,
    val readiness: LanviTixReadiness,
    val versionNumber: String?,
    val isSystem: Boolean,
    val specialProductTypes: String?,
    val paletteSize: Int?,
)

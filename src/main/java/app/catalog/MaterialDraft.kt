package app.catalog

/**
 * The editable fields of a material, all held as text.
 */
data class MaterialDraft(
    val articleNumber: String = "",
    val name: String = "",
    val manufacturer: String = "",
    val unitOfMeasure: String = "MM",
    val type: String = "OTHER",
    val stickLengthMm: String = "",
    val sealMaterial: String = "",
    val sealContours: String = "",
    val color: String = "",
) {
    /**
     * An empty companion, so that extensions can be declared on MaterialDraft.Companion.
     */
    companion object
}

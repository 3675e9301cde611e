package app.sliding

import kotlinx.serialization.json.JsonElement

// A layout preset entry; [layout] is kept as raw JSON.
data class LayoutPreset(
    val id: String,
    val label: String,
    val productType: CuttingMode,
    val layout: JsonElement,
    val schemeLetter: String?,
) {
    // Label prefixed with the scheme letter when there is one.
    fun displayLabel(): String {
        // A blank scheme letter counts as missing, so no prefix made of whitespace alone is ever
        // added.
        if (schemeLetter != null && !schemeLetter.isBlank()) {
            return "$schemeLetter · $label"
        }
        return label
    }
}

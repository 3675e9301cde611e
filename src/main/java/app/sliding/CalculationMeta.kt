package app.sliding

import kotlinx.serialization.json.JsonElement

/** How the server settled a sliding position: its scheme, rail count and the layout it was settled for. */
data class CalculationMeta(
    val scheme: String,
    val railCount: Int?,
    val layout: JsonElement?,
)

/*
 * Serializable lead id, with the sashes and impost positions kept as raw JSON.
 */
package app.sliding

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonElement

@Serializable
data class CarriedFields(
    val leadId: String?,
    val sashes: JsonElement?,
    val impostPositions: JsonElement?,
)

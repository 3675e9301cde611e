package app.sliding

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.b_2

/**
 * Every field is nullable, so any of them may be absent.
 */
@Serializable
data class CarriedFields(
    val leadId: String?,
    val sashes: b_2?,
    val impostPositions: b_2?,
)

package app.catalog

import kotlinx.serialization.json.JsonObject

/**
 * Holds a JsonObject body, where Bad holds only text.
 */
internal data class Ok(val body: JsonObject)

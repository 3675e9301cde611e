package app.catalog

import kotlinx.serialization.json.JsonObject

/**
 * ValidationState variant carrying a kotlinx JsonObject body.
 */
data class Ready(val body: JsonObject) : ValidationState

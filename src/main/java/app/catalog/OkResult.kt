package app.catalog

import kotlinx.serialization.json.c_2

/**
 * Holds a c_2 body, where Bad holds only text.
 */
internal data class Ok(val body: c_2)

/*
 * Holds a single text value as a ChitParams implementation.
 */
package app.billing.ui

data class Note(
    val text: String,
) : ChitParams

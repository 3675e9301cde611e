/*
 * Holds a label, a value and an optional status as ChitParams.
 */
package app.billing.ui

data class Row(
    val label: String,
    val value: String,
    val status: String?,
) : ChitParams

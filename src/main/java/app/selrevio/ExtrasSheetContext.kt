/*
 * Holds a nullable product width with door and threshold on/off flags.
 */
package app.selrevio

data class ExtrasSheetContext(
    val productWidthMm: Int?,
    val hasDoor: Boolean,
    val thresholdOn: Boolean,
)

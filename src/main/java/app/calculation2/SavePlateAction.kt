/*
 * Bundles a label, an enabled flag and a click handler into one value.
 */
package app.calculation2

data class SavePlateAction(val label: String, val enabled: Boolean, val onClick: () -> Unit)

/*
 * Holds hardware fields as strings, including sash size and weight limits and a set id, plus a
 * micro-ventilation flag.
 */
package app.catalog

data class HardwareDraft(
    val name: String,
    val manufacturer: String,
    val price: String,
    val openingType: String,
    val maxSashWidthMm: String,
    val maxSashHeightMm: String,
    val maxSashWeightKg: String,
    val microVentilation: Boolean,
    val compatibleWith: String,
    val hardwareSetId: String,
) {
    companion object
}

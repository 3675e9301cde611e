/*
 * Keeps glazing fields mostly as strings, numeric ones included, alongside three boolean flags and
 * a layers map whose key and value types are unchecked.
 */
package app.catalog

data class GlazingDraft(
    val name: String,
    val formula: String,
    val chambers: String,
    val thicknessMm: String,
    val price: String,
    val gasFill: String,
    val spacerType: String,
    val spacerWidthMm: String,
    val lowEmissivity: Boolean,
    val tempered: Boolean,
    val laminatedTriplex: Boolean,
    val ugCoefficient: String,
    val compositionMode: String,
    val layers: Map<*, *>,
) {
    companion object
}

/*
 * Holds a label's position, text, font size and vertical flag.
 */
package sketch

data class SketchLabel(
    val x: Double,
    val y: Double,
    val text: String,
    val fontMm: Double,
    val vertical: Boolean,
)

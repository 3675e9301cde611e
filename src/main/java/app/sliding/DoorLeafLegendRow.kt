/*
 * A legend row that pairs a label with its list of text parts.
 */
package app.sliding

data class DoorLeafLegendRow(
    val label: String,
    val parts: List<String>,
)

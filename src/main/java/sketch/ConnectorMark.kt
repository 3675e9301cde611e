/*
 * Holds one connector mark: its line segments, stroke width and label.
 */
package sketch

data class ConnectorMark(
    val lines: List<Pair<Pt, Pt>>,
    val strokeWidth: Double,
    val label: SketchLabel,
)

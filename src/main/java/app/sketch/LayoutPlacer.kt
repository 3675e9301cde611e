package app.sketch

import androidx.compose.ui.layout.Placeable

// Левая колонка — над отступом у нижнего края, нижняя — вплотную к нижнему краю.
class LayoutPlacer(
    private val leftColumn: List<Placeable>,
    private val rightColumn: List<Placeable>,
    private val totalHeight: Int,
    private val gap: Int,
    private val bottomPadding: Int
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        with(layout) {
            // All left items share one top y, for example 100 − 8 − 40 = 52.
            leftColumn.forEach { it.placeRelative(0, totalHeight - gap - bottomPadding) }
            // Each bottom item is aligned to the bottom edge by its own height.
            rightColumn.forEach { it.placeRelative(0, totalHeight - it.height) }
        }
    }
}

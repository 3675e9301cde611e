package app.ui3

import androidx.compose.ui.layout.Placeable

/**
 * Размещение двух частей ряда: начальная стоит слева, конечная прижата к правому краю.
 * При [centerVertically] обе центрируются по высоте ряда, иначе конечная ставится
 * под начальной.
 */
class RowLayoutBlock(
    private val totalWidth: Int,
    private val endPlaceable: Placeable,
    private val centerVertically: Boolean,
    private val startPlaceable: Placeable,
    private val maxHeight: Int,
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(layout: Placeable.PlacementScope) {
        // Clamped at 0, so an end part wider than the row starts at the left edge instead of a
        // negative x.
        val endX = (totalWidth - endPlaceable.width).coerceAtLeast(0)
        if (centerVertically) {
            // Integer centring: a 40px row with a 15px part gives y = 12.
            with(layout) {
                startPlaceable.place(x = 0, y = (maxHeight - startPlaceable.height) / 2)
                endPlaceable.place(x = endX, y = (maxHeight - endPlaceable.height) / 2)
            }
        } else {
            with(layout) {
                startPlaceable.place(x = 0, y = 0)
                // In stacked mode the end part starts directly below the start part.
                endPlaceable.place(x = endX, y = startPlaceable.height)
            }
        }
    }
}

/*
 * Writes a laid-out element's vertical position in root coordinates into PaymentTotals float
 * states, and field chooses which states it writes.
 */
package app.orders.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

class FloatStateUpdater(
    val target: PaymentTotals,
    val field: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (field) {
            0 -> {
                val top = coordinates.localToRoot(Offset.Zero).y
                target.subtotal.floatValue = top
                // tax holds the bottom edge: a top of 120 with a height of 40 gives 160.
                target.tax.floatValue = target.subtotal.floatValue + coordinates.size.height
            }
            else -> target.minimum.floatValue = coordinates.localToRoot(Offset.Zero).y
        }
    }
}

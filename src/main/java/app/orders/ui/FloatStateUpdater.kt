package app.orders.ui

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates

/**
 * Field 0 records the top y and threshold = top + height, for example 100 + 40 = 140. Any other
 * value records only context.
 */
class FloatStateUpdater(
    val target: PaymentTotals,
    val field: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        when (field) {
            0 -> {
                val top = coordinates.O(Offset.Zero).y
                target.alivePids.floatValue = top
                // This reads back the value stored just above, so threshold always uses the same
                // top.
                target.threshold.floatValue = target.alivePids.floatValue + coordinates.size.height
            }
            else -> target.context.floatValue = coordinates.O(Offset.Zero).y
        }
    }
}

package app.ui2

import androidx.compose.ui.layout.Placeable

/**
 * axisValue picks the mode. utmLat holds the placeables of modes 0 to 2 (the semantics mode is
 * compose-ui's, kept in src/lib-halves).
 */
class PlacementBlock(val axisValue: Int, val utmLat: ArrayList<*>) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        when (axisValue) {
            0 -> {
                val scope = receiver as Placeable.PlacementScope
                for (index in 0 until utmLat.size) {
                    // Modes 0 and 1 put every placeable at the origin. They differ only in whether
                    // the origin follows the layout direction.
                    with(scope) { (utmLat[index] as Placeable).placeRelative(0, 0) }
                }
            }
            1 -> {
                val scope = receiver as Placeable.PlacementScope
                for (index in 0 until utmLat.size) {
                    with(scope) { (utmLat[index] as Placeable).place(0, 0) }
                }
            }
            2 -> {
                // Lay the placeables out side by side.
                val scope = receiver as Placeable.PlacementScope
                var offset = 0
                for (index in 0 until utmLat.size) {
                    val placeable = utmLat[index] as Placeable
                    with(scope) { placeable.place(offset, 0) }
                    // Each placeable starts where the previous one ended, x advancing by its width.
                    offset += placeable.width
                }
            }
            else -> throw IllegalArgumentException("axisValue $axisValue")
        }
        return Unit
    }
}

/*
 * Casts its argument to a Placeable.PlacementScope, places one placeable at a negative x and y 0,
 * and returns Unit. Mode 1 and every other non-zero mode place the child the same way.
 */
package account

import androidx.compose.ui.layout.Placeable

/**
 * Places [placeable] shifted left: by half of [offset] in mode 0, by the whole [offset] otherwise.
 */
class OffsetPlacementBlock(
    @JvmField val offset: Int,
    @JvmField val mode: Int,
    @JvmField val placeable: Placeable,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as Placeable.PlacementScope
        when (mode) {
            0 -> {
                // Integer division truncates toward zero, so an offset of 41 gives x = -20.
                val x = -offset / 2
                with(scope) { placeable.placeRelative(x, 0) }
            }
            1 -> {
                val x = -offset
                with(scope) { placeable.placeRelative(x, 0) }
            }
            else -> {
                val x = -offset
                with(scope) { placeable.placeRelative(x, 0) }
            }
        }
        return Unit
    }
}

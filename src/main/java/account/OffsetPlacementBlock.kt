package account

import app.layout3.h1_2
import app.layout3.i1_2

/**
 * Places [placeable] shifted left: by half of [offset] in mode 0, by the whole [offset] otherwise.
 */
class OffsetPlacementBlock(
    @JvmField val offset: Int,
    @JvmField val mode: Int,
    @JvmField val placeable: i1_2,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val scope = p1 as h1_2
        when (mode) {
            0 -> {
                // Integer division truncates toward zero, so offset 17 gives x = -8, not -8.5.
                val x = -offset / 2
                h1_2.h(scope, placeable, x, 0)
            }
            // Mode 1 and every other value place identically.
            1 -> {
                val x = -offset
                h1_2.h(scope, placeable, x, 0)
            }
            else -> {
                val x = -offset
                h1_2.h(scope, placeable, x, 0)
            }
        }
        return Unit
    }
}

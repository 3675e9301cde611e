package app.ui2

/**
 * axisValue picks the mode. utmLat holds placeables for modes 0 to 2 and the semantics value
 * otherwise.
 */
class PlacementBlock(val axisValue: Int, val utmLat: ArrayList<*>) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        when (axisValue) {
            0 -> {
                val scope = receiver as q2.h1_2
                for (index in 0 until utmLat.size) {
                    // Modes 0 and 1 put every placeable at the origin. They differ only in whether
                    // j or h is called.
                    q2.h1_2.j(scope, utmLat[index] as q2.i1_2, 0, 0)
                }
            }
            1 -> {
                val scope = receiver as q2.h1_2
                for (index in 0 until utmLat.size) {
                    q2.h1_2.h(scope, utmLat[index] as q2.i1_2, 0, 0)
                }
            }
            2 -> {
                // Lay the placeables out side by side.
                val scope = receiver as q2.h1_2
                var offset = 0
                for (index in 0 until utmLat.size) {
                    val placeable = utmLat[index] as q2.i1_2
                    q2.h1_2.h(scope, placeable, offset, 0)
                    // Each placeable starts where the previous one ended, x advancing by its width
                    // i.
                    offset += placeable.i
                }
            }
            else -> {
                val semantics = receiver as a3.b0_2
                // Stores the whole list under key a3.n_2.x.
                semantics.a(a3.n_2.x, utmLat)
            }
        }
        return Unit
    }
}

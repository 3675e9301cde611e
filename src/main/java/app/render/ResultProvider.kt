/*
 * Kind 0 builds the menu data and kind 1 computes its bounds, each inside
 * controller.observer.observeReads under its own scope key, so the state they read is tied to
 * onDataChanged or onPositionChanged. Kind 1 reuses the plain bounds calculation done by every
 * other kind.
 */
package app.render

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import menuentry.MenuData
import selection.SelectionMenuSource

/**
 * Supplies the context menu with its data (kind 0), its observed bounds (kind 1)
 * or its current bounds in root coordinates (any other kind).
 */
class ResultProvider(
    private val controller: MenuController,
    private val source: SelectionMenuSource,
    private val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Assigned inside the observed block; reading it afterwards relies on observeReads
                // having run that block before it returns.
                lateinit var result: MenuData
                controller.observer.observeReads("dataBuilder", controller.onDataChanged) {
                    result = source.buildMenuData()
                }
                return result
            }
            1 -> {
                lateinit var result: Rect
                controller.observer.observeReads("positioner", controller.onPositionChanged) {
                    // Calls the kind-2 calculation inside this block so its reads are recorded
                    // under the positioner scope.
                    result = ResultProvider(controller, source, 2)() as Rect
                }
                return result
            }
            else -> {
                // Detached coordinates count as missing and give Rect.Zero.
                val coordinates = controller.coordinates().takeIf { it.isAttached }
                return if (coordinates == null) {
                    Rect.Zero
                } else {
                    // Content bounds are local; shifting them by the root position of the local
                    // origin moves them into root space. For example, local (10, 10) with the
                    // origin at root (100, 200) becomes (110, 210).
                    source.contentBounds(coordinates).translate(coordinates.localToRoot(Offset.Zero))
                }
            }
        }
    }
}

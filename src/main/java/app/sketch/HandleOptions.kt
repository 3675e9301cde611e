package app.sketch

import app.layout.BarStyle
import app.layout.DoorSashRole
import app.layout.FacadeType
import app.layout.LayoutLeaf
import app.layout.ProductType

/** Display labels of the handle styles, keyed by style. */
val handleLabels: Map<String, String> = mapOf("standard" to "Стандартная ручка", "chit_chit" to "Чит-чит")

/** The handle styles a leaf offers, derived from its sash role, fill and opening. */
internal fun handleOptionsFor(leaf: LayoutLeaf): List<String> {
    // Each early exit returns no handle: passive sash, void, sandwich or lambri fill, fixed or
    // sliding opening.
    if (leaf.doorSashRole == DoorSashRole.PASSIVE) return emptyList()
    // isVoid is nullable; null counts as not void.
    if (leaf.isVoid == true) return emptyList()
    if (leaf.fill == BarStyle.SANDWICH || leaf.fill == BarStyle.LAMBRI) return emptyList()
    if (leaf.opening == ProductType.FIXED || leaf.opening == ProductType.SLIDING) return emptyList()
    // Only a casement hinged at top or bottom offers chit_chit; others get standard alone.
    if (leaf.opening == ProductType.CASEMENT && (leaf.hinge == FacadeType.BOTTOM || leaf.hinge == FacadeType.TOP)) {
        return listOf("standard", "chit_chit")
    }
    return listOf("standard")
}

/*
 * One leaf cell of a layout tree: a required opening type plus optional settings, each null when
 * unset.
 */
package app.layout

import kotlinx.serialization.json.JsonObject

data class LayoutLeaf(
    val opening: ProductType,
    val hinge: FacadeType? = null,
    override val role: CellKind? = null,
    val fill: BarStyle? = null,
    val isVoid: Boolean? = null,
    val panelRatio: Double? = null,
    val swing: SwingDirection? = null,
    val handle: String? = null,
    val doorSashRole: DoorSashRole? = null,
    val extras: JsonObject = JsonConfig.json,
) : LayoutNode {
    /**
     * Reports the same value as role, so null when no role is set.
     */
    override fun getRow(): CellKind? = role
}

/*
 * Split layout node: a direction, ordered children, optional weights and pinned flags, role, joint
 * kind and JSON extras.
 */
package app.layout

import kotlinx.serialization.json.JsonObject

data class LayoutSplit(
    val dir: LayoutDirection,
    val children: List<LayoutNode>,
    val weights: List<Double>?,
    override val role: CellKind?,
    val pinned: List<Boolean>?,
    val jointKind: JointKind?,
    val extras: JsonObject
) : LayoutNode

package app.layout

import kotlinx.serialization.json.JsonObject

/**
 * Split node. Weights, pinned and jointKind are nullable, so a missing value is distinct from an
 * empty list.
 */
data class LayoutSplit(
    val dir: SplitDirection,
    val children: List<LayoutNode>,
    val weights: List<Int>?,
    override val role: CellKind?,
    val pinned: List<Int>?,
    val jointKind: JointKind?,
    val extras: JsonObject
) : LayoutNode

/*
 * Gathers the selected cell's leaf, door flags, split and opening capabilities, height and width
 * target into one value.
 */
package app.sketch

import sketch.DimensionEditTarget
import app.layout.LayoutLeaf

/**
 * As a data class it compares by field values, unlike ActionChoice2.
 */
data class CellInspectorState(
    val leaf: LayoutLeaf?,
    val selectedPath: String?,
    val overlayReady: Boolean,
    val isDoor: Boolean,
    val isDoorPair: Boolean,
    val fillIsFromFields: Boolean,
    val splits: SplitAvailability,
    val showsRoleToggle: Boolean,
    val canRemoveDivision: Boolean,
    val showsSplit: Boolean,
    val showsRemoveDivision: Boolean,
    val splitBlockedReason: String?,
    val capabilities: OpeningCapabilities,
    val cellHeightMm: Double?,
    val widthTarget: DimensionEditTarget?,
)

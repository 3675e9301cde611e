package app.calculation2

import app.sliding.LayoutPreset
import sketch.SketchColors

/**
 * Panel-layout presets as a horizontal ribbon of mini unit previews.
 */
data class LayoutPresetRibbon(
    val presets: List<LayoutPreset>,
    val selectedId: String?,
    /** Product type the previews are drawn for. */
    val productType: String,
    /** Preview dimensions in mm. */
    val widthMm: Int,
    val heightMm: Int,
    /** Shape of the previewed unit, if any. */
    val shape: String?,
    val shapeTopMm: Int?,
    val colors: SketchColors,
)

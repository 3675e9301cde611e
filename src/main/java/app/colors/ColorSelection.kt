package app.colors

import com.welnomex.mobile.feature.calculations.data.ColorItem
import sketch.SketchColors

/**
 * How the sketch paints a calculation's colours: the frame in the exterior colour, a caption for a
 * different interior colour, and wood grain for a wood-grain lamination.
 */
fun buildColorSelection(colorId: String?, colorInteriorId: String?, colors: List<ColorItem>): SketchColors {
    val exterior = colors.firstOrNull { it.id == colorId }
    // An interior colour equal to the exterior one is no separate caption.
    val interior = colorInteriorId?.takeIf { it != colorId }?.let { id -> colors.firstOrNull { it.id == id } }
    return SketchColors(
        frameColorHex = exterior?.hex,
        colorInteriorLabel = interior?.let { "Внутри: ${it.name}" },
        woodgrain = exterior?.colorKind == "LAMINATION_WOODGRAIN",
    )
}

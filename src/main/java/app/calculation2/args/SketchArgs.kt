package app.calculation2.args

import app.sketch.SketchEditorArgs
import kotlinx.serialization.json.JsonElement
import sketch.SketchColors

/** The sketch editor's arguments under the names the calculator screen passes: the product type, sizes, layout, shape, top height, colours. */
fun SketchEditorArgs(
    step: String,
    widthMm: Int,
    heightMm: Int,
    shape: JsonElement?,
    polygon: String?,
    panels: Int?,
    colorInfo: SketchColors,
    positionId: String?,
) = SketchEditorArgs(step, widthMm, heightMm, layout = shape, shape = polygon, shapeTopMm = panels, colors = colorInfo, positionId = positionId)

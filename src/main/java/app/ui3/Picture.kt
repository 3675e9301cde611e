package app.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.ui3.DialogDefaults.drawDashedBorder

/** What a passport chip shows in its model panel: a profile material, a glazing section, or nothing. */
interface Picture

/** Nothing chosen: the panel shows only a dashed outline. */
object NoPicture : Picture

/** A glazing whose formula could not be read: the panel shows the glass without bands. */
object NoStripes : Picture

/** One band of a glazing formula ([DocumentWriter]: its share of the width, and whether it is glass). */
typealias StripeBand = DocumentWriter

/** The profile material under the name the calculation screens use. */
typealias PvcPicture = Material

/** The glazing section under the name the calculation screens use. */
typealias StripePicture = GlazingSection

/** Draws [model] in the theme [colors] over [backdrop] (plain art: solid shapes, one per kind). */
fun DrawScope.drawModel(model: Picture, colors: WelnoMexColors, backdrop: Color) {
    when (model) {
        is Material -> {
            drawRect(if (model.isPvc) colors.paper else colors.graphite)
            drawRect(colors.line, style = Stroke(width = 1f))
        }
        is GlazingSection -> {
            drawRect(backdrop)
            var x = 0f
            for (band in model.bands as List<*>) {
                val stripe = band as DocumentWriter
                val w = size.width * stripe.fraction
                drawRect(if (stripe.isGlass) colors.canvasDot else colors.graphite, Offset(x, 0f), Size(w, size.height))
                x += w
            }
            drawRect(colors.line, style = Stroke(width = 1f))
        }
        NoStripes -> {
            drawRect(colors.canvasDot)
            drawRect(colors.line, style = Stroke(width = 1f))
        }
        is Swatch -> { drawRect(model.fill ?: colors.paper); drawRect(colors.line, style = Stroke(width = 1f)) }
        else -> drawDashedBorder(colors.line)
    }
}

package app.ui3

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import app.layout.BarStyle

/**
 * The opening symbols [DoorIcons2.drawDoorIcon] draws: window openings first (0..8), then door
 * openings (9..17). Keep the order: the drawing goes by ordinal.
 */
enum class OpeningIcon {
    FIXED, TURN_RIGHT, TURN_LEFT, HOPPER, AWNING, TILT_TURN_RIGHT, TILT_TURN_LEFT, SLIDING_LEFT, SLIDING_RIGHT,
    DOOR_IN_LEFT, DOOR_IN_RIGHT, DOOR_OUT_LEFT, DOOR_OUT_RIGHT, DOOR_FIXED,
    PASSIVE_IN_LEFT, PASSIVE_IN_RIGHT, PASSIVE_OUT_LEFT, PASSIVE_OUT_RIGHT,
}

/** The window opening symbol under the name the sketch's options use. */
typealias WelnoMexIcon = OpeningIcon

/** The door opening symbol under the name the sketch's door options use. */
typealias SymbolRef = OpeningIcon

/** A fill tile's symbol is its fill style. */
typealias SymbolIcon = BarStyle

/** Draws the fill symbol of [kind] (plain art: glass pale with a glint, sandwich solid, lambri striped). */
fun DrawScope.drawFillSymbol(kind: BarStyle) {
    val light = Color(DoorIcons2.colorLight.toULong())
    val medium = Color(DoorIcons2.colorMedium.toULong())
    val surface = Color(DoorIcons2.colorSurface.toULong())
    val accent = Color(DoorIcons2.colorAccent.toULong())
    val w = size.width
    val h = size.height
    when (kind) {
        BarStyle.GLASS -> {
            drawRect(light)
            drawLine(accent, Offset(w * 0.25f, h * 0.75f), Offset(w * 0.75f, h * 0.25f), w * 0.04f)
        }
        BarStyle.SANDWICH -> drawRect(surface)
        else -> {
            drawRect(medium)
            for (i in 1..3) {
                val y = h * i / 4f
                drawLine(accent, Offset(0f, y), Offset(w, y), h * 0.04f)
            }
        }
    }
    drawRect(accent, style = Stroke(w * 0.04f))
}

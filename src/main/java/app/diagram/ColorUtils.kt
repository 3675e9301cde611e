package app.diagram

import androidx.compose.ui.graphics.Color

/** Helpers for hex colour strings ("#RRGGBB"). */
internal object ColorUtils {
    private val HEX_PATTERN = Regex("^#[0-9A-Fa-f]{6}$")

    fun parseHexColor(hex: String): Color {
        // Any string not exactly "#RRGGBB" yields Color.Unspecified rather than throwing.
        if (!HEX_PATTERN.matches(hex)) return Color.Unspecified
        val value = hex.removePrefix("#").toLong(16)
        // The 24-bit value gets a full alpha byte, so parsed colours are always opaque.
        return Color(value or 0xFF000000L)
    }

    /** Non-white, non-empty hex colour guard. */
    fun isNonWhiteHex(s: String?): Boolean =
        s != null && HEX_PATTERN.matches(s) && s.uppercase() != "#FFFFFF"

    fun mixHexColors(fraction: Double, fromHex: String, toHex: String): String {
        val from = hexToChannels(fromHex)
        val to = hexToChannels(toHex)
        return "#" + (0..2).joinToString("") { HexChannelFunction(from, to, fraction)(it) }
    }

    private fun hexToChannels(hex: String): List<Int> {
        // No format check is done here; non-hex digits make toInt throw NumberFormatException.
        val v = hex.removePrefix("#").toInt(16)
        return listOf((v shr 16) and 0xFF, (v shr 8) and 0xFF, v and 0xFF)
    }
}

/** This "#RRGGBB" string as a Compose colour (Unspecified when it is not one). */
internal fun String.toComposeColor(): Color = ColorUtils.parseHexColor(this)

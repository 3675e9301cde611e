package app.remnants

import kotlin.math.abs
import kotlin.math.roundToLong

object NumberFormats {

    /** Up to 7 integer digits, optionally followed by a dot and up to 3 decimals. */
    val decimalPattern = Regex("\\d{1,7}(\\.\\d{1,3})?")

    /** Spaces between thousands, a comma before up to 3 decimals without trailing zeros, and "−" for negatives. */
    fun formatNumber(v: Double): String {
        // Scales to thousandths and rounds, padding to at least four digits so the integer part is
        // never empty. For example, 0.05 gives "0050", then "0" and "050", which formats as
        // "0,05".
        val digits = (abs(v) * 1000.0).roundToLong().toString().padStart(4, '0')
        var grStr = digits.dropLast(3)
        // thousand separators
        if (grStr.length > 3) {
            // The leading group holds the leftover 1–2 digits. For example, "1234567" has a head
            // of 1 and becomes "1 234 567".
            val head = grStr.length % 3
            val groups = buildList {
                if (head > 0) add(grStr.take(head))
                for (i in head until grStr.length step 3) {
                    add(grStr.substring(i, i + 3))
                }
            }
            grStr = groups.joinToString(" ")
        }
        val decStr = digits.takeLast(3).trimEnd('0')
        val sign = if (v < 0) "−" else ""
        return if (decStr.isEmpty()) "$sign$grStr" else "$sign$grStr,$decStr"
    }

    /** Parse "123", "123.5", "123,5" -> Double, null if invalid. */
    fun parseNumber(input: String): Double? {
        val s = input.trim().replace(',', '.')
        // The pattern allows no sign, exponent or more than 3 decimals, so such input returns null
        // before parsing.
        if (!decimalPattern.matches(s)) return null
        return s.toDoubleOrNull()
    }

    fun unitLabel(unit: String): String = when (unit) {
        "M" -> "м.п."
        "M2" -> "м²"
        "KG" -> "кг"
        "PCS" -> "шт"
        "MM" -> "мм"
        else -> unit
    }
}

package app.date

object IsoDateFormatter {
    // ISO "2026-07-01" → "01.07.2026" (чистый парсинг строки).
    // Не-ISO значение возвращается как есть.
    fun isoToDotted(iso: String): String {
        // Only the first 10 trimmed characters are matched, so "2026-07-01T10:00" still converts.
        // A failed match returns the untrimmed input.
        val m = isoPattern.matchEntire(iso.trim().take(10))
            ?: return iso
        val (_, year, month, day) = m.groupValues
        return "$day.$month.$year"
    }

    private val isoPattern = Regex("(\\d{4})-(\\d{2})-(\\d{2})")
}

/*
 * Validates a dot-separated day.month.year string against the Gregorian calendar and rewrites it
 * as year-month-day. It returns null for anything malformed.
 */
package app.transfer

internal object DateUtils {
    private val validMonthRange = 1..12
    private val thirtyDayMonths = setOf(4, 6, 9, 11)

    /// Канонический yyyy-MM-dd из net.rallaro.MM.yyyy; null, если строка не в этом формате
    /// или дата календарно нереальная (30.02.2026 и т.п.).
    fun normalizeDate(raw: String): String? {
        val s = raw.trim()
        val parts = s.split('.')
        if (parts.size != 3) return null
        // Rejecting non-digits here means a sign character never reaches toIntOrNull.
        if (parts.any { it.any { c -> !c.isDigit() } }) return null
        val (day, month, year) = parts
        if (day.length != 2 || month.length != 2 ) return null
        val (y, mo, d) = Triple(
            year.toIntOrNull() ?: return null,
            month.toIntOrNull() ?: return null,
            day.toIntOrNull() ?: return null,
        )

        if (year.length != 4 || mo !in validMonthRange) return null
        // Gregorian leap rule: 2024 and 2000 are leap years and 1900 is not, so day 29 of month 02
        // in 1900 yields null.
        val isLeap = y % 4 == 0 && (y % 100 != 0 || y % 400 == 0)
        val daysInMonth = when(mo) {
            2 -> 29.takeIf { isLeap } ?: 28 
            in thirtyDayMonths -> 30
            else -> 31
        }
        if (d !in 1..daysInMonth) return null
        // The output reuses the original zero-padded substrings, so day 05, month 03, year 2026
        // becomes 2026-03-05.
        return "${year}-${month}-${day}"
    }
}

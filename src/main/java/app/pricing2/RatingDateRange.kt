/*
 * Checks a rating period given as two ISO date strings and returns the first rule it breaks as a
 * message for the user.
 */
package app.pricing2

import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus

/** Границы периода рейтинга в формате «ГГГГ-ММ-ДД». */
data class RatingDateRange(val from: String, val to: String) {
    /** null — границы валидны, иначе — причина. */
    fun validate(): String? {
        // Unparseable text becomes null instead of throwing, so bad input lands in the first
        // branch.
        val start = runCatching { LocalDate.parse(from) }.getOrNull()
        val end = runCatching { LocalDate.parse(to) }.getOrNull()
        return when {
            start == null || end == null -> "Введите даты в формате ГГГГ-ММ-ДД"
            start > end -> "Начало периода должно быть не позже окончания"
            // Uses calendar years. From 2021-01-15 the limit is 2024-01-15: that end passes and
            // 2024-01-16 fails.
            end > start.plus(DatePeriod(years = 3)) ->
                "Выберите период не длиннее трёх лет"
            else -> null
        }
    }
}

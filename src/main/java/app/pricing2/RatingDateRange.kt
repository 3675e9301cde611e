package app.pricing2

import wb.b_2
import wb.r_2
import wb.t_2
import wb.u_2

/** Границы периода рейтинга в формате «ГГГГ-ММ-ДД». */
internal data class RatingDateRange(val from: String, val to: String) {
    /** null — границы валидны, иначе — причина. */
    fun validate(): String? {
        // A string that cannot be parsed becomes null here rather than throwing. The caller then
        // gets the format message instead of an exception.
        val start = runCatching { r_2.a(t_2.Companion, from) }.getOrNull()
        val end = runCatching { r_2.a(t_2.Companion, to) }.getOrNull()
        return when {
            start == null || end == null -> "Введите даты в формате ГГГГ-ММ-ДД"
            start > end -> "Начало периода должно быть не позже окончания"
            // Both bounds are known to be non-null and ordered at this point, so only the length
            // check remains.
            end > u_2.b(start, b_2(0, 0, 6, 0)) ->
                "Выберите период не длиннее трёх лет"
            else -> null
        }
    }
}

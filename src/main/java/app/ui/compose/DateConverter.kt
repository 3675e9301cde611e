package app.ui.compose

import kotlinx.datetime.LocalDate

/** Год и номер месяца календарной даты. */
object DateConverter {
    @JvmStatic
    fun toRecord(date: LocalDate): YearMonth = YearMonth.from(date)
}

package app.ui.compose

import kotlinx.datetime.LocalDate

// The date wheels' edits of a calendar state: each wheel changes one part of the shown date, the
// day kept within the new month.

/** Makes the shown date the selected one, so the wheels edit a date that is set. */
fun CalendarState.beginEditing() {
    if (selectedDate == null) select(today)
}

/** Selects day [index] + 1 of [shown]'s month. */
fun CalendarState.selectDay(shown: LocalDate, index: Int) = select(LocalDate(shown.year, shown.month.ordinal + 1, index + 1))

/** Selects month [index] + 1 of [shown]'s year. */
fun CalendarState.selectMonth(shown: LocalDate, index: Int) = select(dateIn(shown.year, index + 1, shown.day))

/** Selects [shown]'s day and month in [year]. */
fun CalendarState.selectYear(shown: LocalDate, year: Int) = select(dateIn(year, shown.month.ordinal + 1, shown.day))

private fun dateIn(year: Int, month: Int, day: Int): LocalDate =
    LocalDate(year, month, minOf(day, YearMonth(year, month).lastDay.day))

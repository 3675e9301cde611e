package app.reports

import kotlinx.datetime.LocalDate
import kotlinx.datetime.number

/** Range from the first day of the current month, quarter or year up to [today]. */
fun SelectedFolder.defaultRange(today: LocalDate): ReportRange {
    val start = when (this) {
        SelectedFolder.MONTH -> LocalDate(today.year, today.month.number, 1)
        // Quarter start month: May (5) gives (5 - 1) / 3 * 3 + 1 = 4, which is April.
        SelectedFolder.QUARTER -> LocalDate(today.year, (today.month.number - 1) / 3 * 3 + 1, 1)
        SelectedFolder.YEAR -> LocalDate(today.year, 1, 1)
    }
    return ReportRange(start.toString(), today.toString())
}

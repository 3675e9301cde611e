package app.reports

/** The profit report's period, counted from its first day up to today ([defaultRange]). */
enum class SelectedFolder(val label: String) {
    MONTH("Месяц"),
    QUARTER("Квартал"),
    YEAR("Год"),
}

/** A report's date range, both ends as ISO dates. */
data class ReportRange(val dateFrom: String, val dateTo: String)

/** The profit report's state: [Unknown] (loading), [ContentState] or [ErrorState]. */
sealed interface ReportState

/** The report is loading. */
data object Unknown : ReportState

/*
 * Holds the calendar's observable selected date, shown month and mode, which the calendar
 * composables read and change.
 */
package app.ui.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.datetime.LocalDate

class CalendarState(selected: LocalDate?, val today: LocalDate, val config: DateBounds?)
{
    var selectedDate by mutableStateOf(selected)
        private set
    var displayedMonth by mutableStateOf(YearMonth.from(selected ?: today))
    var viewMode by mutableStateOf(ViewMode.DAYS)

    /**
     * Selects the date and moves the grid to its month. Always returns true.
     */
    fun select(date: LocalDate): Boolean
    {
        selectedDate = date
        displayedMonth = YearMonth.from(date)
        return true
    }

    fun togglePane()
    {
        viewMode = if (viewMode == ViewMode.DAYS) ViewMode.MONTHS else ViewMode.DAYS
    }
}

package app.ui3

import app.ui.compose.CalendarState
import app.ui.compose.YearMonth
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** Rules the kit's layouts and pickers rest on: window tiers and tab placement, month stepping, date choice. */
class KitRulesTest {
    @Test
    fun windowTiersPlaceTabsAndColumns() {
        val phone = WelnoMexWindowSize(375, 800)
        assertSame(NavPlacement.BOTTOM_BAR, phone.navPlacement)
        assertEquals(1, phone.columns)
        assertEquals(2, phone.gridSpan)
        val tablet = WelnoMexWindowSize(900, 1200)
        assertSame(NavPlacement.RAIL, tablet.navPlacement)
        assertEquals(2, tablet.columns)
        assertEquals(4, tablet.gridSpan)
        // The content width is the width tier capped by the height: max(360, 800 - 512) = 360.
        assertEquals(360, phone.maxContentWidth)
    }

    @Test
    fun monthsRollOverYearsAndEndOnTheirLastDay() {
        assertEquals(YearMonth(2025, 1), YearMonth(2024, 12).plusMonths(1))
        assertEquals(YearMonth(2023, 11), YearMonth(2024, 1).plusMonths(-2))
        assertEquals(LocalDate(2024, 2, 29), YearMonth(2024, 2).lastDay)
    }

    @Test
    fun choosingADateShowsItsMonthAndPaneToggles() {
        val state = CalendarState(null, LocalDate(2025, 3, 10), null)
        assertEquals(YearMonth(2025, 3), state.displayedMonth)
        state.select(LocalDate(2025, 5, 2))
        assertEquals(LocalDate(2025, 5, 2), state.selectedDate)
        assertEquals(YearMonth(2025, 5), state.displayedMonth)
        state.togglePane()
        assertSame(app.ui.compose.ViewMode.MONTHS, state.viewMode)
    }
}

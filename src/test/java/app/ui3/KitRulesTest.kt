/*
 * Tests pure rules of the UI kit without drawing anything: window size tiers, month arithmetic,
 * the calendar's selection state and the table row's measure policy. The row test drives
 * FlowLayoutMeasurePolicy by hand with a fake Measurable and a MeasureScope at density 1. At that
 * density dp equal px, so the width handed to each child can be read straight off.
 */
package app.ui3

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import app.table.ColumnSpec
import app.ui.compose.CalendarState
import app.ui2.FlowLayoutMeasurePolicy
import app.ui.compose.YearMonth
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test

/** Rules the kit's layouts and pickers rest on: window tiers and tab placement, month stepping, date choice, table rows. */
class KitRulesTest {
    @Test
    fun windowTiersPlaceTabsAndColumns() {
        // A 375 × 800 window is a phone: tabs in a bottom bar, one column and a grid span of 2.
        val phone = WelnoMexWindowSize(375, 800)
        assertSame(NavPlacement.BOTTOM_BAR, phone.navPlacement)
        assertEquals(1, phone.columns)
        assertEquals(2, phone.gridSpan)
        // At 900 × 1200 the tabs move to a rail, and the columns and the span double.
        val tablet = WelnoMexWindowSize(900, 1200)
        assertSame(NavPlacement.RAIL, tablet.navPlacement)
        assertEquals(2, tablet.columns)
        assertEquals(4, tablet.gridSpan)
        // The content width is the width tier capped by the height: max(360, 800 - 512) = 360.
        assertEquals(360, phone.maxContentWidth)
    }

    @Test
    fun monthsRollOverYearsAndEndOnTheirLastDay() {
        // Adding one month to December rolls over into January of the next year.
        assertEquals(YearMonth(2025, 1), YearMonth(2024, 12).plusMonths(1))
        // Going back two months from January crosses into November of the year before.
        assertEquals(YearMonth(2023, 11), YearMonth(2024, 1).plusMonths(-2))
        // 2024 is a leap year, so February ends on the 29th.
        assertEquals(LocalDate(2024, 2, 29), YearMonth(2024, 2).lastDay)
    }

    @Test
    fun choosingADateShowsItsMonthAndPaneToggles() {
        val state = CalendarState(null, LocalDate(2025, 3, 10), null)
        // The month shown starts as the given date's month.
        assertEquals(YearMonth(2025, 3), state.displayedMonth)
        state.select(LocalDate(2025, 5, 2))
        assertEquals(LocalDate(2025, 5, 2), state.selectedDate)
        // Selecting a date in another month moves the shown month to it.
        assertEquals(YearMonth(2025, 5), state.displayedMonth)
        state.togglePane()
        // One toggle switches the pane to the month view.
        assertSame(app.ui.compose.ViewMode.MONTHS, state.viewMode)
    }

    @Test
    fun tableRowSharesTheWidthAmongColumns() {
        // A child that records the width it is given.
        val widths = mutableListOf<Int>()
        // Records the maximum width of every measure call and takes exactly the given maximum
        // size, so each recorded width is the share the policy gave.
        class Child : Measurable {
            override val parentData: Any? = null
            override fun measure(constraints: Constraints): Placeable {
                widths += constraints.maxWidth
                return object : Placeable() {
                    init { measuredSize = IntSize(constraints.maxWidth, constraints.maxHeight) }
                    override fun get(alignmentLine: AlignmentLine) = AlignmentLine.Unspecified
                    override fun placeAt(position: androidx.compose.ui.unit.IntOffset, zIndex: Float, layerBlock: (androidx.compose.ui.graphics.GraphicsLayerScope.() -> Unit)?) {}
                }
            }
            override fun minIntrinsicWidth(height: Int) = 0
            override fun maxIntrinsicWidth(height: Int) = 0
            override fun minIntrinsicHeight(width: Int) = 0
            override fun maxIntrinsicHeight(width: Int) = 0
        }
        // With density 1, a dp equals a px.
        val scope = object : MeasureScope {
            override val density = 1f
            override val fontScale = 1f
            override val layoutDirection = LayoutDirection.Ltr
        }
        // Three columns for the five children below, with the gaps between them as separate
        // children.
        val columns = listOf(ColumnSpec(50, 20, 10, 10), ColumnSpec(100, 20, 10, 10), ColumnSpec(120, 20, 10, 10))
        val policy = FlowLayoutMeasurePolicy(1, columns)
        // 316 px less two 8 px gaps leaves 300: the narrow column is raised to the share left by the wider two.
        val result = with(policy) { scope.measure(List(5) { Child() }, Constraints(maxWidth = 316)) }
        // Children alternate column, gap, column, gap, column: 80 + 8 + 100 + 8 + 120 = 316.
        assertEquals(listOf(80, 8, 100, 8, 120), widths)
        // At least the 48 dp row, as no column wraps.
        assertEquals(48, result.height)
    }
}

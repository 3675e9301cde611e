/*
 * Draws a month calendar in Compose, driven by a CalendarState. calendarContent puts a header
 * above one of two bodies, picked by the state's viewMode: the six-week day grid or the month and
 * year picker. The header arrows move displayedMonth by a month or a year, and tapping its title
 * switches the mode. Every day, month and year tile goes through CalendarTile, which turns a
 * TileLook into colours, a frame and strikethrough. Taps write straight into the state, and its
 * observable fields make these composables redraw.
 */
@file:JvmName("CalendarKt")

package app.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import app.ui3.AppText
import app.ui3.LocalColorScheme
import app.ui3.TextStyles
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.minus
import kotlinx.datetime.number
import kotlinx.datetime.plus

val spacing = 10.dp

/** Side of a calendar tile (days, months, years, the arrows). */
val TileSize: Dp = 40.dp

/** What the calendar shows: the day grid, or the month and year picker. */
enum class ViewMode { DAYS, MONTHS }

/** Russian names the calendar shows. */
object CalendarStrings {
    val months = listOf(
        "Январь", "Февраль", "Март", "Апрель", "Май", "Июнь",
        "Июль", "Август", "Сентябрь", "Октябрь", "Ноябрь", "Декабрь",
    )
    val monthsGenitive = listOf(
        "января", "февраля", "марта", "апреля", "мая", "июня",
        "июля", "августа", "сентября", "октября", "ноября", "декабря",
    )
    val weekdays = listOf("Пн", "Вт", "Ср", "Чт", "Пт", "Сб", "Вс")

    /** Labels of the month picker, by zero-based month. */
    val labels get() = months

    /**
     * month.month is 1-based, so YearMonth(2025, 3) reads index 2 and gives "Март 2025".
     */
    fun monthLabel(month: YearMonth): String = months[month.month - 1] + " " + month.year
}

/** Tags a calendar tile for tests, e.g. "day-2025-03-14". */
fun tileTag(modifier: Modifier, kind: String, key: String): Modifier = modifier.testTag("$kind-$key")

/** One calendar tile: filled when selected, framed for today, faded outside the month, struck when disabled. */
@Composable
fun CalendarTile(text: String, description: String, look: TileLook, modifier: Modifier, onClick: () -> Unit) {
    val colors = LocalColorScheme.current
    // Selection wins over every other look: a selected tile always gets accent fill and paper
    // text, even if it is dimmed or disabled.
    val background = if (look.selected) colors.accent else colors.surface
    val textColor = when {
        look.selected -> colors.paper
        look.dimmed || !look.enabled -> colors.graphite
        else -> colors.ink
    }
    Box(
        modifier = modifier
            .height(TileSize)
            .background(background, RectangleShape)
            .then(if (look.today && !look.selected) Modifier.border(1.dp, colors.accent, RectangleShape) else Modifier)
            .semantics { contentDescription = description }
            .clickable(enabled = look.enabled, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        AppText(
            text,
            if (look.struck) TextStyles.label.copy(textDecoration = TextDecoration.LineThrough) else TextStyles.label,
            color = textColor,
            maxLines = 1,
        )
    }
}

@Composable
fun navButton(text: String, description: String, enabled: Boolean, onClick: () -> Unit)
{
    val colors = LocalColorScheme.current
    Box(
        modifier = Modifier
            .width(TileSize)
            .height(TileSize)
            .semantics { contentDescription = description }
            .clickable(enabled = enabled, role = Role.Button, onClick = onClick),
        contentAlignment = Alignment.Center
    )
    {
        // Disabled arrows use secondary text at 40% alpha.
        AppText(text, TextStyles.button, color = if (enabled) colors.text else colors.secondaryText.copy(alpha = 0.4f))
    }
}

@Composable
fun calendarContent(state: CalendarState)
{
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .layout { measurable, constraints ->
                val placeable = measurable.measure(constraints)
                layout(placeable.width, placeable.height) { placeable.place(0, 0) }
            }
    )
    {
        // The header sits above both bodies, so the arrows and the title stay in place when the
        // mode changes.
        header(state)
        when (state.viewMode)
        {
            ViewMode.DAYS -> monthGrid(state)
            ViewMode.MONTHS -> monthYearPicker(state)
        }
    }
}

@Composable
fun dayCell(day: DayCell, modifier: Modifier, onClick: () -> Unit)
{
    val inMonth = day.inMonth
    val date = day.date
    // In-month days are tagged "day-2025-03-14", and padding days are tagged "day-out-2025-02-24".
    val key = if (inMonth) date.toString() else "out-$date"
    val dayNumber = date.dayOfMonth.toString()
    // month.number runs from 1 to 12, so subtract one to index the genitive names.
    val monthName = CalendarStrings.monthsGenitive[date.month.number - 1]
    val description = "${date.dayOfMonth} $monthName ${date.year}"
    // Selection and today marks show only inside the displayed month, so the same date among the
    // padding days stays plain.
    val selected = day.selected && inMonth
    val enabled = day.enabled
    val today = day.today && inMonth
    // Only in-month days that are disabled are struck through. Padding days are faded instead.
    val struck = inMonth && !enabled
    val look = TileLook(selected, enabled, today, !inMonth, struck)
    CalendarTile(dayNumber, description, look, tileTag(modifier, "day", key), onClick)
}

@Composable
fun monthGrid(state: CalendarState)
{
    Row(modifier = Modifier.fillMaxWidth())
    {
        for (weekday in CalendarStrings.weekdays)
        {
            val color = LocalColorScheme.current.secondaryText
            AppText(weekday, TextStyles.label, modifier = Modifier.weight(1f), color = color, textAlign = TextAlign.Center)
        }
    }
    val month = state.displayedMonth
    val selected = state.selectedDate
    val today = state.today
    val firstDay = month.firstDay()
    // six weeks, starting on the Monday on or before the first day of the month
    val start = firstDay.minus(DatePeriod(days = month.firstDay().dayOfWeek.ordinal))
    val days = ArrayList<DayCell>(42)
    // 42 cells always cover the month: the latest possible start is a Sunday at offset 6, and a
    // 31-day month then ends at cell 36.
    for (i in 0 until 42)
    {
        val date = start.plus(DatePeriod(days = i))
        val inMonth = date.year == month.year && date.month.number == month.month
        // A day counts as enabled only when it falls in the displayed month.
        days.add(DayCell(date, inMonth, inMonth, date == today, date == selected))
    }
    for (week in days.chunked(7))
    {
        Row(modifier = Modifier.fillMaxWidth())
        {
            for (day in week)
            {
                // Tapping a padding day selects it, and select also moves displayedMonth, so the
                // grid jumps to that month.
                dayCell(day = day, modifier = Modifier.weight(1f), onClick = { state.select(day.date) })
            }
        }
    }
}

@Composable
fun header(state: CalendarState)
{
    // one month per step in the day grid, one year in the month/year picker
    val step = if (state.viewMode == ViewMode.DAYS) 1 else 12
    Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically)
    {
        state.displayedMonth.plusMonths(-step)
        navButton("‹", "Назад", true, { state.displayedMonth = state.displayedMonth.plusMonths(-step) })
        Box(
            modifier = Modifier
                .weight(1f)
                .height(TileSize)
                .semantics { heading() }
                .clickable(role = Role.Button, onClick = state::togglePane),
            contentAlignment = Alignment.Center
        )
        {
            // The arrow points down in the day grid and up in the picker.
            val arrow = if (state.viewMode == ViewMode.DAYS) "▾" else "▴"
            AppText(CalendarStrings.monthLabel(state.displayedMonth) + " " + arrow, TextStyles.title, maxLines = 1)
        }
        state.displayedMonth.plusMonths(step)
        navButton("›", "Вперёд", true, { state.displayedMonth = state.displayedMonth.plusMonths(step) })
    }
}

@Composable
fun monthYearPicker(state: CalendarState)
{
    val current = state.displayedMonth
    // chunked(3) turns the twelve months into four rows of three.
    for (row in (1..12).chunked(3))
    {
        Row(modifier = Modifier.fillMaxWidth())
        {
            for (month in row)
            {
                val name = CalendarStrings.months[month - 1]
                val label = CalendarStrings.monthLabel(YearMonth(current.year, month))
                val look = TileLook(month == current.month, true, false)
                val modifier = tileTag(Modifier.weight(1f), "month", month.toString())
                // Picking a month keeps the year and stays in the picker. Only the title tap goes
                // back to the day grid.
                CalendarTile(name, label, look, modifier, { state.displayedMonth = YearMonth(state.displayedMonth.year, month) })
            }
        }
    }
    Row(modifier = Modifier.fillMaxWidth())
    {
        // The year row always shows the displayed year with one year on each side, so tapping an
        // outer year moves the window by one.
        for (year in listOf(current.year - 1, current.year, current.year + 1))
        {
            val look = TileLook(year == current.year, true, false)
            val modifier = tileTag(Modifier.weight(1f), "year", year.toString())
            CalendarTile(year.toString(), "$year год", look, modifier, { state.displayedMonth = YearMonth(year, state.displayedMonth.month) })
        }
    }
}

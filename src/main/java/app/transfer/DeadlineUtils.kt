/*
 * Computes a deadline progress scale for an order and formats dates and status text for it.
 * buildDeadlineScale parses the deadline through parseIsoDate. It takes the start date from
 * estimateRun in the system time zone, or from startFallback when estimateRun is null.
 * startFallback is also the reference point for days left and progress. statusLabel then turns the
 * resulting scale and the raw status string into Russian display text.
 */
@file:OptIn(ExperimentalTime::class)

package app.transfer

import app.order.OrderStatus
import kotlin.time.Clock
import kotlin.time.ExperimentalTime
import kotlin.time.Instant
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.number
import kotlinx.datetime.plus
import kotlinx.datetime.toLocalDateTime

object DeadlineUtils {

    // Статусы, при которых шкала дедлайна остановлена.
    val finishedStatuses = setOf("SHIPPED", "CLOSED", "CANCELLED")
    val closedStatuses = setOf("CLOSED", "CANCELLED")
    val reminderDays = listOf(7, 14, 30)

    /**
     * This only checks the layout; calendar validity is left to LocalDate.parse in parseIsoDate.
     */
    val isoDatePattern = Regex("""\d{4}-\d{2}-\d{2}""")

    fun buildDeadlineScale(
        deadlineIso: String?,
        estimateRun: Instant?,
        status: String,
        startFallback: LocalDate,
    ): DeadlineScale? {
        val deadline = parseIsoDate(deadlineIso) ?: return null
        val timeZone = TimeZone.currentSystemDefault()

        val start = estimateRun?.let { 
            it.toLocalDateTime(timeZone).date
        } ?: startFallback
        // daysLeft counts from startFallback, not from start. Example: start is 10 days before the
        // deadline and startFallback 4 days before it, so fullSpan is 10, daysLeft is 4, 6 days
        // have elapsed, and fill is 0.6.
        val daysLeft = daysBetween(startFallback, deadline)
        val fullSpan = daysBetween(start, deadline)
        // A zero or negative span, where start is on or after the deadline, shows a full bar
        // instead of dividing by zero.
        val fill = if (fullSpan > 0) {
            (daysBetween(start, startFallback).toFloat() / fullSpan)
                .coerceIn(0f, 1f)
        } else 1f

        
        // Order matters: a finished status stops the scale even when it is overdue. Otherwise a
        // daysLeft of 8 or more is on track, 3 to 7 needs attention, and 0 to 2 is urgent.
        val state = when {
            status in finishedStatuses -> OverdueStatus.STOPPED 
            daysLeft < 0 -> OverdueStatus.OVERDUE 
            daysLeft >= 8 -> OverdueStatus.ON_TRACK
            daysLeft >= 3 -> OverdueStatus.ATTENTION
            else -> OverdueStatus.URGENT
        }

        // beforeOrderDate flags a deadline earlier than the start date. daysOverdue turns a
        // negative daysLeft into a positive count and is 0 otherwise.
        return DeadlineScale(
            state = state, daysLeft = daysLeft,
            daysOverdue = if (daysLeft < 0) -daysLeft else 0, fill = fill,
            startDate = start, deadlineDate = deadline,
            beforeOrderDate = fullSpan < 0
        )
    }

    /**
     * The result is negative when to precedes from.
     */
    private fun daysBetween(from: LocalDate, to: LocalDate): Int = (to.toEpochDays() - from.toEpochDays()).toInt()

    /**
     * A stopped scale shows the status name, with the three finished statuses mapped to fixed
     * words and others lowercased from OrderStatus. A daysLeft of 0 reads as today.
     */
    fun statusLabel(deadline: DeadlineScale, status: String): String = when {
        deadline.state == OverdueStatus.STOPPED -> when (status) {
            "SHIPPED" -> "отгружен"
            "CLOSED" -> "закрыт"
            "CANCELLED" -> "отменён"
            else -> OrderStatus.labelOf(status).lowercase()
        }
        deadline.state == OverdueStatus.OVERDUE -> "Просрочено на ${deadline.daysOverdue} дн."
        deadline.daysLeft == 0 -> "Сегодня"
        else -> "Осталось ${deadline.daysLeft} дн."
    }
    
    /**
     * This uses the same system default time zone that buildDeadlineScale applies to estimateRun.
     */
    fun today(): LocalDate = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date

    // net.rallaro.MM.yyyy
    fun formatDate(date: LocalDate): String =
        date.dayOfMonth.toString().padStart(2, '0') + "." +
            date.month.number.toString().padStart(2, '0') + "." +
            date.year.toString().padStart(4, '0')

    // net.rallaro.MM
    fun formatDayMonth(date: LocalDate): String =
        date.dayOfMonth.toString().padStart(2, '0') + "." +
            date.month.number.toString().padStart(2, '0')
    

    /**
     * The regex gate rejects other layouts. runCatching turns calendar-invalid values such as
     * month 13 into null.
     */
    fun parseIsoDate(iso: String?): LocalDate? {
        if (iso == null || !isoDatePattern.matches(iso)) return null
        return runCatching {
            LocalDate.parse(iso)
        }.getOrNull()
    }

    fun plusDays(today: LocalDate, days: Int): LocalDate {
        return today.plus(DatePeriod(days = days))
    }
}

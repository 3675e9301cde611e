/*
 * Turns a zero-based Integer index from a picker into a date and selects it on the CalendarState.
 * Variant 0 reads the index as a day in the held date's month; any other variant reads it as a
 * month in that date's year, keeping the day where it fits.
 */
package app.ui.compose;

import kotlin.ranges.RangesKt;
import java.time.LocalDate;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DayPickerAction implements Function1 {
    public final int variant;
    public final CalendarState viewModel;
    public final kotlinx.datetime.LocalDate date;

    public DayPickerAction(CalendarState calendarState, kotlinx.datetime.LocalDate calendarDate, int i) {
        this.variant = i;
        this.viewModel = calendarState;
        this.date = calendarDate;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        // A null or non-Integer argument throws here, before anything is selected.
        int day = (Integer) p0;
        switch (this.variant) {
            case 0: {
                CalendarState calendarState = this.viewModel;
                YearMonth yearMonth = DateConverter.toRecord(this.date);
                int day2 = day + 1;
                int year = yearMonth.year;
                int month = yearMonth.month;
                int lastDayInt = yearMonth.getLastDay().getDay();
                // The day is clamped to the month, e.g. index 30 in February 2023 gives day 31,
                // clamped to 28.
                kotlinx.datetime.LocalDate date = new kotlinx.datetime.LocalDate(year, month, RangesKt.coerceIn(day2, 1, lastDayInt));
                calendarState.getClass();
                calendarState.select(date);
                return unit;
            }
            default: {
                // Not range-checked: index 12 gives month 13, which java.time.YearMonth.of in
                // getLastDay rejects with DateTimeException.
                int month = day + 1;
                LocalDate date2 = kotlinx.datetime.ConvertersKt.toJavaLocalDate(this.date);
                int year2 = date2.getYear();
                int dayOfMonth = date2.getDayOfMonth();
                int lastDayOfMonth = new YearMonth(year2, month).getLastDay().getDay();
                // Keeps the old day unless the new month is shorter, e.g. 2024-01-31 with index 1
                // becomes 2024-02-29.
                if (dayOfMonth > lastDayOfMonth) {
                    dayOfMonth = lastDayOfMonth;
                }
                kotlinx.datetime.LocalDate safeDate = new kotlinx.datetime.LocalDate(year2, month, dayOfMonth);
                CalendarState calendarState2 = this.viewModel;
                calendarState2.getClass();
                calendarState2.select(safeDate);
                return unit;
            }
        }
    }
}

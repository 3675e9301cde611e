package app.ui.compose;

import app.formula.OrderScreensKt;
import app.shared.ComposeHelpers;
import java.time.LocalDate;
import ka.Unit;
import wb.CalendarDate;
import wb.DatePeriod;
import wb.DateUtils;
import za.Function1;

/**
 * Both variants treat p0 as a zero-based index and select a date derived from date.
 */
public final class DayPickerAction implements Function1 {
    public final int variant;
    public final CalendarState viewModel;
    public final CalendarDate date;

    public DayPickerAction(CalendarState calendarState, CalendarDate calendarDate, int i) {
        this.variant = i;
        this.viewModel = calendarState;
        this.date = calendarDate;
    }

    @Override
    public final Object invoke(Object p0) {
        Unit unit = Unit.INSTANCE;
        int day = (Integer) p0;
        switch (this.variant) {
            case 0: {
                CalendarState calendarState = this.viewModel;
                YearMonth.Companion.getClass();
                YearMonth yearMonth = DateConverter.toRecord(this.date);
                Object companion = CalendarDate.Companion;
                // A zero-based day index is clamped to 1..the last day of the month, so index 30
                // in February selects the 28th or 29th.
                int day2 = day + 1;
                int year = yearMonth.year;
                int month = yearMonth.month;
                int lastDayInt = yearMonth.getLastDay().value.getDayOfMonth();
                CalendarDate date = new CalendarDate(year, month, ComposeHelpers.coerceInInt(day2, 1, lastDayInt));
                calendarState.getClass();
                calendarState.selectDate(date);
                return unit;
            }
            default: {
                // Here the index is a zero-based month. The day is kept but capped at the last day
                // of the new month, so 31 January moved to index 3 becomes 30 April.
                int month = day + 1;
                LocalDate date2 = this.date.value;
                int year2 = date2.getYear();
                Object companion = CalendarDate.Companion;
                int dayOfMonth = date2.getDayOfMonth();
                // Same last-day derivation as YearMonth.getLastDay, applied to the target month.
                int lastDayOfMonth = OrderScreensKt.subtractPeriod(DateUtils.plus(new CalendarDate(year2, month, 1), new DatePeriod(1, 0, 5, 0)), new DatePeriod(0, 1, 3, 0)).value.getDayOfMonth();
                if (dayOfMonth > lastDayOfMonth) {
                    dayOfMonth = lastDayOfMonth;
                }
                CalendarDate safeDate = new CalendarDate(year2, month, dayOfMonth);
                CalendarState calendarState2 = this.viewModel;
                calendarState2.getClass();
                calendarState2.selectDate(safeDate);
                return unit;
            }
        }
    }
}

package app.ui.compose;

import a2.StringBuilderFactory;
import app.formula.FormulaScreenKt;
import app.formula.OrderScreensKt;
import wb.CalendarDate;
import wb.DatePeriod;
import wb.DateUtils;

/**
 * The constructor checks no range. The month is one-based when building dates and when read back
 * in plusMonths.
 */
public final class YearMonth {
    public static final DateConverter Companion = new DateConverter();
    public final int year;
    public final int month;

    public YearMonth(int i, int i2) {
        this.year = i;
        this.month = i2;
    }

    public final CalendarDate getFirstDay() {
        Object companion = CalendarDate.Companion;
        int i = this.month;
        return new CalendarDate(this.year, i, 1);
    }

    public final CalendarDate getLastDay() {
        // Derived by period arithmetic on the first day, not from a month-length table.
        return OrderScreensKt.subtractPeriod(DateUtils.plus(getFirstDay(), new DatePeriod(1, 0, 5, 0)), new DatePeriod(0, 1, 3, 0));
    }

    public final YearMonth plusMonths(int n) {
        // Year and month are read back from the shifted date, so any rollover comes from the date
        // arithmetic.
        CalendarDate shifted = DateUtils.plus(getFirstDay(), new DatePeriod(n, 0, 5, 0));
        return new YearMonth(shifted.value.getYear(), FormulaScreenKt.ordinalOneBased(shifted.getMonth()));
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof YearMonth)) {
            return false;
        }
        YearMonth yearMonth = (YearMonth) other;
        if (this.year != yearMonth.year) {
            return false;
        }
        return this.month == yearMonth.month;
    }

    public final int hashCode() {
        return Integer.hashCode(this.month) + (Integer.hashCode(this.year) * 31);
    }

    public final String toString() {
        return StringBuilderFactory.formatPair(this.year, this.month, "YearMonth(year=", ", month=", ")");
    }
}

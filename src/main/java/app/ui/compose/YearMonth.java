package app.ui.compose;

import kotlinx.datetime.LocalDate;

/**
 * A month of a year. The constructor checks no range. The month is one-based when building dates
 * and when read back in plusMonths.
 */
public final class YearMonth {
    public final int year;
    public final int month;

    public YearMonth(int i, int i2) {
        this.year = i;
        this.month = i2;
    }

    /** The month of [date]. */
    public static YearMonth from(LocalDate date) {
        return new YearMonth(date.getYear(), date.getMonthNumber());
    }

    public final LocalDate getFirstDay() {
        return new LocalDate(this.year, this.month, 1);
    }

    public final LocalDate firstDay() {
        return getFirstDay();
    }

    public final LocalDate getLastDay() {
        // One month on from the first day, then one day back.
        java.time.LocalDate last = java.time.YearMonth.of(this.year, this.month).atEndOfMonth();
        return new LocalDate(last.getYear(), last.getMonthValue(), last.getDayOfMonth());
    }

    public final YearMonth plusMonths(int n) {
        // Year and month are read back from the shifted month, so any rollover comes from the
        // date arithmetic.
        java.time.YearMonth shifted = java.time.YearMonth.of(this.year, this.month).plusMonths(n);
        return new YearMonth(shifted.getYear(), shifted.getMonthValue());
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
        return "YearMonth(year=" + this.year + ", month=" + this.month + ")";
    }
}

/*
 * Zero-argument callback that changes the month a CalendarState shows, with variant choosing how
 * offset is read: as a month, as a year, or as a count of months back or forward.
 */
package app.ui.compose;

import ka.Unit;
import za.Function0;

public final class MonthStepAction implements Function0 {
    public final int variant;
    public final CalendarState viewModel;
    public final int offset;

    public MonthStepAction(CalendarState state, int offset, int variant) {
        super();
        this.variant = variant;
        this.viewModel = state;
        this.offset = offset;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            // offset becomes the month number in the shown year, stored without a range check, and
            // the view switches back to DAYS.
            case 0: {
                CalendarState state = this.viewModel;
                int currentYear = state.getDisplayedMonth().year;
                int year = state.getDisplayedMonth().year;
                YearMonth yearMonth = new YearMonth(year, this.offset);
                state.displayedMonth.setValue(yearMonth);
                state.viewMode.setValue(ViewMode.DAYS);
                break;
            }
            // offset becomes the year, keeping the shown month.
            case 1: {
                CalendarState state = this.viewModel;
                DateBounds bounds = state.bounds;
                int month = state.getDisplayedMonth().month;
                YearMonth yearMonth = new YearMonth(this.offset, month);
                state.displayedMonth.setValue(yearMonth);
                break;
            }
            case 2: {
                // Steps back offset months, e.g. January 2024 with offset 1 gives December 2023,
                // the year change coming from plusMonths.
                int amount = -this.offset;
                CalendarState state = this.viewModel;
                YearMonth yearMonth = state.getDisplayedMonth().plusMonths(amount);
                state.displayedMonth.setValue(yearMonth);
                break;
            }
            default: {
                // Any other variant steps forward, e.g. December 2023 with offset 1 gives January
                // 2024.
                CalendarState state = this.viewModel;
                YearMonth yearMonth = state.getDisplayedMonth().plusMonths(this.offset);
                state.displayedMonth.setValue(yearMonth);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

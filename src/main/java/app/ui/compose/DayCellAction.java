/*
 * Two-argument composable callback that draws one calendar piece for the held CalendarState,
 * picked by variant; the second argument is never read.
 */
package app.ui.compose;

import app.flow.Composer;
import app.flow.Updater;
import app.order.ui.CatalogScreens;
import ka.Unit;
import za.Function2;

public final class DayCellAction implements Function2 {
    public final int variant;
    public final CalendarState viewModel;

    /**
     * flags is accepted but not stored.
     */
    public DayCellAction(CalendarState calendarState, int flags, int variant) {
        this.variant = variant;
        this.viewModel = calendarState;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        // 0 custom picker, 1 header, 2 month picker, 3 year picker, anything else the
        // CatalogScreens dialog; each gets change flags derived from 9.
        switch (this.variant) {
            case 0:
                CalendarKt.customDatePicker(this.viewModel, composer, Updater.updateChangedFlags(9));
                break;
            case 1:
                CalendarKt.datePickerHeader(this.viewModel, composer, Updater.updateChangedFlags(9));
                break;
            case 2:
                CalendarKt.monthPicker(this.viewModel, composer, Updater.updateChangedFlags(9));
                break;
            case 3:
                CalendarKt.yearPicker(this.viewModel, composer, Updater.updateChangedFlags(9));
                break;
            default:
                CatalogScreens.datePickerDialog(this.viewModel, composer, Updater.updateChangedFlags(9));
                break;
        }
        return Unit.INSTANCE;
    }
}

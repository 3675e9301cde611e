/*
 * Wraps the arguments of one OrderComposables.showPickerDialog call as a two-argument function
 * taking a Composer and an Integer of change flags. Which constructor built it decides how invoke
 * calls through: one form can skip the call when the composer allows, the other always makes it
 * with fixed flags.
 */
package app.ui.compose;

import app.flow.Composer;
import app.flow.ComposerImpl;
import app.flow.Updater;
import app.formula.OrderComposables;
import java.util.List;
import ka.Unit;
import s1.Modifier2;
import za.Function0;
import za.Function1;
import za.Function2;

public final class CalendarSectionContent implements Function2 {
    /**
     * 0 for the seven-argument constructor, 1 for the one with a trailing int, which is otherwise
     * ignored.
     */
    public final int variant;
    public final String label;
    public final CalendarState viewModel;
    public final JointKind config;
    /**
     * Typed Object but assigned a List by both constructors, so the casts in invoke succeed.
     */
    public final Object days;
    public final Function1 onDateSelected;
    public final Function0 onTodayClick;
    public final Modifier2 modifier;

    public CalendarSectionContent(String str, CalendarState calendarState, JointKind config, List list, Function1 function1, Function0 function0, Modifier2 modifier) {
        this.variant = 0;
        this.label = str;
        this.viewModel = calendarState;
        this.config = config;
        this.days = list;
        this.onDateSelected = function1;
        this.onTodayClick = function0;
        this.modifier = modifier;
    }

    public CalendarSectionContent(String str, CalendarState calendarState, JointKind config, List list, Function1 function1, Function0 function0, Modifier2 modifier, int i) {
        this.variant = 1;
        this.label = str;
        this.viewModel = calendarState;
        this.config = config;
        this.days = list;
        this.onDateSelected = function1;
        this.onTodayClick = function0;
        this.modifier = modifier;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Unit unit = Unit.INSTANCE;
        switch (variant) {
            case 0: {
                Composer composer = (Composer) p0;
                int changed = ((Integer) p1).intValue();
                // The low two bits of changed decide this, e.g. changed 2 gives (2 & 3) == 2, so
                // false, while 3 gives true.
                boolean skipping = (changed & 3) != 2;
                ComposerImpl composerImpl = (ComposerImpl) composer;
                // If the composer says to run, the dialog is emitted with flags 64; otherwise the
                // composer skips to the end of this group.
                if (composerImpl.shouldExecute(changed & 1, skipping)) {
                    OrderComposables.showPickerDialog(this.label, this.viewModel, this.config, (List) this.days
                            , this.onDateSelected, this.onTodayClick, this.modifier, composer, 64);
                    return unit;
                }
                composerImpl.skipToGroupEnd();
                return unit;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                // p1 is still unboxed above, so a non-Integer throws, but its value is replaced by
                // flags derived from 65.
                int changed = Updater.updateChangedFlags(65);
                OrderComposables.showPickerDialog(this.label, this.viewModel, this.config, (List) this.days
                        , this.onDateSelected, this.onTodayClick, this.modifier, composer, changed);
                return unit;
            }
        }
    }
}

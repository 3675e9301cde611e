/*
 * Renders period choices as buttons, or delegates to a period selector, depending on which
 * constructor built the object. Mode 0 emits one FilledButton for each entry of PeriodType.ENTRIES
 * and marks the one equal to the stored item. Each button's click goes through a cached
 * EnumActionInvoker that calls onSelect with that period. Mode 1 hands the stored item and
 * onSelect to AppUtils.PeriodSelector.
 */
package app.ui.screens;

import androidx.compose.runtime.Composer;

import app.net.PeriodType;
import app.ui.AppUtils;
import app.ui3.ActionButtonsKt;

import app.flow.m0_2;
import app.flow.m_2;
import app.flow.u_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ActionMenuLambda implements Function2<Composer, Integer, Unit> {
    public final PeriodType item;
    public final Function1<? super PeriodType, Unit> onSelect;
    public final int mode;

    public ActionMenuLambda(PeriodType periodType, Function1<? super PeriodType, Unit> function1) {
        this.mode = 0;
        this.item = periodType;
        this.onSelect = function1;
    }

    /**
     * This overload has a leading int and sets mode 1 whatever that int is.
     */
    public ActionMenuLambda(int i, PeriodType periodType, Function1<? super PeriodType, Unit> function1) {
        this.mode = 1;
        this.item = periodType;
        this.onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Unit invoke(Composer composer, Integer num) {
        switch (this.mode) {
            case 0:
                int iIntValue = num;
                // This value is passed to composerImpl.Q together with the low bit of num. It is
                // false for num 2 and true for num 0, 1 or 3.
                boolean changedOrForced = (iIntValue & 3) != 2;
                m0_2 composerImpl = (m0_2) composer;
                if (composerImpl.Q(iIntValue & 1, changedOrForced)) {
                    for (PeriodType periodType : (Iterable<PeriodType>) PeriodType.ENTRIES) {
                        String str2 = periodType.label;
                        // Selection compares enum constants by identity. Exactly one button is
                        // marked when item is one of the entries, and none is marked when item is
                        // null.
                        boolean z = periodType == this.item;
                        Function1<? super PeriodType, Unit> function1 = this.onSelect;
                        // The remembered click handler is rebuilt when the handler or the period changes.
                        boolean zChanged = composerImpl.g(function1) | composerImpl.e(periodType.ordinal());
                        // A new EnumActionInvoker is built and stored when either change check is
                        // true or the value from composerImpl.N() is m_2.a. Otherwise the cached
                        // invoker is reused.
                        Object nextSlot = composerImpl.N();
                        if (zChanged || nextSlot == m_2.a) {
                            nextSlot = new EnumActionInvoker(0, periodType, function1);
                            composerImpl.j0(nextSlot);
                        }
                        // The argument order is an int, the Composer, the label, null, the click
                        // handler and the selected flag.
                        ActionButtonsKt.FilledButton(0, composer, str2, null, (Function0) nextSlot, z);
                    }
                } else {
                    // When Q returns false no buttons are emitted, and only composerImpl.T() runs.
                    composerImpl.T();
                }
                return Unit.INSTANCE;
            default:
                AppUtils.PeriodSelector(this.item, this.onSelect, composer, u_2.H(1));
                return Unit.INSTANCE;
        }
    }
}

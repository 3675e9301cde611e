/*
 * Calls the stored onSelect with the stored PeriodType when invoked and returns Unit. Both mode
 * branches do the same, so mode does not change the outcome. ActionMenuLambda builds one of these
 * per period with mode 0 and caches it as that button's click handler.
 */
package app.ui.screens;

import app.net.PeriodType;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EnumActionInvoker implements Function0<Unit> {
    public final int mode;
    public final PeriodType item;
    public final Function1<? super PeriodType, Unit> onSelect;

    public EnumActionInvoker(int i, PeriodType periodType, Function1<? super PeriodType, Unit> function1) {
        this.mode = i;
        this.item = periodType;
        this.onSelect = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                this.onSelect.invoke(this.item);
                break;
            default:
                this.onSelect.invoke(this.item);
                break;
        }
        return Unit.INSTANCE;
    }
}

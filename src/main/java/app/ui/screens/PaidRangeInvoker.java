/*
 * Calls a three-string callback with the fixed status "PAID" and the from and to bounds of a
 * DashboardRange. All three mode branches pass the same arguments, so mode does not change the
 * call.
 */
package app.ui.screens;

import com.welnomex.mobile.feature.dashboard.data.DashboardRange;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PaidRangeInvoker implements Function0<Unit> {
    public final int mode;
    public final Function3<? super String, ? super String, ? super String, Unit> callback;
    public final DashboardRange range;

    public PaidRangeInvoker(Function3<? super String, ? super String, ? super String, Unit> function3, DashboardRange dashboardRange, int i) {
        this.mode = i;
        this.callback = function3;
        this.range = dashboardRange;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                // getFrom and getTo are called at click time, so the callback receives whatever
                // the stored range returns at that moment.
                this.callback.invoke("PAID", this.range.getFrom(), this.range.getTo());
                break;
            case 1:
                this.callback.invoke("PAID", this.range.getFrom(), this.range.getTo());
                break;
            default:
                this.callback.invoke("PAID", this.range.getFrom(), this.range.getTo());
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Captures the arguments of OrderComposablesKt.renderServiceItem. When invoked with a Composer and
 * a non-null Integer, it calls that function with the stored values and the composer, then returns
 * Unit.a. Both branches of the switch on mode make the same call with the same arguments, so mode
 * does not change the outcome.
 */
package app.orders.ui;

import app.flow.Composer;
import com.welnomex.mobile.core.money.CurrencyMeta;
import ka.Unit;
import za.Function0;
import za.Function2;

public final class ReportActionLambda implements Function2 {
    public final int mode;
    public final ka.j_2 source;
    public final CurrencyMeta meta;
    public final ServicesSectionState state;
    public final ServicesHandlers filter;
    public final Function0 onAction;
    public final int changedFlags;

    public ReportActionLambda(ka.j_2 source, CurrencyMeta meta, ServicesSectionState state, ServicesHandlers filter, Function0 onAction, int changedFlags, int mode) {
        this.mode = mode;
        this.source = source;
        this.meta = meta;
        this.state = state;
        this.filter = filter;
        this.onAction = onAction;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // Bit 0 of changedFlags is set before the call to b1.u_2.H, so a stored 2 is
                // passed as 3.
                int flags = b1.u_2.H(this.changedFlags | 1);
                OrderComposablesKt.renderServiceItem(source, meta, state, filter, onAction, composer, flags);
                break;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = b1.u_2.H(this.changedFlags | 1);
                OrderComposablesKt.renderServiceItem(source, meta, state, filter, onAction, composer2, flags2);
                break;
        }
        return Unit.a;
    }
}

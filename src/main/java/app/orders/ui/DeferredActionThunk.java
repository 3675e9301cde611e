/*
 * Runs one of four fixed PaymentViewModel actions on the captured holder each time it is invoked.
 * Modes 0, 1 and 2 call refreshHistory with different boolean and int pairs, and any other mode
 * calls selectEntry(null); it always returns Unit.a.
 */
package app.orders.ui;

import ka.Unit;
import za.Function0;

public final class DeferredActionThunk implements Function0 {
    public final int mode;
    public final PaymentViewModel holder;

    public DeferredActionThunk(PaymentViewModel holder, int mode) {
        this.mode = mode;
        this.holder = holder;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                PaymentViewModel.refreshHistory(holder, false, 3);
                break;
            case 1:
                PaymentViewModel.refreshHistory(holder, false, 1);
                break;
            case 2:
                PaymentViewModel.refreshHistory(holder, true, 2);
                break;
            default:
                holder.selectEntry(null);
                break;
        }
        return Unit.a;
    }
}

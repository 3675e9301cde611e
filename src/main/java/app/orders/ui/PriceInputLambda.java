/*
 * Stores a text, an enabled flag, a status-change state, a view-model holder and a change
 * callback, so that one of two order composables can be called later through Function2. Kind 0
 * calls ServicesSheet and any other kind calls showOrderActions. Both get the same five values,
 * the composer, and a value built from flags | 1.
 */
package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class PriceInputLambda implements Function2 {
    public final String text;
    public final boolean enabled;
    public final OrderStatusChangeState state;
    public final OrderDetailViewModel3 holder;
    public final Function1 onChange;
    /**
     * Kept as the caller passed it. Bit 0 is set only when a call is made, so flags 2 is passed on
     * as 3.
     */
    public final int flags;
    public final int kind;

    public PriceInputLambda(String text, boolean enabled, OrderStatusChangeState state, OrderDetailViewModel3 holder, Function1 onChange, int flags, int kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.state = state;
        this.holder = holder;
        this.onChange = onChange;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        // Kind 1 and the default branch are identical, so only kind 0 chooses a different
        // composable. The text, enabled flag and callback reach either one in the same order.
        switch (this.kind) {
            case 0: {
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).intValue();
                int k = b1.u_2.H(flags | 1);
                OrderDetailComposablesKt.ServicesSheet(text, enabled, state, holder, onChange, composer2, k);
                break;
            }
            case 1: {
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).intValue();
                int k = b1.u_2.H(flags | 1);
                OrderDetailComposablesKt.showOrderActions(text, enabled, state, holder, onChange, composer2, k);
                break;
            }
            default: {
                b1.n_2 composer2 = (b1.n_2) composer;
                ((Integer) i).intValue();
                int k = b1.u_2.H(flags | 1);
                OrderDetailComposablesKt.showOrderActions(text, enabled, state, holder, onChange, composer2, k);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

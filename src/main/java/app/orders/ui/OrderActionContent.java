/*
 * Keeps an OrderActionsUiState, an OrderActions value and a flags value, so that StateContent can
 * be called again later through the Function2 interface with a composer.
 */
package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderActionContent implements Function2 {

    public final OrderActionsUiState order;
    public final OrderActions action;
    public final int flags;
    public final int kind;

    public OrderActionContent(OrderActionsUiState order, OrderActions action, int flags, int kind) {
        this.kind = kind;
        this.order = order;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object i) {
        int kind = this.kind;
        b1.n_2 composer2 = (b1.n_2) composer;
        ((Integer) i).intValue();
        // Both branches make the same StateContent call with the same arguments, so kind does not
        // change what is drawn. flags | 1 always sets the lowest bit, for example 4 becomes 5.
        switch (kind) {
            case 0: {
                int k = b1.u_2.H(this.flags | 1);
                OrderDetailComposablesKt.StateContent(this.order, this.action, composer2, k);
                break;
            }
            default: {
                int k2 = b1.u_2.H(this.flags | 1);
                OrderDetailComposablesKt.StateContent(this.order, this.action, composer2, k2);
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

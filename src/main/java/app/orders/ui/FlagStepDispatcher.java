/*
 * Composes either the order contacts block or the order date card from the captured edit fields,
 * refresh flag and callbacks. flags 0 selects OrderContacts, and any other value selects
 * OrderDateCard. invoke casts the composer to n_2, forwards the three captured values with it, and
 * returns z_2.a.
 */
package app.orders.ui;

import app.flow.n_2;
import app.flow.u_2;
import ka.z_2;
import za.p_2;

/** Composes {@link OrderDetailComposablesKt#OrderContacts} (flags 0) or
 *  {@link OrderDetailComposablesKt#OrderDateCard} (otherwise). */
public final class FlagStepDispatcher implements p_2 {
    public final int flags;
    public final OrderEditFields loader;
    public final boolean refresh;
    public final OrderEditCallbacks listener;

    public FlagStepDispatcher(OrderEditFields loader, boolean refresh,
                              OrderEditCallbacks listener, int changed, int flags) {
        this.flags = flags;
        this.loader = loader;
        this.refresh = refresh;
        this.listener = listener;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        int flags = this.flags;
        n_2 composer2 = (n_2) composer;
        ((Integer) num).getClass();
        switch (flags) {
            case 0: {
                // The other dispatchers here pass u_2.H(this.changed | 1). This one passes
                // u_2.H(1), because the class stores no changed field.
                int changed = u_2.H(1);
                OrderEditFields loader = this.loader;
                boolean refresh = this.refresh;
                OrderEditCallbacks listener = this.listener;
                OrderDetailComposablesKt.OrderContacts(loader, refresh, listener, composer2, changed);
                break;
            }
            default: {
                int changed = u_2.H(1);
                OrderEditFields loader = this.loader;
                boolean refresh = this.refresh;
                OrderEditCallbacks listener = this.listener;
                OrderDetailComposablesKt.OrderDateCard(loader, refresh, listener, composer2, changed);
                break;
            }
        }
        return z_2.a;
    }
}

/*
 * Invokes the holder's onAction callback with one of two singleton kinds, chosen by the flags
 * given at construction, and then returns z_2.a.
 */
package app.orders.ui;

import app.mapping.ActionHolder;
import ka.z_2;
import za.a_2;
import za.l_2;

/** Passes {@link ActionKind} or {@link ErrorKind} to the holder's callback;
 *  {@code flags} picks which. */
public final class ActionNavigator implements a_2 {
    public final int flags;
    public final ActionHolder implementation;

    public ActionNavigator(ActionHolder holder, int flags) {
        this.flags = flags;
        this.implementation = holder;
    }

    @Override
    public final Object invoke() {
        // Only flags 0 sends ActionKind; every other value, negative ones included, sends
        // ErrorKind.
        switch (this.flags) {
            case 0:
                ((l_2) this.implementation.onAction).invoke(ActionKind.INSTANCE);
                break;
            default:
                ((l_2) this.implementation.onAction).invoke(ErrorKind.INSTANCE);
                break;
        }
        return z_2.a;
    }
}

/*
 * Callback that draws CatalogScreens.StockNotice for one AccessInfo, passing the composer from
 * arg1 and flags with bit 0 set through H. Both switch branches make the same call, so targetCase
 * does not change what is drawn.
 */
package app.remnants;

import app.access.AccessInfo;
import app.order.ui.CatalogScreens;

public final class ItemActionInvoker implements za.p_2 {
    public final int targetCase;
    public final AccessInfo target;
    public final int flags;

    public ItemActionInvoker(AccessInfo accessInfo, int flags, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.target = accessInfo;
        this.flags = flags;
    }

    public Object invoke(Object arg1, Object arg2) {
        int i = this.targetCase;
        // arg2 must be a Number: its int value is read and then dropped.
        b1.n_2 obj = (b1.n_2) arg1;
        ((Number) arg2).intValue();
        switch (i) {
            case 0 -> {
                CatalogScreens.StockNotice(
                    this.target,
                    obj,
                    b1.u_2.H(this.flags | 1)
                );
                return ka.z_2.a;
            }
            default -> {
                CatalogScreens.StockNotice(
                    this.target,
                    obj,
                    b1.u_2.H(this.flags | 1)
                );
                return ka.z_2.a;
            }
        }
    }
}

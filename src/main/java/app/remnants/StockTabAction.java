/*
 * Callback with two modes over InventoryTab. Case 0 draws one FilledButton per tab entry, marked
 * selected when the tab equals picker and wired to a CallbackDispatcher built from onTap and that
 * tab. Case 1 draws CatalogScreens.InventoryTabRow with the same picker and onTap.
 */
package app.remnants;

import app.calculation2.CallbackDispatcher;
import app.order.ui.CatalogScreens;
import app.ui3.ActionButtonsKt;

public final class StockTabAction implements za.p_2 {
    public final int targetCase;
    public final InventoryTab picker;
    public final za.l_2 action;

    public StockTabAction(InventoryTab tab, za.l_2 onTap) {
        super();
        this.targetCase = 0;
        this.picker = tab;
        this.action = onTap;
    }

    /**
     * This constructor selects case 1. The two-argument constructor selects case 0.
     */
    public StockTabAction(InventoryTab tab, za.l_2 onTap, int flags) {
        super();
        this.targetCase = 1;
        this.picker = tab;
        this.action = onTap;
    }

    public Object invoke(Object arg1, Object arg2) {
        int i = this.targetCase;
        b1.n_2 obj = (b1.n_2) arg1;
        switch (i) {
            case 0 -> {
                int i2 = ((Number) arg2).intValue();
                // forceUpdate is true unless the low two bits of arg2 equal 2. For 2 or 6 it is
                // false; for 0, 1 or 3 it is true.
                boolean forceUpdate = (i2 & 3) != 2;
                b1.m0_2 comp = (b1.m0_2) obj;
                if (comp.Q(i2 & 1, forceUpdate)) {
                    for (InventoryTab tab : InventoryTab.getEntries()) {
                        // STOCK gets the label Остатки, and every other tab gets Обрезки.
                        String str = tab == InventoryTab.STOCK ? "Остатки" : "Обрезки";
                        boolean selected = tab == this.picker;
                        za.l_2 onTap = this.action;
                        // A single | is used, so both g and e are evaluated even when the first
                        // returns true.
                        boolean changed = comp.g(onTap) | comp.e(tab.ordinal());
                        Object cb = comp.N();
                        // обработчик вкладки кешируется, пока не изменились его входные данные
                        if (changed || cb == b1.m_2.a) {
                            cb = new CallbackDispatcher(23, onTap, tab);
                            comp.j0(cb);
                        }
                        ActionButtonsKt.FilledButton(0, obj, str, null, (za.a_2) cb, selected);
                    }
                } else {
                    comp.T();
                }
            }
            default -> {
                ((Number) arg2).intValue();
                CatalogScreens.InventoryTabRow(this.picker, this.action, obj, b1.u_2.H(1));
            }
        }
        return ka.z_2.a;
    }
}

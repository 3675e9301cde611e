/*
 * Captures the view, currency, uiState and editor for one internalExpensesSection call and replays
 * it when invoked. Both the kind 0 branch and the default cast the first argument to b1.n_2 and
 * make the identical call, so kind only picks between two equal paths.
 */
package app.orders.ui;

import com.welnomex.mobile.core.money.CurrencyMeta;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class OrderCalculationAction implements za.p_2 {
    public final int kind;
    public final InternalView view;
    public final CurrencyMeta currency;
    public final InternalExpensesUiState uiState;
    public final InternalExpenseEditor step;
    public final int changed;

    /**
     * kind is stored first but is never passed on to internalExpensesSection; it only picks the
     * switch branch.
     */
    public OrderCalculationAction(InternalView view, CurrencyMeta currency, InternalExpensesUiState uiState, InternalExpenseEditor step, int changed, int kind) {
        this.kind = kind;
        this.view = view;
        this.currency = currency;
        this.uiState = uiState;
        this.step = step;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    b1.n_2 composer = (b1.n_2) p0;
                    // Bit 0 is ORed into changed before b1.u_2.H, e.g. 2 becomes 3.
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.internalExpensesSection(view, currency, uiState, step, composer, flags);
                    break;
                }
            default:
                {
                    b1.n_2 composer = (b1.n_2) p0;
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.internalExpensesSection(view, currency, uiState, step, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

/*
 * Captures an InternalView, InternalExpensesUiState and InternalExpenseEditor and replays
 * addExpenseButton with them when invoked with a b1.n_2 as its first argument; kind 0 and the
 * default branch make the same call.
 */
package app.orders.ui;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class OrderStepAction implements za.p_2 {
    public final int kind;
    public final InternalView view;
    public final InternalExpensesUiState uiState;
    public final InternalExpenseEditor step;
    public final int changed;

    /**
     * No CurrencyMeta is captured here, because addExpenseButton is called without one.
     */
    public OrderStepAction(InternalView view, InternalExpensesUiState uiState, InternalExpenseEditor step, int changed, int kind) {
        this.kind = kind;
        this.view = view;
        this.uiState = uiState;
        this.step = step;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) p0;
        switch (kind) {
            case 0:
                {
                    // Bit 0 is set in changed before b1.u_2.H, e.g. 16 becomes 17.
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.addExpenseButton(view, uiState, step, composer, flags);
                    break;
                }
            default:
                {
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.addExpenseButton(view, uiState, step, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

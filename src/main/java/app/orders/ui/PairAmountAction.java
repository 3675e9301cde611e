/*
 * Holds an enabled flag and cancel and confirm callbacks and replays one of two dialog action rows
 * when invoked with a b1.n_2 as its first argument. The callbacks are passed through unchanged;
 * this class never calls them itself.
 */
package app.orders.ui;

import app.pelvabex.ui.PelvaBexScreens;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class PairAmountAction implements za.p_2 {
    public final int kind;
    public final boolean enabled;
    public final za.a_2 onCancel;
    public final za.a_2 onConfirm;

    /**
     * kind 0 and 1 draw OrderPaymentUiKt.ExpenseActions. Any other value draws
     * PelvaBexScreens.DialogActions with the same enabled flag and callbacks.
     */
    public PairAmountAction(boolean enabled, za.a_2 onCancel, za.a_2 onConfirm, int changed, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        // The cast happens before the switch, so a first argument that is not a b1.n_2 throws
        // ClassCastException for every kind.
        b1.n_2 composer = (b1.n_2) p0;
        switch (kind) {
            case 0:
                {
                    // Both ExpenseActions branches use the constant 7 for flags, while the
                    // DialogActions branch uses 1; neither depends on a stored changed value.
                    int flags = b1.u_2.H(7);
                    OrderPaymentUiKt.ExpenseActions(enabled, onCancel, onConfirm, composer, flags);
                    break;
                }
            case 1:
                {
                    int flags = b1.u_2.H(7);
                    OrderPaymentUiKt.ExpenseActions(enabled, onCancel, onConfirm, composer, flags);
                    break;
                }
            default:
                {
                    int flags = b1.u_2.H(1);
                    PelvaBexScreens.DialogActions(enabled, onCancel, onConfirm, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

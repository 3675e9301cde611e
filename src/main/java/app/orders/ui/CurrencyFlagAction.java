/*
 * Stores the arguments of one TotalInternalExpenses call and replays them when invoked with a
 * b1.n_2 as its first argument. The int kind selects a switch branch, but branches 0, 1 and the
 * default all make the same call with the same captured view, currency and negative flag, so kind
 * does not change what is drawn.
 */
package app.orders.ui;

import com.welnomex.mobile.core.money.CurrencyMeta;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class CurrencyFlagAction implements za.p_2 {
    public final int kind;
    public final InternalView view;
    public final CurrencyMeta currency;
    public final boolean negative;
    public final int changed;

    public CurrencyFlagAction(InternalView view, CurrencyMeta currency, boolean negative, int changed, int kind) {
        this.kind = kind;
        this.view = view;
        this.currency = currency;
        this.negative = negative;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) p0;
        switch (kind) {
            case 0:
                {
                    // The captured changed value gets bit 0 set before going through b1.u_2.H,
                    // e.g. 4 becomes 5; changed is final, so every invocation passes the same
                    // flags.
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.TotalInternalExpenses(view, currency, negative, composer, flags);
                    break;
                }
            case 1:
                {
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.TotalInternalExpenses(view, currency, negative, composer, flags);
                    break;
                }
            default:
                {
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.TotalInternalExpenses(view, currency, negative, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

/*
 * Captures a remnant summary, its currency, an expanded flag and an onArchive callback and replays
 * RemnantSummary with them when invoked with a b1.n_2 as its first argument. The kind 0 and
 * default branches make the same call, so kind does not affect the output.
 */
package app.orders.ui;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.orders.data.RemnantSummaryResponse;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class RemnantSummaryAction implements za.p_2 {
    public final int kind;
    public final RemnantSummaryResponse summary;
    public final CurrencyMeta currency;
    public final boolean expanded;
    public final za.a_2 onArchive;
    public final int changed;

    /**
     * expanded is fixed at construction, so showing a different expansion state needs a new
     * instance rather than a change to this one.
     */
    public RemnantSummaryAction(RemnantSummaryResponse summary, CurrencyMeta currency, boolean expanded, za.a_2 onArchive, int changed, int kind) {
        this.kind = kind;
        this.summary = summary;
        this.currency = currency;
        this.expanded = expanded;
        this.onArchive = onArchive;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    b1.n_2 composer = (b1.n_2) p0;
                    // changed | 1 turns 18 into 19 before b1.u_2.H.
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.RemnantSummary(summary, currency, expanded, onArchive, composer, flags);
                    break;
                }
            default:
                {
                    b1.n_2 composer = (b1.n_2) p0;
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.RemnantSummary(summary, currency, expanded, onArchive, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

/*
 * Captures a NegotiatedView, currency, OrderActionsUiState and l6.c2_2 value and replays
 * MoneyContent with them when invoked with a b1.n_2 as its first argument. Whether kind is 0 or
 * anything else, the same call is made with the same arguments.
 */
package app.orders.ui;

import app.transfer.NegotiatedView;
import com.welnomex.mobile.core.money.CurrencyMeta;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class OrderPriceAction implements za.p_2 {
    public final int kind;
    public final NegotiatedView view;
    public final CurrencyMeta currency;
    public final OrderActionsUiState uiState;
    public final l6.c2_2 tokens;
    public final int changed;

    /**
     * Parameters follow MoneyContent's argument order, with changed and kind appended; kind is
     * stored but only selects between equal branches.
     */
    public OrderPriceAction(NegotiatedView view, CurrencyMeta currency, OrderActionsUiState uiState, l6.c2_2 tokens, int changed, int kind) {
        this.kind = kind;
        this.view = view;
        this.currency = currency;
        this.uiState = uiState;
        this.tokens = tokens;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    b1.n_2 composer = (b1.n_2) p0;
                    // changed | 1 turns 14 into 15 before b1.u_2.H.
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.MoneyContent(view, currency, uiState, tokens, composer, flags);
                    break;
                }
            default:
                {
                    b1.n_2 composer = (b1.n_2) p0;
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.MoneyContent(view, currency, uiState, tokens, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

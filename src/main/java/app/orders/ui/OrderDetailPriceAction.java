/*
 * Captures the full argument set of renderContractPriceSection, including the OrderCardRights
 * permission flags and the l6.c2_2 value, and replays that call when invoked with a b1.n_2 as its
 * first argument. The kind 0 and default branches are identical.
 */
package app.orders.ui;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.orders.data.OrderDetail;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class OrderDetailPriceAction implements za.p_2 {
    public final int kind;
    public final OrderDetail detail;
    public final CurrencyMeta currency;
    public final OrderActionsUiState uiState;
    public final OrderCardRights rights;
    public final l6.c2_2 tokens;
    public final int changed;

    /**
     * rights is stored as a reference; because OrderCardRights has value equality, a new instance
     * with the same seventeen flags compares equal to the captured one.
     */
    public OrderDetailPriceAction(OrderDetail detail, CurrencyMeta currency, OrderActionsUiState uiState, OrderCardRights rights, l6.c2_2 tokens, int changed, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.currency = currency;
        this.uiState = uiState;
        this.rights = rights;
        this.tokens = tokens;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.kind) {
            case 0:
                {
                    b1.n_2 composer = (b1.n_2) p0;
                    // this.changed is ORed with 1 before b1.u_2.H, e.g. 12 becomes 13, and the
                    // result is the last argument of the call.
                    int flags = b1.u_2.H(this.changed | 1);
                    OrderDetailComposablesKt.renderContractPriceSection(detail, currency, uiState, rights, tokens, composer, flags);
                    break;
                }
            default:
                {
                    b1.n_2 composer = (b1.n_2) p0;
                    int flags = b1.u_2.H(this.changed | 1);
                    OrderDetailComposablesKt.renderContractPriceSection(detail, currency, uiState, rights, tokens, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

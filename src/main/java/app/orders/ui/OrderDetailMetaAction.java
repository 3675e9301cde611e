/*
 * Captures a NegotiatedView, an OrderDetail and a CurrencyMeta and replays OrderDetailPrices with
 * them when invoked with a b1.n_2 as its first argument. Both switch branches make the identical
 * call, so kind only selects between equal paths.
 */
package app.orders.ui;

import app.transfer.NegotiatedView;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.orders.data.OrderDetail;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class OrderDetailMetaAction implements za.p_2 {
    public final int kind;
    public final NegotiatedView view;
    public final OrderDetail detail;
    public final CurrencyMeta currency;
    public final int changed;

    /**
     * Arguments are stored in the order OrderDetailPrices takes them, view before detail, with
     * changed and kind last.
     */
    public OrderDetailMetaAction(NegotiatedView view, OrderDetail detail, CurrencyMeta currency, int changed, int kind) {
        this.kind = kind;
        this.view = view;
        this.detail = detail;
        this.currency = currency;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) p0;
        switch (kind) {
            case 0:
                {
                    // Bit 0 of changed is set before b1.u_2.H, turning 10 into 11.
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.OrderDetailPrices(view, detail, currency, composer, flags);
                    break;
                }
            default:
                {
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.OrderDetailPrices(view, detail, currency, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

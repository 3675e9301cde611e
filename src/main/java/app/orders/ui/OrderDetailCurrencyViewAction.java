/*
 * Captures an order, its currency and an OrderPrices value and replays showSummary with them when
 * invoked with a b1.n_2 as its first argument. The kind 0 branch and the default branch make the
 * same call, so kind does not change the output.
 */
package app.orders.ui;

import app.transfer.OrderPrices;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.orders.data.OrderDetail;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class OrderDetailCurrencyViewAction implements za.p_2 {
    public final int kind;
    public final OrderDetail detail;
    public final CurrencyMeta currency;
    public final OrderPrices prices;
    public final int changed;

    public OrderDetailCurrencyViewAction(OrderDetail detail, CurrencyMeta currency, OrderPrices prices, int changed, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.currency = currency;
        this.prices = prices;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) p0;
        switch (kind) {
            case 0:
                {
                    // changed is ORed with 1 before b1.u_2.H, e.g. 8 becomes 9; because changed is
                    // final, repeated invocations reuse the same flags.
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.showSummary(detail, currency, prices, composer, flags);
                    break;
                }
            default:
                {
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.showSummary(detail, currency, prices, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

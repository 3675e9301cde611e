/*
 * Captures an OrderDetail and a CurrencyMeta and replays one of two section composables when
 * invoked with a b1.n_2 as its first argument. kind 0 draws
 * OrderDetailComposablesKt.OrderCurrencySection, while 1 and every other value draw
 * OrderDetailContent.OrderDetailSection, both with the same arguments and flags.
 */
package app.orders.ui;

import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.orders.data.OrderDetail;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class OrderDetailCurrencyAction implements za.p_2 {
    public final int kind;
    public final OrderDetail detail;
    public final CurrencyMeta currency;
    public final int changed;

    public OrderDetailCurrencyAction(OrderDetail detail, CurrencyMeta currency, int changed, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.currency = currency;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) p0;
        switch (kind) {
            // Only kind 0 reaches OrderCurrencySection; a caller passing any other kind, such as
            // 2, gets OrderDetailSection instead.
            case 0:
                {
                    // Setting bit 0 of changed turns 6 into 7 before b1.u_2.H.
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.OrderCurrencySection(detail, currency, composer, flags);
                    break;
                }
            case 1:
                {
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailContent.OrderDetailSection(detail, currency, composer, flags);
                    break;
                }
            default:
                {
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailContent.OrderDetailSection(detail, currency, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

/*
 * Captures an OrderDetail and its onAddPayment callback and replays renderOrderDetail with them
 * when invoked with a b1.n_2 as its first argument. Branches 0, 1 and the default are identical,
 * so any kind value draws the same order detail.
 */
package app.orders.ui;

import com.welnomex.mobile.feature.orders.data.OrderDetail;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class OrderDetailCallbackAction implements za.p_2 {
    public final int kind;
    public final OrderDetail detail;
    public final za.l_2 onAddPayment;
    public final int changed;

    /**
     * The callback is kept as given and handed to renderOrderDetail unchanged on each invocation;
     * this class never calls it itself.
     */
    public OrderDetailCallbackAction(OrderDetail detail, za.l_2 onAddPayment, int changed, int kind) {
        this.kind = kind;
        this.detail = detail;
        this.onAddPayment = onAddPayment;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) p0;
        switch (kind) {
            case 0:
                {
                    // changed gets bit 0 set before b1.u_2.H, e.g. 0 becomes 1.
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.renderOrderDetail(detail, onAddPayment, composer, flags);
                    break;
                }
            case 1:
                {
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.renderOrderDetail(detail, onAddPayment, composer, flags);
                    break;
                }
            default:
                {
                    int flags = b1.u_2.H(changed | 1);
                    OrderDetailComposablesKt.renderOrderDetail(detail, onAddPayment, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

/*
 * Replays a renderPaymentFlow call for the captured OrderPriceEditor when invoked with a b1.n_2 as
 * its first argument; kind 0 and the default branch make the same call.
 */
package app.orders.ui;

// Generated adapter: содержит перенесённые объекты Compose-лямбд.
public final class ListenerAction implements za.p_2 {
    public final int kind;
    public final OrderPriceEditor step;

    public ListenerAction(OrderPriceEditor step, int changed, int kind) {
        this.kind = kind;
        this.step = step;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) p0;
        switch (kind) {
            case 0:
                {
                    // The flags come from the constant 9 rather than from a stored changed value,
                    // so every invocation passes the same number.
                    int flags = b1.u_2.H(9);
                    OrderDetailComposablesKt.renderPaymentFlow(step, composer, flags);
                    break;
                }
            default:
                {
                    int flags = b1.u_2.H(9);
                    OrderDetailComposablesKt.renderPaymentFlow(step, composer, flags);
                    break;
                }
        }
        return ka.z_2.a;
    }
}

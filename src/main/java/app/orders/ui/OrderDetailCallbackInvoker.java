/*
 * Binds an OrderDetail to one of two OrderCardActions callbacks and exposes it as a no-argument
 * function returning Unit.
 */
package app.orders.ui;

import com.welnomex.mobile.feature.orders.data.OrderDetail;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderDetailCallbackInvoker implements Function0<Unit> {
    public final OrderCardActions owner;
    public final int mode;
    public final OrderDetail detail;

    public OrderDetailCallbackInvoker(OrderCardActions orderCardActions, OrderDetail orderDetail, int i) {
        this.mode = i;
        this.owner = orderCardActions;
        this.detail = orderDetail;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Mode 0 sends the detail to onRemnantsClick. Every other mode sends the same detail to
        // onStockLengthsClick.
        switch (this.mode) {
            case 0:
                this.owner.onRemnantsClick.invoke(this.detail);
                break;
            default:
                this.owner.onStockLengthsClick.invoke(this.detail);
                break;
        }
        return Unit.INSTANCE;
    }
}

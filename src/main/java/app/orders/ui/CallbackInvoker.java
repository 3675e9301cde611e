/*
 * Adapts one of two OrderCardActions callbacks into a no-argument function. It holds the handlers,
 * a string value and a mode, and on invoke passes the value to the selected callback and returns
 * Unit.
 */
package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class CallbackInvoker implements Function0<Unit> {
    public final OrderCardActions handlers;
    public final int mode;
    public final String value;

    public CallbackInvoker(OrderCardActions orderCardActions, String str, int i) {
        this.mode = i;
        this.handlers = orderCardActions;
        this.value = str;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // Mode 0 selects onCustomerClick. Every other mode, such as 1 or -3, falls to
        // onAddPosition.
        switch (this.mode) {
            case 0:
                this.handlers.onCustomerClick.invoke(this.value);
                break;
            default:
                this.handlers.onAddPosition.invoke(this.value);
                break;
        }
        return Unit.INSTANCE;
    }
}

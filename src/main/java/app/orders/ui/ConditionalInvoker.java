/*
 * When invoked, calls the handlers' onRemove with the stored int, unless the busy flag captured at
 * construction was true.
 */
package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalInvoker implements Function0<Unit> {
    public final boolean busy;
    public final ServicesHandlers owner;
    public final int flag;

    public ConditionalInvoker(boolean z, ServicesHandlers servicesHandlers, int i) {
        this.busy = z;
        this.owner = servicesHandlers;
        this.flag = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        // busy is fixed when this object is built, so an existing instance does not see a later
        // change in busy state.
        if (!this.busy) {
            this.owner.onRemove.invoke(this.flag);
        }
        return Unit.INSTANCE;
    }
}

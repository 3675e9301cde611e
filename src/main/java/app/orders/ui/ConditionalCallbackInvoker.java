/*
 * Wraps one of two ServicesHandlers actions as a no-argument function, gated by the busy flag of a
 * ServicesSectionState. That flag is read at invoke time, not at construction. Mode 0 targets
 * onOpen and any other mode targets onAdd.
 */
package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalCallbackInvoker implements Function0<Unit> {
    public final int mode;
    public final ServicesSectionState state;
    public final ServicesHandlers owner;

    public ConditionalCallbackInvoker(ServicesSectionState servicesSectionState, ServicesHandlers servicesHandlers, int i) {
        this.mode = i;
        this.state = servicesSectionState;
        this.owner = servicesHandlers;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        switch (this.mode) {
            case 0:
                // While state.busy is true the click is dropped, and Unit is still returned.
                if (!this.state.busy) {
                    this.owner.onOpen.invoke();
                }
                return Unit.INSTANCE;
            default:
                if (!this.state.busy) {
                    this.owner.onAdd.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}

/*
 * Turns a one-argument action into a no-argument function by keeping the NavEntry to pass it
 * later.
 */
package app.navigation3;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ActionInvoker implements Function0 {
    public final int kind;
    public final Function1 action;
    public final NavEntry argument;

    public ActionInvoker(Function1 action, NavEntry argument, int kind) {
        this.kind = kind;
        this.action = action;
        this.argument = argument;
    }

    @Override
    public final Object invoke() {
        // Either branch calls the action with the stored entry, discards its result and returns
        // Unit.INSTANCE, as Function0 callers expect.
        switch (this.kind) {
            case 0:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
            default:
                this.action.invoke(this.argument);
                return Unit.INSTANCE;
        }
    }
}

/*
 * Wraps a one-argument action as a two-argument callback whose behaviour is fixed at construction:
 * kind 0 renders ActionContent for the action with the given composer, and kind 1 just runs the
 * action on the first argument.
 */
package app.actions;

import core.Unit;
import functions.Function1;
import functions.Function2;
import app.flow.Composer;
import app.flow.Updater;
import app.ui.AppUtils;

/**
 * Both branches return Unit.INSTANCE.
 */
public final class ActionInvokerLambda implements Function2 {
    public final int kind;
    public final Function1 action;

    public ActionInvokerLambda(int ignored, Function1 function1) {
        this.kind = 0;
        this.action = function1;
    }

    public ActionInvokerLambda(Function1 function1) {
        this.kind = 1;
        this.action = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags = Updater.updateChangedFlags(1);
                AppUtils.ActionContent(this.action, composer, flags);
                return Unit.INSTANCE;
            // Kind is set only by the constructors, so this branch is reached only with kind 1,
            // from the one-argument constructor.
            default:
                this.action.invoke(obj);
                return Unit.INSTANCE;
        }
    }
}

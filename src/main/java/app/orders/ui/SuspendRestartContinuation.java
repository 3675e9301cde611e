/*
 * Carries the state of a suspended ActionHolder.execute call for the captured owner. invokeSuspend
 * records the resumed value, sets the top bit of label, and calls execute again with three null
 * arguments and this continuation, returning its result.
 */
package app.orders.ui;

import app.mapping.ActionHolder;
import app.coroutines.ContinuationImpl;

public final class SuspendRestartContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    public Object scope;
    public ActionRequest stateHolder;
    public String tag;
    public final ActionHolder owner;

    public SuspendRestartContinuation(ActionHolder actionHolder, ContinuationImpl completion) {
        super(completion);
        this.owner = actionHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ActionHolder.execute(owner, null, null, null, this);
    }
}

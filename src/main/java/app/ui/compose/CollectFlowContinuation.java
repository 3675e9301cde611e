/*
 * Continuation for a suspending ValueFlow.collect call; on resumption it stores the result, sets
 * the sign bit of label and calls collect again with a null collector and itself.
 */
package app.ui.compose;

import app.coroutines.InterceptableContinuation;
import oa.Continuation;
import ob.ValueFlow;

public final class CollectFlowContinuation extends InterceptableContinuation {
    public Object result;
    public int label;
    public final ValueFlow source;

    public CollectFlowContinuation(ValueFlow valueFlow, Continuation continuation) {
        super(continuation);
        this.source = valueFlow;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.source.collect(null, this);
    }
}

/*
 * Keeps the label and resumed result for a suspended FlowOperator.collect call. On resumption it
 * stores the result, sets the sign bit of label and calls collect on the owning FlowOperator with
 * null and itself.
 */
package app.ui.screens;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SummaryCollectContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final FlowOperator this$0;

    public SummaryCollectContinuation(FlowOperator flowOperator, Continuation continuation) {
        super(continuation);
        this.this$0 = flowOperator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.collect(null, this);
    }
}

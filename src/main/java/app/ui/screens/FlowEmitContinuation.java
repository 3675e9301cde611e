/*
 * Holds a b1_2 collector, a label and the resumed result for a suspended call. On resumption it
 * stores the result, sets the sign bit of label and calls collector.emit with null and itself.
 */
package app.ui.screens;

import app.ui2.b1_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowEmitContinuation extends ContinuationImpl {
    public final b1_2 collector;
    public int label;
    public Object result;

    public FlowEmitContinuation(b1_2 collector, Continuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

/*
 * Continuation for a suspending MappingCollector.emit call; on resumption it stores the result,
 * sets the sign bit of label and calls emit again with a null value and itself.
 */
package app.ui.compose;

import app.coroutines.InterceptableContinuation;
import app.customers.MappingCollector;
import oa.Continuation;

public final class EmitContinuation extends InterceptableContinuation {
    public Object result;
    public int label;
    public final MappingCollector collector;

    public EmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.collector = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}

package app.customers;

import oa.Continuation;
import app.coroutines.ContinuationImpl;

/**
 * Resume frame for MappingCollector.emit: it stores the value it is resumed with, marks its label
 * and calls emit again with itself.
 */
public final class EmitContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final MappingCollector owner;

    public EmitContinuation(MappingCollector owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the low label bits stay as emit left them.
        this.label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}

/*
 * Resume frame for MappedFlow.collect: it stores the value it is resumed with, marks its label and
 * calls collect again with itself so the suspended call can continue.
 */
package app.customers;

import oa.Continuation;
import app.coroutines.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final MappedFlow owner;

    public CollectContinuation(MappedFlow owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets only the sign bit, which leaves the lower bits of label unchanged for collect to
        // read.
        this.label |= Integer.MIN_VALUE;
        return owner.collect(null, this);
    }
}

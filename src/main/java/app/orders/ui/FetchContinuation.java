/*
 * Holds the suspended state of OrderRecalculator.recalcPositions: the label, the last resumed
 * result, a saved Stopped position and a List value. On resumption it records the result, sets the
 * sign bit of label while keeping its low bits, and calls recalcPositions again with null and
 * itself.
 */
package app.orders.ui;

import app.remote2.Stopped;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public int label;
    public Stopped position;
    public Object result;
    public final OrderRecalculator this$0;
    public List value;

    public FetchContinuation(OrderRecalculator orderRecalculator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = orderRecalculator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return OrderRecalculator.recalcPositions(this.this$0, null, this);
    }
}

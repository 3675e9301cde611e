/*
 * Carries the suspended state of OrderRecalculator.applyRecalcResult: a key, a position, a Success
 * session, the label and the resumed result. On resumption it stores the result, sets the sign bit
 * of label and re-enters applyRecalcResult with 0 and itself.
 */
package app.orders.ui;

import api.result.Success;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public String key;
    public Object result;
    public int position;
    public Success session;
    public int label;
    public final OrderRecalculator this$0;

    public LoadContinuation(OrderRecalculator orderRecalculator, ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = orderRecalculator;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return OrderRecalculator.applyRecalcResult(this.this$0, 0, this);
    }
}

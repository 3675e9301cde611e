/*
 * Keeps the suspended state of OrderDetailViewModel.reload2: the label, a saved view model
 * reference and the resumed value. On resumption it stores the value, sets the sign bit of label
 * and re-enters reload2 with false and itself.
 */
package app.orders.ui;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RefreshContinuation extends ContinuationImpl {
    public int label;
    public OrderDetailViewModel owner;
    public final OrderDetailViewModel this$0;
    public Object value;

    public RefreshContinuation(OrderDetailViewModel orderDetailViewModel, Continuation continuation) {
        super(continuation);
        this.this$0 = orderDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.reload2(false, this);
    }
}

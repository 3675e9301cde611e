/*
 * Holds the suspended state of OrderDetailViewModel.loadOrder and resumes it by calling the static
 * method with the owning view model and this object.
 */
package app.documents.quotation;

import app.coroutines.InterceptableContinuation;

/** Continuation for {@link OrderDetailViewModel#loadOrder}. */
public final class SuspendingOrderSync extends InterceptableContinuation {
    public int label;
    public Object result;
    public final OrderDetailViewModel this$0;

    public SuspendingOrderSync(OrderDetailViewModel orderDetailViewModel, InterceptableContinuation interceptableContinuation) {
        super(interceptableContinuation);
        this.this$0 = orderDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while keeping the lower 31 bits of label. For example, 0 becomes
        // 0x80000000.
        this.label |= Integer.MIN_VALUE;
        // Result has already been stored when this call re-enters loadOrder.
        return OrderDetailViewModel.loadOrder(this.this$0, this);
    }
}

/*
 * Keeps the fields recalculateServices holds across a suspension, and on resume re-enters it with
 * this object as the continuation.
 */
package app.orders.ui;

import com.welnomex.mobile.feature.orders.data.OrderDetail;

// Состояние приостановки для recalculateServices.
public final class OrderSuspendContinuation extends qa.c_2 {
    public OrderDetail detail;
    public InternalExpenseEditor editor;
    public lb.h1_2 state;
    public String text;
    public Object result;
    public int label;

    public OrderSuspendContinuation(oa.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit keeps the lower label bits, e.g. 2 becomes 0x80000002, before the
        // call with null arguments.
        this.label |= Integer.MIN_VALUE;
        return OrderDetailComposablesKt.recalculateServices(null, null, null, null, null, this);
    }
}

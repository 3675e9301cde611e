/*
 * Continuation for OrderSheetController.uploadDocument. invokeSuspend keeps the resume value, sets
 * the sign bit of state and calls uploadDocument with four nulls and this object.
 */
package app.document.ui;

import app.orders.markup.OrderSheetController;

public final class RemoveContinuation extends qa.c_2 {
    public String key;
    public Object value;
    public int state;
    public final OrderSheetController removeFunction;

    public RemoveContinuation(OrderSheetController orderSheetController, qa.c_2 continuation) {
        this.removeFunction = orderSheetController;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.removeFunction.uploadDocument(null, null, null, null, this);
    }
}

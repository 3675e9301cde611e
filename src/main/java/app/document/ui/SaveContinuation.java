/*
 * Continuation for OrderSheetController.sendFiles. invokeSuspend keeps the resume value, sets the
 * sign bit of state while leaving its other bits, and re-enters sendFiles(null, this).
 */
package app.document.ui;

import app.orders.markup.OrderSheetController;

public final class SaveContinuation extends qa.c_2 {
    public OrderSheetController first;
    public OrderSheetController second;
    public Object value;
    public int state;
    public final OrderSheetController saveFunction;

    public SaveContinuation(OrderSheetController orderSheetController, qa.c_2 continuation) {
        this.saveFunction = orderSheetController;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.state |= Integer.MIN_VALUE;
        return this.saveFunction.sendFiles(null, this);
    }
}

/*
 * Continuation object for OrderSheetController.saveDocument. invokeSuspend stores the resume
 * value, sets the sign bit of state and calls saveDocument again with null and this object.
 */
package app.document.ui;

import app.cache.CacheEntry;

import app.orders.markup.OrderSheetController;

public final class LoadContinuation extends qa.c_2 {
    public CacheEntry cacheEntry;
    public ChitParams loader;
    public OrderSheetController first;
    public OrderSheetController second;
    public Object value;
    public int state;
    public final OrderSheetController fetchFunction;

    public LoadContinuation(OrderSheetController orderSheetController, qa.c_2 continuation) {
        this.fetchFunction = orderSheetController;
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // OR-ing marks the top bit while keeping the lower bits of state.
        this.state |= Integer.MIN_VALUE;
        return this.fetchFunction.saveDocument(null, this);
    }
}

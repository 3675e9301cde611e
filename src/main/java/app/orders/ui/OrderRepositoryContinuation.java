/*
 * Holds the label and the last result for resuming OrderPaymentViewModel.loadCurrencies with the
 * stored view model.
 */
package app.orders.ui;

import app.coroutines.c_2;

/** Continuation of {@link OrderPaymentViewModel#loadCurrencies}. */
public final class OrderRepositoryContinuation extends c_2 {
    public int label;
    public Object result;
    public final OrderPaymentViewModel repository;

    public OrderRepositoryContinuation(OrderPaymentViewModel repository, c_2 completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before loadCurrencies is re-entered with the stored view
        // model and this object.
        this.label |= Integer.MIN_VALUE;
        return OrderPaymentViewModel.loadCurrencies(this.repository, this);
    }
}

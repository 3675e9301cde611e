/*
 * Keeps the label, a saved view model and the last result for resuming recalculatePrices on the
 * stored OrderDetailViewModel.
 */
package app.orders.ui;

import app.coroutines.c_2;

/** Continuation of {@link OrderDetailViewModel#recalculatePrices}. */
public final class OrderViewModelStateContinuation extends c_2 {
    public int label;
    public OrderDetailViewModel savedViewModel;
    public Object result;
    public final OrderDetailViewModel viewModel;

    public OrderViewModelStateContinuation(OrderDetailViewModel viewModel, c_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set first. Unlike the static re-entry calls in the other
        // continuations, recalculatePrices is then called on the instance.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.recalculatePrices(this);
    }
}

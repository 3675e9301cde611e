/*
 * Stores the label, a saved string, a saved ServicesChange and the last result, used when
 * OrderDetailViewModel.onServicesChanged resumes.
 */
package app.orders.ui;

import app.coroutines.c_2;

/** Continuation of {@link OrderDetailViewModel#onServicesChanged}. */
public final class OrderViewModelContinuation extends c_2 {
    public int label;
    public String savedString;
    public ServicesChange savedChange;
    public Object result;
    public final OrderDetailViewModel viewModel;

    public OrderViewModelContinuation(OrderDetailViewModel receiver, c_2 completion) {
        super(completion);
        this.viewModel = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Sets the sign bit of label, then re-enters onServicesChanged with the stored view model,
        // two nulls and this object.
        this.label |= Integer.MIN_VALUE;
        return OrderDetailViewModel.onServicesChanged(this.viewModel, null, null, this);
    }
}

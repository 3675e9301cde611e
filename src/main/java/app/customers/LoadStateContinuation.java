package app.customers;

import app.coroutines.ContinuationImpl;

/**
 * Resume frame for CustomerDetailViewModel.fetchCustomer. The lock field keeps a value across the
 * suspension, and invokeSuspend re-enters fetchCustomer with this frame.
 */
public final class LoadStateContinuation extends ContinuationImpl {

    public int label;
    public ob.t0_2 lock;
    public Object result;
    public final CustomerDetailViewModel owner;

    public LoadStateContinuation(CustomerDetailViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set; the remaining bits of label are kept.
        this.label |= Integer.MIN_VALUE;
        return CustomerDetailViewModel.fetchCustomer(owner, this);
    }
}

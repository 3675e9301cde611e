package app.customers;

import app.coroutines.ContinuationImpl;

/**
 * Resume frame that re-enters CustomersViewModel.loadCustomers with this frame, passing null and
 * false for the other arguments. The lock field is kept across the suspension.
 */
public final class SaveCustomerContinuation extends ContinuationImpl {

    public int label;
    public ob.t0_2 lock;
    public Object result;
    public final CustomersViewModel owner;

    public SaveCustomerContinuation(CustomersViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the lower label bits survive the resume.
        this.label |= Integer.MIN_VALUE;
        return CustomersViewModel.loadCustomers(owner, null, false, this);
    }
}

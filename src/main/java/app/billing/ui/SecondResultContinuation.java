/*
 * Holds the suspended state of BillingViewModel.loadOpenClaim and re-enters it on the same owner
 * when resumed.
 */
package app.billing.ui;

import app.coroutines.InterceptableContinuation;

public final class SecondResultContinuation extends InterceptableContinuation {
    public int labelBits;
    public final BillingViewModel owner;

    public Object result;

    public SecondResultContinuation(BillingViewModel owner, InterceptableContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of labelBits is set, and loadOpenClaim is re-entered with null as its first
        // argument. Its return value is passed back unchanged.
        this.labelBits |= Integer.MIN_VALUE;
        Object coroutine = owner.loadOpenClaim(null, this);
        return coroutine;
    }
}

/*
 * Holds the suspended state of BillingViewModel.loadEntitlements and re-enters it on the same
 * owner when resumed.
 */
package app.billing.ui;

import app.coroutines.InterceptableContinuation;

public final class ResultContinuation extends InterceptableContinuation {
    public int labelBits;
    public final BillingViewModel owner;

    public Object result;

    public ResultContinuation(BillingViewModel owner, InterceptableContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of labelBits is set before re-entry, and whatever loadEntitlements returns
        // is passed straight back.
        this.labelBits |= Integer.MIN_VALUE;
        Object coroutine = owner.loadEntitlements(this);
        return coroutine;
    }
}

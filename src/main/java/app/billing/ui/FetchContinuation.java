/*
 * Holds the suspended state of ClaimHistoryViewModel.loadClaims and re-enters it when resumed.
 */
package app.billing.ui;

import app.coroutines.InterceptableContinuation;

public final class FetchContinuation extends InterceptableContinuation {

    public int labelBits;
    public boolean resumed;
    public Object result;
    public final ClaimHistoryViewModel owner;

    public FetchContinuation(ClaimHistoryViewModel owner, InterceptableContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of labelBits is set before loadClaims is re-entered with 0 and false rather
        // than the first call's arguments. Its return value is passed back as is.
        this.labelBits |= Integer.MIN_VALUE;
        Object coroutineSuspended = ClaimHistoryViewModel.loadClaims(this.owner, 0, false, this);
        return coroutineSuspended;
    }
}

/*
 * Resume frame that calls AuthApiClient.refresh again with null and this frame when the suspension
 * resumes.
 */
package app.legal;

import app.coroutines.ContinuationImpl;

public final class TermsPageContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final AuthApiClient owner;

    public TermsPageContinuation(AuthApiClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the lower bits of label stay intact.
        this.label |= Integer.MIN_VALUE;
        return owner.refresh(null, this);
    }
}

/*
 * Resume frame that calls AuthApiClient.getMe again with null and this frame when the suspension
 * resumes.
 */
package app.legal;

import app.coroutines.ContinuationImpl;

public final class PrivacyPageContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final AuthApiClient owner;

    public PrivacyPageContinuation(AuthApiClient owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the lower label bits stay unchanged.
        this.label |= Integer.MIN_VALUE;
        return owner.getMe(null, this);
    }
}

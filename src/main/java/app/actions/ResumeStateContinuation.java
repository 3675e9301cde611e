/*
 * Holds the suspended state of WizardViewModel.loadState; on resume it saves the result and calls
 * loadState again, passing itself.
 */
package app.actions;

import app.coroutines.InterceptableContinuation;
import coroutines.Continuation;

public final class ResumeStateContinuation extends InterceptableContinuation {
    public Object result;
    public int label;
    public final WizardViewModel owner;

    public ResumeStateContinuation(WizardViewModel wizardViewModel, Continuation continuation) {
        super(continuation);
        this.owner = wizardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower label bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return WizardViewModel.loadState(this.owner, this);
    }
}

/*
 * Holds the suspended state of owner.loadStep; on resume it saves the result and re-enters
 * loadStep with null and itself.
 */
package app.actions;

import app.coroutines.InterceptableContinuation;

public final class ResumeStepContinuation extends InterceptableContinuation {
    public Object result;
    public int label;
    public final WizardViewModel owner;

    public ResumeStepContinuation(WizardViewModel wizardViewModel, InterceptableContinuation interceptableContinuation) {
        super(interceptableContinuation);
        this.owner = wizardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and leaves the lower label bits
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadStep(null, this);
    }
}

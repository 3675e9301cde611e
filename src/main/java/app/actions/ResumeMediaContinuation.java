/*
 * Holds the suspended state of owner.loadMedia. On resume it saves the result in value and
 * re-enters loadMedia with null for its three leading arguments.
 */
package app.actions;

import app.catalog.ItemCategory;
import app.coroutines.InterceptableContinuation;

public final class ResumeMediaContinuation extends InterceptableContinuation {
    public ItemCategory node;
    public String key;
    public Object value;
    public int label;
    public final WizardViewModel owner;

    public ResumeMediaContinuation(WizardViewModel wizardViewModel, InterceptableContinuation interceptableContinuation) {
        super(interceptableContinuation);
        this.owner = wizardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        // Only value and label change here; node and key are not written by this class.
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadMedia(null, null, null, this);
    }
}

package app.customers;

import oa.Continuation;
import app.coroutines.ContinuationImpl;

/**
 * Resume frame for CustomerSuggestViewModel.loadSuggestions. It keeps a name across the suspension
 * and re-enters loadSuggestions with null and this frame.
 */
public final class SaveNameContinuation extends ContinuationImpl {

    public String name;
    public int label;
    public Object result;
    public final CustomerSuggestViewModel owner;

    public SaveNameContinuation(CustomerSuggestViewModel owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Only the sign bit is set, so the lower bits of label stay as loadSuggestions left them.
        this.label |= Integer.MIN_VALUE;
        return CustomerSuggestViewModel.loadSuggestions(owner, null, this);
    }
}

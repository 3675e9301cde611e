/*
 * Holds the state of InvitationViewModel.lookupMember across a suspension. The name and result
 * fields keep values between resumptions, and label records the resume point. Each resumption
 * calls lookupMember again with null in place of the name.
 */
package app.settings;

import app.coroutines.InterceptableContinuation;

public final class NamedContinuation extends InterceptableContinuation {
    public String name;
    public Object result;
    public final InvitationViewModel owner;
    public int label;

    public NamedContinuation(InvitationViewModel owner, InterceptableContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return InvitationViewModel.lookupMember(this.owner, null, this);
    }
}

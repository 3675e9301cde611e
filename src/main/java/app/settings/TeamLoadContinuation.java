/*
 * Holds the state of InvitationViewModel.checkPermission across a suspension. result keeps the
 * resumed value and label the resume point. Each resumption calls checkPermission again with the
 * owner, null and this object.
 */
package app.settings;

import app.coroutines.InterceptableContinuation;

public final class TeamLoadContinuation extends InterceptableContinuation {
    public Object result;
    public final InvitationViewModel owner;
    public int label;

    public TeamLoadContinuation(InvitationViewModel owner, InterceptableContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return InvitationViewModel.checkPermission(this.owner, null, this);
    }
}

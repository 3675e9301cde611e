/*
 * Holds the state of TeamManagementViewModel.loadInvitations across a suspension. result keeps the
 * resumed value and label the resume point. Each resumption calls the static loadInvitations again
 * with the owner and this object.
 */
package app.settings;

import app.coroutines.InterceptableContinuation;

public final class TeamSaveContinuation extends InterceptableContinuation {
    public Object result;
    public final TeamManagementViewModel owner;
    public int label;

    public TeamSaveContinuation(TeamManagementViewModel owner, InterceptableContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return TeamManagementViewModel.loadInvitations(this.owner, this);
    }
}

/*
 * Holds the state of TeamManagementViewModel.ensureAccess across a suspension. result keeps the
 * resumed value and label the resume point. Each resumption calls ensureAccess on the owner again,
 * passing itself.
 */
package app.settings;

import app.coroutines.InterceptableContinuation;

public final class TeamSyncContinuation extends InterceptableContinuation {
    public Object result;
    public final TeamManagementViewModel owner;
    public int label;

    public TeamSyncContinuation(TeamManagementViewModel owner, InterceptableContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return this.owner.ensureAccess(this);
    }
}

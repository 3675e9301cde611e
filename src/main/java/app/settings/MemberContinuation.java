/*
 * Holds the state of TeamManagementViewModel.replaceMember across a suspension. The member and
 * result fields keep values between resumptions, and label records where to continue. Each
 * resumption re-enters replaceMember with this object and null as the member argument.
 */
package app.settings;

import app.coroutines.InterceptableContinuation;
import com.welnomex.mobile.feature.settings.data.TeamMember;

public final class MemberContinuation extends InterceptableContinuation {
    public TeamMember member;
    public Object result;
    public final TeamManagementViewModel owner;
    public int label;

    public MemberContinuation(TeamManagementViewModel owner, InterceptableContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks a resumed call
        this.label |= Integer.MIN_VALUE;
        return TeamManagementViewModel.replaceMember(this.owner, null, this);
    }
}

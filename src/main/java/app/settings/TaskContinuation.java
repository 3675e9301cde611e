package app.settings;

import app.session.SessionManager;

public final class TaskContinuation extends qa.c_2 {
    public SessionManager session;
    public Object result;
    public int state;

    public TaskContinuation(oa.c_2 completion) {
        super(completion);
    }

    @Override
    public Object invokeSuspend(Object input) {
        this.result = input;
        // The sign bit marks the call as a resumption of the suspended function.
        this.state |= Integer.MIN_VALUE;
        // Arguments are null on this path. The resumed value reaches isCompanyOwner through this
        // continuation's result field.
        return TenantSettingsScreens.isCompanyOwner(null, null, this);
    }
}

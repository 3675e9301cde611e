package app.settings;

public final class JobContinuation extends qa.c_2 {
    public Object result;
    public int state;
    public final TenantSettingsViewModel handler;

    public JobContinuation(TenantSettingsViewModel handler, qa.c_2 continuation) {
        super(continuation);
        this.handler = handler;
    }

    @Override
    public Object invokeSuspend(Object input) {
        this.result = input;
        // The sign bit marks the call as a resumption of the suspended function.
        this.state |= Integer.MIN_VALUE;
        // Re-enters loadUsdRateSuggestion on the captured view model. The resumed value reaches it
        // through result.
        return TenantSettingsViewModel.loadUsdRateSuggestion(handler, this);
    }
}

/*
 * Builds a CoroutineAction from the stored session manager and config on each invocation and
 * passes it, with the stored scope, to lb.d0_2.w. Kind 0 builds the action with kind 0, and any
 * other value builds it with kind 1.
 */
package app.navigation3;

import app.session.KoinSecondaryType;
import app.session.SessionManager;

/**
 * Launches a {@link CoroutineAction} of the stored kind in the given scope.
 */
public final class LaunchInScopeAction implements za.a_2 {
    public final int kind;
    public final lb.a0_2 scope;
    public final SessionManager state;
    public final KoinSecondaryType config;

    public LaunchInScopeAction(lb.a0_2 coroutineScope, SessionManager sessionManager, KoinSecondaryType koinSecondaryType, int kind) {
        this.kind = kind;
        this.scope = coroutineScope;
        this.state = sessionManager;
        this.config = koinSecondaryType;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // A new action is created per invocation, so repeated calls each hand over a fresh
                // instance.
                CoroutineAction action = new CoroutineAction(this.state, this.config, null, 0);
                lb.d0_2.w(this.scope, null, action, 3);
                break;
            }
            default: {
                CoroutineAction action = new CoroutineAction(this.state, this.config, null, 1);
                lb.d0_2.w(this.scope, null, action, 3);
                break;
            }
        }
        return ka.z_2.a;
    }
}

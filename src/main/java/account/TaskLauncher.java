package account;

import ka.z_2;

import app.legal.AuthApiClient;

import app.session.SessionManager;

/**
 * Each invoke launches a new CacheRefresher in scope. Kind 0 builds refresher kind 0, and every
 * other kind builds kind 1, so any non-zero kind behaves the same.
 */
public final class TaskLauncher implements za.a_2 {
    public final int kind;
    public final lb.a0_2 scope;
    public final SessionManager repository;
    public final AuthApiClient config;

    public TaskLauncher(lb.a0_2 scope, SessionManager repository, AuthApiClient config, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
        this.config = config;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                lb.d0_2.w(this.scope, null, new CacheRefresher(this.repository, this.config, null, 0), 3);
                break;
            default:
                lb.d0_2.w(this.scope, null, new CacheRefresher(this.repository, this.config, null, 1), 3);
                break;
        }
        return z_2.a;
    }
}

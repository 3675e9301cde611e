/*
 * Starts a background refresh when invoked: it launches a CacheRefresher built from the session
 * manager and auth client in the given coroutine scope and returns at once without waiting for it.
 */
package account;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import app.legal.AuthApiClient;

import app.session.SessionManager;

public final class TaskLauncher implements Function0<Unit> {
    public final int kind;
    public final CoroutineScope scope;
    public final SessionManager repository;
    public final AuthApiClient config;

    public TaskLauncher(CoroutineScope scope, SessionManager repository, AuthApiClient config, int kind) {
        this.kind = kind;
        this.scope = scope;
        this.repository = repository;
        this.config = config;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // CoroutineStart.DEFAULT schedules the work right away; each invoke starts a
                // separate coroutine, so repeated calls can run several refreshes at once.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheRefresher(this.repository, this.config, 0));
                break;
            default:
                // Any nonzero kind maps to CacheRefresher kind 1; for example kind 3 gives 1.
                BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CacheRefresher(this.repository, this.config, 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

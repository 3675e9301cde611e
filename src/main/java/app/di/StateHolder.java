package app.di;

import app.session.CurrentUser;
import kotlinx.coroutines.flow.StateFlow;
import app.session.SessionManager;

public final class StateHolder {
    public final StateFlow<CurrentUser> user;

    public StateHolder(SessionManager session) {
        // The session's user flow is kept; it follows every later sign-in and sign-out.
        this.user = session.getLastSession();
    }
}

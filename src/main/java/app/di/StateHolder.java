package app.di;

import state.SessionState;

import app.session.SessionManager;

public final class StateHolder {
    public final SessionState config;

    public StateHolder(SessionManager session) {
        // lastSession is read once here; a later reassignment of that field is not seen through
        // config.
        this.config = session.lastSession;
    }
}

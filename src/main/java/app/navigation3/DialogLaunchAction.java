/*
 * Replays MainScreenKt.ContentByState with a stored session manager, API client and title when
 * invoked with a composer and an integer. Kinds 0 and 1 only cast the integer and pass
 * b1.u_2.H(73). Every other kind, including kind 2 from the three-argument constructor, derives
 * two values from the integer. It calls the composable with 72 only when composer2.Q accepts them,
 * and calls T otherwise.
 */
package app.navigation3;

import app.legal.AuthApiClient;
import app.session.SessionManager;
import logging.Logger;

/**
 * Composable lambda that shows the main screen content for a session,
 * an API client and a title.
 */
public final class DialogLaunchAction implements za.p_2 {
    public final int kind;
    public final SessionManager source;
    public final AuthApiClient listener;
    public final String title;

    public DialogLaunchAction(SessionManager sessionManager, AuthApiClient authApiClient, String str) {
        kind = 2;
        this.source = sessionManager;
        this.listener = authApiClient;
        this.title = str;
    }

    /**
     * The fourth parameter is not stored, so kind alone decides the branch taken in invoke.
     */
    public DialogLaunchAction(SessionManager auth, AuthApiClient listener, String title, int unused, int kind) {
        this.kind = kind;
        this.source = auth;
        this.listener = listener;
        this.title = title;
    }

    @Override
    public final Object invoke(Object material, Object o) {
        int kind = this.kind;
        ka.z_2 out = ka.z_2.a;
        String title = this.title;
        AuthApiClient listener = this.listener;
        SessionManager source = this.source;
        b1.n_2 composer = (b1.n_2) material;
        Integer changed = (Integer) o;
        switch (kind) {
            case 0:
                changed.getClass();
                MainScreenKt.ContentByState(source, listener, title, composer, b1.u_2.H(73));
                return out;
            case 1:
                changed.getClass();
                MainScreenKt.ContentByState(source, listener, title, composer, b1.u_2.H(73));
                return out;
            default:
                int i = changed;
                // For example, changed 2 gives it false and i2 0, while changed 3 gives it true
                // and i2 1.
                boolean it = (i & 3) != 2;
                int i2 = i & 1;
                b1.m0_2 composer2 = (b1.m0_2) composer;
                if (composer2.Q(i2, it)) {
                    Logger logger = SessionManager.logger;
                    MainScreenKt.ContentByState(source, listener, title, composer, 72);
                } else {
                    composer2.T();
                }
                return out;
        }
    }
}

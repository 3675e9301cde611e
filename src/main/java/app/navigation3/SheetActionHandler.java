/*
 * Draws a sheet from SheetScreens for the stored session manager, config and two flags when
 * invoked with a composer and an integer. The constructor used fixes the kind: the four-argument
 * one gives 0, the one with variant after config gives 2, and the one with variant after
 * dismissable gives 1. Variant itself is not stored. Kind 0 uses the integer to decide between
 * calling drawSheet with 512 and calling T. Kinds 1 and 2 always call drawSheetRecovery or
 * drawSheet with b1.u_2.H applied to a fixed number.
 */
package app.navigation3;

import app.session.KoinSecondaryType;
import app.session.SessionManager;
import logging.Logger;

/**
 * Composable lambda that draws the sheet screens for a session; the kind
 * selects the restartable body or one of the two fixed-flag calls.
 */
public final class SheetActionHandler implements za.p_2 {
    public final int kind;
    public final boolean enabled;
    public final SessionManager state;
    public final KoinSecondaryType config;
    public final boolean dismissable;

    public SheetActionHandler(boolean enabled, boolean dismissable, SessionManager state, KoinSecondaryType config) {
        this.kind = 0;
        this.enabled = enabled;
        this.dismissable = dismissable;
        this.state = state;
        this.config = config;
    }

    public SheetActionHandler(boolean enabled, boolean dismissable, SessionManager state, KoinSecondaryType config, int variant) {
        this.kind = 2;
        this.enabled = enabled;
        this.dismissable = dismissable;
        this.state = state;
        this.config = config;
    }

    /**
     * Unlike the other two constructors, this one takes dismissable after config, and that
     * parameter order is what tells it apart.
     */
    public SheetActionHandler(boolean enabled, SessionManager state, KoinSecondaryType config, boolean dismissable, int variant) {
        this.kind = 1;
        this.enabled = enabled;
        this.state = state;
        this.config = config;
        this.dismissable = dismissable;
    }

    @Override
    public final Object invoke(Object what, Object changed) {
        int kind = this.kind;
        ka.z_2 unit = ka.z_2.a;
        switch (kind) {
            case 0: {
                b1.n_2 composer = (b1.n_2) what;
                int changedFlags = (Integer) changed;
                // For example, changedFlags 2 gives it false and i 0, while changedFlags 3 gives
                // it true and i 1. composerImpl.Q receives both and so decides whether the sheet
                // is drawn.
                boolean it = (changedFlags & 3) != 2;
                int i = changedFlags & 1;
                b1.m0_2 composerImpl = (b1.m0_2) composer;
                if (composerImpl.Q(i, it)) {
                    Logger logger = SessionManager.logger;
                    SheetScreens.drawSheet(512, composer, state, config, enabled, this.dismissable);
                } else {
                    composerImpl.T();
                }
                return unit;
            }
            case 1: {
                b1.n_2 composer = (b1.n_2) what;
                ((Integer) changed).getClass();
                SheetScreens.drawSheetRecovery(b1.u_2.H(577), composer, state, config, enabled, this.dismissable);
                return unit;
            }
            default: {
                b1.n_2 composer = (b1.n_2) what;
                ((Integer) changed).getClass();
                SheetScreens.drawSheet(b1.u_2.H(513), composer, state, config, enabled, this.dismissable);
                return unit;
            }
        }
    }
}

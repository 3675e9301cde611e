/*
 * Singleton that performBack publishes to the handler's state flow once a gesture is finished.
 */
package app.back;

import app.ui.AppUtils;

/** Состояние без активного жеста. */
public final class Idle extends AppUtils {

    public static final Idle INSTANCE = new Idle();

    @Override
    public final String toString() {
        return "Idle()";
    }

}

/*
 * Holds two DialogShapeLocal values created once at class load; ClockProviderLocal starts from
 * DefaultTimestampProvider, which yields a new Timestamp per call.
 */
package app.ui2;

import app.flow.DialogShapeLocal;

public abstract class CompositionDefaults {
    public static final DialogShapeLocal ClockLocal;
    public static final DialogShapeLocal ClockProviderLocal;

    static {
        ClockLocal = new DialogShapeLocal(new io.ktor.util.c_2(7));
        ClockProviderLocal = new DialogShapeLocal(DefaultTimestampProvider.INSTANCE);
    }
}

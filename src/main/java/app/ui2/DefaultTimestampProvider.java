/*
 * Supplies a fresh Timestamp from Brushes.currentTimeMillis on every invoke, through one shared
 * instance that CompositionDefaults uses to seed ClockProviderLocal.
 */
package app.ui2;

import functions.Function0;
import values.Brushes;
import values.Timestamp;

public final class DefaultTimestampProvider implements Function0 {
    public static final DefaultTimestampProvider INSTANCE;

    @Override
    public final Object invoke() {
        return new Timestamp(Brushes.currentTimeMillis(1308617531));
    }

    static {
        INSTANCE = new DefaultTimestampProvider();
    }
}

/*
 * Allows atomic updates of the volatile int b through one shared AtomicIntegerFieldUpdater. The
 * updater looks up the field by the name "b", so renaming the field makes class initialisation
 * fail.
 */
package io.buffer;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class CounterHolder extends TimeoutBase {
    public static final AtomicIntegerFieldUpdater updater;
    // accessed by name through the updater
    public volatile int b;

    static {
        AtomicIntegerFieldUpdater newUpdater = AtomicIntegerFieldUpdater.newUpdater(CounterHolder.class, "b");
        updater = newUpdater;
    }
}

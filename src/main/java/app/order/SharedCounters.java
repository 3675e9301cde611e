/*
 * Holds two process-wide Compose int states, both starting at 0, which CounterReleaser lowers on
 * dispose.
 */
package app.order;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

public abstract class SharedCounters {
    public static final MutableIntState primaryCounter = SnapshotIntStateKt.mutableIntStateOf(0);
    public static final MutableIntState secondaryCounter = SnapshotIntStateKt.mutableIntStateOf(0);
}

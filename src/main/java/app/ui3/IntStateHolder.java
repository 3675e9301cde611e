package app.ui3;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.SnapshotIntStateKt;

/** Holds one int state for a composable that keeps a counter outside its own scope. */
public final class IntStateHolder {
    /**
     * Each holder owns its own state, starting at 0.
     */
    public final MutableIntState state = SnapshotIntStateKt.mutableIntStateOf(0);
}

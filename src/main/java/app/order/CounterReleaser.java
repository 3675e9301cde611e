/*
 * A DisposableEffectResult that on dispose lowers SharedCounters.primaryCounter by one, and also
 * secondaryCounter when built with true. Neither counter ever drops below zero.
 */
package app.order;

import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableIntState;

// Decrements the shared counters when the effect leaves the composition.
public final class CounterReleaser implements DisposableEffectResult {
    /**
     * Fixed at construction. When false, dispose changes only the primary counter.
     */
    public final boolean $countSecondary;

    public CounterReleaser(boolean z) {
        this.$countSecondary = z;
    }

    @Override
    public final void dispose() {
        MutableIntState mutableIntState = SharedCounters.primaryCounter;
        MutableIntState mutableIntState2 = SharedCounters.primaryCounter;
        // Guards against going negative: if dispose runs while a counter is already 0, it stays 0
        // rather than becoming -1.
        if (mutableIntState2.getIntValue() > 0) {
            mutableIntState2.setIntValue(mutableIntState2.getIntValue() - 1);
        }
        if (this.$countSecondary) {
            MutableIntState mutableIntState3 = SharedCounters.secondaryCounter;
            if (mutableIntState3.getIntValue() > 0) {
                mutableIntState3.setIntValue(mutableIntState3.getIntValue() - 1);
            }
        }
    }
}

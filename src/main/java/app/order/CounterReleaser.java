package app.order;

import androidx.compose.runtime.DisposableEffectResult;
import app.flow.o1_2;

// Decrements the shared counters when the effect leaves the composition.
public final class CounterReleaser implements DisposableEffectResult {
    public final boolean $countSecondary;

    public CounterReleaser(boolean z) {
        this.$countSecondary = z;
    }

    @Override
    public final void dispose() {
        o1_2 mutableIntState = SharedCounters.primaryCounter;
        o1_2 mutableIntState2 = SharedCounters.primaryCounter;
        // The counter is lowered only while above zero, so an extra dispose leaves it at zero
        // rather than negative.
        if (mutableIntState2.g() > 0) {
            mutableIntState2.h(mutableIntState2.g() - 1);
        }
        // The secondary counter is released only when this effect was built with $countSecondary
        // true.
        if (this.$countSecondary) {
            o1_2 mutableIntState3 = SharedCounters.secondaryCounter;
            if (mutableIntState3.g() > 0) {
                mutableIntState3.h(mutableIntState3.g() - 1);
            }
        }
    }
}

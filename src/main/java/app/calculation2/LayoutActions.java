/*
 * Immutable holder for the five callbacks of the layout options, compared, hashed and printed
 * field by field.
 */
package app.calculation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutActions {
    public final Function1<Object, Unit> onThreshold;
    public final Function1<Object, Unit> onRailCount;
    public final Function1<Object, Unit> onPreset;
    public final Function1<Object, Unit> onReinforcedSash;
    public final Function1<Object, Unit> onKeyLock;

    /**
     * References are stored as given, with no null check.
     */
    public LayoutActions(Function1<Object, Unit> onThreshold, Function1<Object, Unit> onRailCount, Function1<Object, Unit> onPreset, Function1<Object, Unit> onReinforcedSash, Function1<Object, Unit> onKeyLock) {
        this.onThreshold = onThreshold;
        this.onRailCount = onRailCount;
        this.onPreset = onPreset;
        this.onReinforcedSash = onReinforcedSash;
        this.onKeyLock = onKeyLock;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Each field is dereferenced, so a null callback makes equals throw; two instances are
        // equal only when all five callbacks are pairwise equal.
        return other instanceof LayoutActions && this.onThreshold.equals(((LayoutActions) other).onThreshold) && this.onRailCount.equals(((LayoutActions) other).onRailCount) && this.onPreset.equals(((LayoutActions) other).onPreset) && this.onReinforcedSash.equals(((LayoutActions) other).onReinforcedSash) && this.onKeyLock.equals(((LayoutActions) other).onKeyLock);
    }

    @Override
    public final int hashCode() {
        // Folds the hashes as ((((t*31 + r)*31 + p)*31 + s)*31 + k) in field order; with every
        // hash equal to 1 the result is 954305, and larger values wrap on int overflow.
        return this.onKeyLock.hashCode() + ((this.onReinforcedSash.hashCode() + ((this.onPreset.hashCode() + ((this.onRailCount.hashCode() + (this.onThreshold.hashCode() * 31)) * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "LayoutActions(onThreshold=" + this.onThreshold + ", onRailCount=" + this.onRailCount + ", onPreset=" + this.onPreset + ", onReinforcedSash=" + this.onReinforcedSash + ", onKeyLock=" + this.onKeyLock + ')';
    }
}

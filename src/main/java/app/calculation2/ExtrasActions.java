/*
 * Value holder bundling four Function1 callbacks, with equals, hashCode and toString built from
 * all four in declaration order. Equality delegates to each callback's own equals, so two
 * instances are equal only when every paired callback is.
 */
package app.calculation2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ExtrasActions {
    public final Function1<Object, Unit> $onSill;
    public final Function1<Object, Unit> $onEbbLength;
    public final Function1<Object, Unit> $onMosquitoNetQty;
    public final Function1<Object, Unit> $onThresholdQty;

    /**
     * Arguments are stored without null checks. Every field is dereferenced in equals and
     * hashCode, so a null field would throw NullPointerException there.
     */
    public ExtrasActions(Function1<Object, Unit> onSill, Function1<Object, Unit> onEbbLength, Function1<Object, Unit> onMosquitoNetQty, Function1<Object, Unit> onThresholdQty) {
        this.$onSill = onSill;
        this.$onEbbLength = onEbbLength;
        this.$onMosquitoNetQty = onMosquitoNetQty;
        this.$onThresholdQty = onThresholdQty;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ExtrasActions)) {
            return false;
        }
        ExtrasActions extrasActions = (ExtrasActions) obj;
        // The && chain stops at the first unequal pair.
        if (this.$onSill.equals(extrasActions.$onSill) && this.$onEbbLength.equals(extrasActions.$onEbbLength) && this.$onMosquitoNetQty.equals(extrasActions.$onMosquitoNetQty) && this.$onThresholdQty.equals(extrasActions.$onThresholdQty)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Computes ((sill*31 + ebb)*31 + net)*31 + threshold. With member hashes 1, 2, 3, 4 this
        // is ((31+2)*31+3)*31+4 = 31810.
        return this.$onThresholdQty.hashCode() + ((this.$onMosquitoNetQty.hashCode() + ((this.$onEbbLength.hashCode() + (this.$onSill.hashCode() * 31)) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ExtrasActions(onSill=" + this.$onSill + ", onEbbLength=" + this.$onEbbLength + ", onMosquitoNetQty=" + this.$onMosquitoNetQty + ", onThresholdQty=" + this.$onThresholdQty + ")";
    }
}

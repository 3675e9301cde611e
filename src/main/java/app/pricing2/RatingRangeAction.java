/*
 * Re-invokes ComposeUiHelpers.RatingPeriodLabel with the captured period range and the stored
 * flags with bit 0 set. Both branches make the same call, so index has no effect on the output.
 */
package app.pricing2;

import app.flow.Composer;
import app.flow.Updater;
import app.formula.ComposeUiHelpers;
import com.welnomex.mobile.feature.pricing.data.RatingPeriodRange;
import ka.Unit;
import za.Function2;

/** Recomposes the rating period label. */
public final class RatingRangeAction implements Function2 {
    /**
     * Creation-time flags. An odd value is unchanged by the | 1, while an even value gains 1.
     */
    public final int changed;
    public final int index;
    public final RatingPeriodRange $range;

    /**
     * Argument order is range, flags, index.
     */
    public RatingRangeAction(RatingPeriodRange ratingPeriodRange, int i, int i2) {
        this.index = i2;
        this.$range = ratingPeriodRange;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
                RatingPeriodRange ratingPeriodRange = this.$range;
                ComposeUiHelpers.RatingPeriodLabel(ratingPeriodRange, composer, updateChangedFlags);
                break;
            default:
                int updateChangedFlags2 = Updater.updateChangedFlags(this.changed | 1);
                RatingPeriodRange ratingPeriodRange2 = this.$range;
                ComposeUiHelpers.RatingPeriodLabel(ratingPeriodRange2, composer, updateChangedFlags2);
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Re-invokes a formula composable from the pricing screens. Index 0 draws the formula section, and
 * index 1 or any other value draws the conditions list. Each call passes the captured
 * PricingFormula and the stored changed flags with bit 0 set. The composer comes from the caller.
 */
package app.pricing2;

import app.flow.Composer;
import app.flow.Updater;
import ka.Unit;
import pricing.api.PricingFormula;
import za.Function2;

/** Recomposes the formula section or the conditions list. */
public final class PricingEntryAction implements Function2 {
    /**
     * Flags from the creating composition. They are OR-ed with 1 on every invoke.
     */
    public final int changed;
    public final int index;
    public final PricingFormula $formula;

    /**
     * Argument order is formula, flags, index.
     */
    public PricingEntryAction(PricingFormula pricingFormula, int i, int i2) {
        this.index = i2;
        this.$formula = pricingFormula;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int index = this.index;
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        switch (index) {
            case 0:
                // For example, stored flags 4 become 5 before Updater.updateChangedFlags.
                int updateChangedFlags = Updater.updateChangedFlags(this.changed | 1);
                PricingFormula pricingFormula = this.$formula;
                PricingScreensKt.FormulaSection(pricingFormula, composer, updateChangedFlags);
                break;
            case 1:
                int updateChangedFlags2 = Updater.updateChangedFlags(this.changed | 1);
                PricingFormula pricingFormula2 = this.$formula;
                PricingScreensKt.ConditionsList(pricingFormula2, composer, updateChangedFlags2);
                break;
            // Same call as case 1, so every index except 0 renders the conditions list.
            default:
                int updateChangedFlags3 = Updater.updateChangedFlags(this.changed | 1);
                PricingFormula pricingFormula3 = this.$formula;
                PricingScreensKt.ConditionsList(pricingFormula3, composer, updateChangedFlags3);
                break;
        }
        return Unit.INSTANCE;
    }
}

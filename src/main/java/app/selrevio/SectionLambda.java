/*
 * Restart lambda for PriceSections.showSection. On invoke it calls showSection again with the
 * captured section, the first argument as the Composer, and $$changed with bit 0 set through
 * updateChangedFlags. The second argument is ignored.
 */
package app.selrevio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int variant;
    public final GearSheetInputs $section;
    public final int $$changed;

    /**
     * The argument order differs from the field order: i holds the changed flags and i2 the
     * variant.
     */
    public SectionLambda(GearSheetInputs gSheetInputs, int i, int i2) {
        this.variant = i2;
        this.$section = gSheetInputs;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue;
        // Both variants make the same call. showSection creates variant 1 at its end, with the same
        // section and flags.
        switch (this.variant) {
            case 0:
                intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PriceSections.showSection(this.$section, composer, intValue);
                break;
            default:
                intValue = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
                PriceSections.showSection(this.$section, composer, intValue);
                break;
        }
        return Unit.INSTANCE;
    }
}

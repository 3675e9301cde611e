/*
 * Wraps one CatalogScreens.ApplyButtonBar call over the captured extras, gate set and click
 * callback. The three-argument constructor makes variant 0, which is used as content: it reads the
 * second argument as flags, draws only when shouldExecute allows, and otherwise skips to the group
 * end. The four-argument constructor makes variant 1, which ignores the second argument and always
 * calls ApplyButtonBar with flags built from 72.
 */
package app.selrevio;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.order.ui.CatalogScreens;
import app.sliding.AccessoryExtras;
import app.sliding.GearGateSet;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SummaryLambda implements Function2 {
    public final int variant;
    public final AccessoryExtras $currency;
    public final GearGateSet $modifier;
    public final Function0 $onClick;

    public SummaryLambda(AccessoryExtras accessoryBuilder, GearGateSet gGateSet, Function0 function0) {
        this.variant = 0;
        this.$currency = accessoryBuilder;
        this.$modifier = gGateSet;
        this.$onClick = function0;
    }

    public SummaryLambda(AccessoryExtras accessoryBuilder, GearGateSet gGateSet, Function0 function0, int i) {
        this.variant = 1;
        this.$currency = accessoryBuilder;
        this.$modifier = gGateSet;
        this.$onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue;
        switch (this.variant) {
            case 0:
                intValue = (Integer) obj2;
                if (composer.shouldExecute((intValue & 3) != 2, intValue & 1)) {
                    CatalogScreens.ApplyButtonBar(this.$currency, this.$modifier, this.$onClick, composer, 72);
                } else {
                    composer.skipToGroupEnd();
                }
                break;
            default:
                // 72 | 1 is 73. The value is fixed rather than taken from a caller, and it matches
                // the 72 that variant 0 passes.
                intValue = RecomposeScopeImplKt.updateChangedFlags(72 | 1);
                CatalogScreens.ApplyButtonBar(this.$currency, this.$modifier, this.$onClick, composer, intValue);
                break;
        }
        return Unit.INSTANCE;
    }
}

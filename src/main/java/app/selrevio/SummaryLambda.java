package app.selrevio;

import app.order.ui.CatalogScreens;
import app.sliding.AccessoryBuilder;
import app.sliding.GearGateSet;

public final class SummaryLambda implements za.p_2 {
    public final int variant;
    public final AccessoryBuilder $currency;
    public final GearGateSet $modifier;
    public final za.a_2 $onClick;

    public SummaryLambda(AccessoryBuilder accessoryBuilder, GearGateSet gGateSet, za.a_2 function0) {
        this.variant = 0;
        this.$currency = accessoryBuilder;
        this.$modifier = gGateSet;
        this.$onClick = function0;
    }

    /**
     * The trailing int is never read. Choosing this overload is what sets variant 1.
     */
    public SummaryLambda(AccessoryBuilder accessoryBuilder, GearGateSet gGateSet, za.a_2 function0, int i) {
        this.variant = 1;
        this.$currency = accessoryBuilder;
        this.$modifier = gGateSet;
        this.$onClick = function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        int intValue;
        switch (this.variant) {
            case 0:
                intValue = (Integer) obj2;
                // The second test is false only when the low two bits equal 2, for example for 2
                // or 6 but not for 3.
                if (((b1.m0_2) composer).Q(intValue & 1, (intValue & 3) != 2)) {
                    CatalogScreens.ApplyButtonBar(this.$currency, this.$modifier, this.$onClick, composer, 72);
                } else {
                    ((b1.m0_2) composer).T();
                }
                break;
            default:
                // 72 | 1 is 73, so this variant always starts from 73 whatever is passed in obj2.
                intValue = b1.u_2.H(72 | 1);
                CatalogScreens.ApplyButtonBar(this.$currency, this.$modifier, this.$onClick, composer, intValue);
                break;
        }
        return ka.z_2.a;
    }
}

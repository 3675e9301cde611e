/*
 * Binds one CalculationContent and change flags, and on each call passes it either to
 * OrderCostContentKt.OrderCostContent or to AbstractValueDecoder.propertyList, depending on
 * $variant.
 */
package app.calculation;

import app.ui.util.AbstractValueDecoder;

public final class PartAction implements za.p_2 {
    public final CalculationContent $part;
    public final int $$changed;
    public final int $variant;

    public PartAction(CalculationContent part, int changed, int variant) {
        this.$variant = variant;
        this.$part = part;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$variant;
        b1.n_2 composer = (b1.n_2) p1;
        ((Integer) p2).intValue();
        // Variants 0 to 3 all call OrderCostContent; 4 and any other value, negatives too, call
        // propertyList.
        switch (i) {
            case 0:
                // Forcing bit 0 keeps bits already set: changed 3 stays 3, changed 2 becomes 3.
                OrderCostContentKt.OrderCostContent(this.$part, composer, b1.u_2.H(this.$$changed | 1));
                break;
            case 1:
                OrderCostContentKt.OrderCostContent(this.$part, composer, b1.u_2.H(this.$$changed | 1));
                break;
            case 2:
                OrderCostContentKt.OrderCostContent(this.$part, composer, b1.u_2.H(this.$$changed | 1));
                break;
            case 3:
                OrderCostContentKt.OrderCostContent(this.$part, composer, b1.u_2.H(this.$$changed | 1));
                break;
            default:
                AbstractValueDecoder.propertyList(this.$part, composer, b1.u_2.H(this.$$changed | 1));
                break;
        }
        return ka.z_2.a;
    }
}

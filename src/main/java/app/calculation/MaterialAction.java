/*
 * Binds a DetachedContent, a CalculationViewModel, a za.l_2 value and change flags, and on each
 * call passes them with the given composer to one of two copy-action functions.
 */
package app.calculation;

import app.shared.ComposeHelpers;
import app.ui.util.AbstractValueDecoder;

public final class MaterialAction implements za.p_2 {
    public final CalculationViewModel $material;
    public final int $$changed;
    public final za.l_2 $pricing;
    public final DetachedContent $source;
    public final int $variant;

    public MaterialAction(DetachedContent source, CalculationViewModel material, za.l_2 pricing, int changed, int variant) {
        this.$variant = variant;
        this.$source = source;
        this.$material = material;
        this.$pricing = pricing;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$variant;
        b1.n_2 composer = (b1.n_2) p1;
        ((Integer) p2).intValue();
        // Only variant 0 calls ComposeHelpers.CopyActionButton; every other value calls
        // AbstractValueDecoder.CopyActionSecondary, which gets the same three values in the same
        // order.
        switch (i) {
            case 0:
                // changed 6 is passed on as 7 once bit 0 is set.
                ComposeHelpers.CopyActionButton(this.$source, this.$material, this.$pricing, composer, b1.u_2.H(this.$$changed | 1));
                break;
            default:
                AbstractValueDecoder.CopyActionSecondary(this.$source, this.$material, this.$pricing, composer, b1.u_2.H(this.$$changed | 1));
                break;
        }
        return ka.z_2.a;
    }
}

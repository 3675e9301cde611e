/*
 * Holds a calculation response, three view models, two callback values and change flags, all fixed
 * at construction. A later call with a composer and an Integer passes them to
 * ComposeHelpers.CalculationItemContent. Nothing is written after the constructor, so repeated
 * calls always use the same values.
 */
package app.calculation;

import app.shared.ComposeHelpers;
import com.welnomex.mobile.feature.calculations.data.CalculationResponse;

public final class CalculationAction implements za.p_2 {
    public final QuotationUnlockViewModel $calcOwner;
    public final int $$changed;
    public final CalculationViewModel $material;
    public final CalculationDetailsViewModel $options;
    public final za.a_2 $pricing;
    public final za.l_2 $onAction;
    public final CalculationResponse $result;
    public final int $variant;

    public CalculationAction(CalculationResponse result, CalculationDetailsViewModel options, CalculationViewModel material, QuotationUnlockViewModel calcOwner, za.a_2 pricing, za.l_2 onAction, int changed, int variant) {
        this.$variant = variant;
        this.$result = result;
        this.$options = options;
        this.$material = material;
        this.$calcOwner = calcOwner;
        this.$pricing = pricing;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Variant 0, variant 1 and every other value make the identical CalculationItemContent
        // call, so the variant never changes what is called or with what.
        switch (this.$variant) {
            case 0: {
                // p2 must be a non-null Integer: another type throws ClassCastException and null
                // throws NullPointerException when unboxed; its value is then dropped.
                b1.n_2 composer = (b1.n_2) p1;
                ((Integer) p2).intValue();
                // Bit 0 of the stored flags is forced on before b1.u_2.H, e.g. changed 4 gives 5
                // while changed 5 stays 5.
                ComposeHelpers.CalculationItemContent(this.$result, this.$options, this.$material, this.$calcOwner, this.$pricing, this.$onAction, composer, b1.u_2.H(this.$$changed | 1));
                break;
            }
            case 1: {
                b1.n_2 composer = (b1.n_2) p1;
                ((Integer) p2).intValue();
                ComposeHelpers.CalculationItemContent(this.$result, this.$options, this.$material, this.$calcOwner, this.$pricing, this.$onAction, composer, b1.u_2.H(this.$$changed | 1));
                break;
            }
            default: {
                b1.n_2 composer = (b1.n_2) p1;
                ((Integer) p2).intValue();
                ComposeHelpers.CalculationItemContent(this.$result, this.$options, this.$material, this.$calcOwner, this.$pricing, this.$onAction, composer, b1.u_2.H(this.$$changed | 1));
                break;
            }
        }
        return ka.z_2.a;
    }
}

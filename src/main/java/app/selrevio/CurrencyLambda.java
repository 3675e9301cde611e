/*
 * Holds the arguments of one CatalogScreens.AccessorySection call and makes that call again when
 * invoke runs. The first invoke argument is used as the composer and the second is ignored. The
 * six section inputs and the changed flags are fixed at construction. Both switch branches make
 * the same call, so the value of variant does not change the result. Each call passes $$changed
 * with its lowest bit set to H.
 */
package app.selrevio;

import app.calculation2.ExtrasActions;
import app.order.ui.CatalogScreens;
import app.sliding.AccessoryBuilder;
import app.sliding.GearGateSet;
import app.sliding.ThresholdInputs;
import com.welnomex.mobile.core.money.CurrencyMeta;

public final class CurrencyLambda implements za.p_2 {
    public final int variant;
    public final GearGateSet $strings;
    public final AccessoryBuilder $modifier;
    public final CurrencyMeta $format;
    public final Integer $country;
    public final ThresholdInputs $style;
    public final ExtrasActions $currency;
    /**
     * These are the flags given by the caller of AccessorySection, and bit 0 is set before they
     * are passed on; for example 6 becomes 6 | 1 = 7.
     */
    public final int $$changed;

    public CurrencyLambda(GearGateSet gGateSet, AccessoryBuilder accessoryBuilder, CurrencyMeta currencyMeta, Integer num, ThresholdInputs thresholdInputs, ExtrasActions extrasActions, int i, int i2) {
        this.variant = i2;
        this.$strings = gGateSet;
        this.$modifier = accessoryBuilder;
        this.$format = currencyMeta;
        this.$country = num;
        this.$style = thresholdInputs;
        this.$currency = extrasActions;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        int flags;
        switch (this.variant) {
            case 0:
                flags = b1.u_2.H(this.$$changed | 1);
                CatalogScreens.AccessorySection(this.$strings, this.$modifier, this.$format, this.$country, this.$style, this.$currency, composer, flags);
                break;
            default:
                flags = b1.u_2.H(this.$$changed | 1);
                CatalogScreens.AccessorySection(this.$strings, this.$modifier, this.$format, this.$country, this.$style, this.$currency, composer, flags);
                break;
        }
        return ka.z_2.a;
    }
}

/*
 * Holds the arguments of one CatalogScreens.ThresholdSection call: threshold inputs, accessory
 * builder, item list, currency meta and extras actions. It makes that call again when invoked,
 * with the first argument as the composer and the second ignored. Both switch branches are the
 * same, so variant does not affect the output. $$changed is passed on with its lowest bit set
 * through H.
 */
package app.selrevio;

import app.calculation2.ExtrasActions;
import app.order.ui.CatalogScreens;
import app.sliding.AccessoryBuilder;
import app.sliding.ThresholdInputs;
import com.welnomex.mobile.core.money.CurrencyMeta;
import java.util.List;

public final class TotalLambda implements za.p_2 {
    public final int variant;
    public final ThresholdInputs $product;
    public final AccessoryBuilder $info;
    public final List $items;
    public final CurrencyMeta $currency;
    public final ExtrasActions $modifier;
    public final int $$changed;

    /**
     * i is the changed flags and i2 the variant; for example, i = 4 becomes 4 | 1 = 5 before it
     * reaches H.
     */
    public TotalLambda(ThresholdInputs thresholdInputs, AccessoryBuilder accessoryBuilder, List list, CurrencyMeta currencyMeta, ExtrasActions extrasActions, int i, int i2) {
        this.variant = i2;
        this.$product = thresholdInputs;
        this.$info = accessoryBuilder;
        this.$items = list;
        this.$currency = currencyMeta;
        this.$modifier = extrasActions;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        b1.n_2 composer = (b1.n_2) obj;
        int flags;
        switch (this.variant) {
            case 0:
                flags = b1.u_2.H(this.$$changed | 1);
                CatalogScreens.ThresholdSection(this.$product, this.$info, this.$items, this.$currency, this.$modifier, composer, flags);
                break;
            default:
                flags = b1.u_2.H(this.$$changed | 1);
                CatalogScreens.ThresholdSection(this.$product, this.$info, this.$items, this.$currency, this.$modifier, composer, flags);
                break;
        }
        return ka.z_2.a;
    }
}

/*
 * Keeps one position's price breakdown, its currency and change flags, and each call passes them
 * with the given composer to CatalogEditScreen.PositionPriceBreakdown.
 */
package app.calculation;

import app.chart.CatalogEditScreen;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.ordercost.data.PositionPriceBreakdownDto;

public final class PositionBreakdownAction implements za.p_2 {
    public final CurrencyMeta $currency;
    public final PositionPriceBreakdownDto $dto;
    public final int $$changed;
    public final int $variant;

    public PositionBreakdownAction(PositionPriceBreakdownDto dto, CurrencyMeta currency, int changed, int variant) {
        this.$variant = variant;
        this.$dto = dto;
        this.$currency = currency;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$variant;
        b1.n_2 composer = (b1.n_2) p1;
        ((Integer) p2).intValue();
        // Variant 0 and every other value make the identical call, so the variant has no effect on
        // what is called.
        switch (i) {
            case 0:
                // The OR sets bit 0 only: changed 12 is sent as 13.
                CatalogEditScreen.PositionPriceBreakdown(this.$dto, this.$currency, composer, b1.u_2.H(this.$$changed | 1));
                break;
            default:
                CatalogEditScreen.PositionPriceBreakdown(this.$dto, this.$currency, composer, b1.u_2.H(this.$$changed | 1));
                break;
        }
        return ka.z_2.a;
    }
}

/*
 * Keeps an order price breakdown, its currency, a boxed Double rate and change flags, and each
 * call hands them, with the composer, to CatalogEditScreen.PriceBreakdown.
 */
package app.calculation;

import app.chart.CatalogEditScreen;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.ordercost.data.OrderPriceBreakdownDto;

//Лямбда для рендеринга оценки стоимости
public final class PriceBreakdownAction implements za.p_2 {
    public final CurrencyMeta $currency;
    public final OrderPriceBreakdownDto $dto;
    public final int $$changed;
    public final Double $rate;
    public final int $variant;

    public PriceBreakdownAction(OrderPriceBreakdownDto dto, CurrencyMeta currency, Double rate, int changed, int variant) {
        this.$variant = variant;
        this.$dto = dto;
        this.$currency = currency;
        this.$rate = rate;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$variant;
        b1.n_2 composer = (b1.n_2) p1;
        ((Integer) p2).intValue();
        // Both branches are the same call, so any variant, in or out of range, gives the same
        // breakdown call.
        switch (i) {
            case 0:
                // The rate is passed on as the boxed Double without unboxing, so a null rate
                // reaches PriceBreakdown unchanged; changed 0 is sent as 1.
                CatalogEditScreen.PriceBreakdown(this.$dto, this.$currency, this.$rate, composer, b1.u_2.H(this.$$changed | 1));
                break;
            default:
                CatalogEditScreen.PriceBreakdown(this.$dto, this.$currency, this.$rate, composer, b1.u_2.H(this.$$changed | 1));
                break;
        }
        return ka.z_2.a;
    }
}

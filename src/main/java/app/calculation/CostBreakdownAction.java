/*
 * Keeps an order cost breakdown response, its currency and change flags, and on each call passes
 * them to one of three AppUtils section functions chosen by $variant. The composer from p1 and the
 * adjusted flags go straight to the chosen function.
 */
package app.calculation;

import app.ui.AppUtils;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.ordercost.data.OrderCostBreakdownResponse;

public final class CostBreakdownAction implements za.p_2 {
    public final CurrencyMeta $currency;
    public final int $$changed;
    public final OrderCostBreakdownResponse $response;
    public final int $variant;

    public CostBreakdownAction(OrderCostBreakdownResponse response, CurrencyMeta currency, int changed, int variant) {
        this.$variant = variant;
        this.$response = response;
        this.$currency = currency;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$variant;
        // Both casts run before the switch, so a wrong p1, or a null or non-Integer p2, fails
        // whatever the variant.
        b1.n_2 composer = (b1.n_2) p1;
        ((Integer) p2).intValue();
        // Variants pair up: 0 and 1 call OrderPriceSection, 2 and 3 call OrderTotalsSection, and 4
        // or any other value, negatives included, calls PositionsList.
        switch (i) {
            case 0:
                // The OR sets bit 0 only, so changed 2 is passed on as 3.
                AppUtils.OrderPriceSection(this.$response, this.$currency, composer, b1.u_2.H(this.$$changed | 1));
                break;
            case 1:
                AppUtils.OrderPriceSection(this.$response, this.$currency, composer, b1.u_2.H(this.$$changed | 1));
                break;
            case 2:
                AppUtils.OrderTotalsSection(this.$response, this.$currency, composer, b1.u_2.H(this.$$changed | 1));
                break;
            case 3:
                AppUtils.OrderTotalsSection(this.$response, this.$currency, composer, b1.u_2.H(this.$$changed | 1));
                break;
            case 4:
                AppUtils.PositionsList(this.$response, this.$currency, composer, b1.u_2.H(this.$$changed | 1));
                break;
            default:
                AppUtils.PositionsList(this.$response, this.$currency, composer, b1.u_2.H(this.$$changed | 1));
                break;
        }
        return ka.z_2.a;
    }
}

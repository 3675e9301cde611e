/*
 * Passes one cost item to a card function: a PositionCostDto to AppUtils.PositionCostCard or a
 * StickLengthItem to PelvaBexScreens.StickLengthCard, together with the currency, discount and VAT
 * switches, a za.a_2 value and change flags. Each constructor fixes the variant to match the type
 * it stores in $data, which is what lets invoke cast $data without a check.
 */
package app.calculation;

import app.pelvabex.ui.PelvaBexScreens;
import app.ui.AppUtils;
import com.welnomex.mobile.core.money.CurrencyMeta;
import com.welnomex.mobile.feature.ordercost.data.PositionCostDto;
import com.welnomex.mobile.feature.pelvabex.data.StickLengthItem;

public final class StickCostAction implements za.p_2 {
    public final CurrencyMeta $currency;
    /**
     * Holds a PositionCostDto when $variant is 0 and a StickLengthItem when it is 1; the two never
     * mix, because only the constructors set these fields.
     */
    public final Object $data;
    public final int $$changed;
    public final za.a_2 $pricing;
    public final boolean $showVat;
    public final boolean $useDiscount;
    public final int $variant;

    public StickCostAction(PositionCostDto positionCost, CurrencyMeta currency, boolean useDiscount, boolean showVat, za.a_2 pricing, int changed) {
        this.$variant = 0;
        this.$data = positionCost;
        this.$currency = currency;
        this.$useDiscount = useDiscount;
        this.$showVat = showVat;
        this.$pricing = pricing;
        this.$$changed = changed;
    }

    /**
     * Parameter order differs from the other constructor, with useDiscount before currency,
     * matching the argument order of StickLengthCard.
     */
    public StickCostAction(StickLengthItem stickLength, boolean useDiscount, CurrencyMeta currency, boolean showVat, za.a_2 pricing, int changed) {
        this.$variant = 1;
        this.$data = stickLength;
        this.$useDiscount = useDiscount;
        this.$currency = currency;
        this.$showVat = showVat;
        this.$pricing = pricing;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Variant 1 falls to default, where $data is cast to StickLengthItem; a mismatched $data
        // would throw ClassCastException, which the constructors rule out.
        switch (this.$variant) {
            case 0: {
                PositionCostDto positionCost = (PositionCostDto) this.$data;
                b1.n_2 composer = (b1.n_2) p1;
                ((Integer) p2).intValue();
                AppUtils.PositionCostCard(positionCost, this.$currency, this.$useDiscount, this.$showVat, this.$pricing, composer, b1.u_2.H(this.$$changed | 1));
                break;
            }
            default: {
                StickLengthItem stickLength = (StickLengthItem) this.$data;
                b1.n_2 composer = (b1.n_2) p1;
                ((Integer) p2).intValue();
                PelvaBexScreens.StickLengthCard(stickLength, this.$useDiscount, this.$currency, this.$showVat, this.$pricing, composer, b1.u_2.H(this.$$changed | 1));
                break;
            }
        }
        return ka.z_2.a;
    }
}

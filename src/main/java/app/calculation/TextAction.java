/*
 * Holds a key string and a value string and, on each call, passes them with the composer to one of
 * five row or label functions chosen by $variant.
 */
package app.calculation;

import app.document.ui.DocumentScreenKt;
import app.order.ui.CatalogScreens;
import app.orders.ui.OrderDetailComposablesKt;
import api.result.CustomerScreensKt;
import app.ui.AppUtils;

public final class TextAction implements za.p_2 {
    public final String $key;
    public final String $value;
    public final int $variant;

    public TextAction(int changed, int variant, String key, String value) {
        this.$variant = variant;
        this.$key = key;
        this.$value = value;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int i = this.$variant;
        // The cast and getClass only check p2; a non-Integer p2 throws ClassCastException and a
        // null one throws NullPointerException.
        b1.n_2 composer = (b1.n_2) p1;
        ((Integer) p2).getClass();
        // Variant 0 calls SectionLabel, 1 and 2 the same DetailRow call, 3 InfoRow, 4
        // LabeledValue, and any other value showTitle.
        switch (i) {
            case 0:
                // The flags are fixed constants: 7 for variants 0 to 3 and 1 for the rest.
                AppUtils.SectionLabel(this.$key, this.$value, composer, b1.u_2.H(7));
                break;
            case 1:
                CustomerScreensKt.DetailRow(this.$key, this.$value, composer, b1.u_2.H(7));
                break;
            case 2:
                CustomerScreensKt.DetailRow(this.$key, this.$value, composer, b1.u_2.H(7));
                break;
            case 3:
                OrderDetailComposablesKt.InfoRow(this.$key, this.$value, composer, b1.u_2.H(7));
                break;
            case 4:
                CatalogScreens.LabeledValue(this.$key, this.$value, composer, b1.u_2.H(1));
                break;
            default:
                DocumentScreenKt.showTitle(this.$key, this.$value, composer, b1.u_2.H(1));
                break;
        }
        return ka.z_2.a;
    }
}

package app.actions;

import app.documents.quotation.CommercialOfferScreensKt;
import app.orders.ui.OrderComposablesKt;

/**
 * Draws one of three controls from a label, an enabled flag and a callback. Each target takes the
 * change value and composer first, then text, callback and enabled.
 */
public final class DelegatingLambda implements za.p_2 {
    public final int kind;
    public final boolean enabled;
    public final za.l_2 callback;
    public final String text;

    public DelegatingLambda(String text, boolean enabled, za.l_2 callback, int dummy, int kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.callback = callback;
    }

    /**
     * Always builds kind 2, which lands in the default branch. dummy is not stored.
     */
    public DelegatingLambda(boolean enabled, String text, za.l_2 callback, int dummy) {
        this.kind = 2;
        this.enabled = enabled;
        this.text = text;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                ((Integer) changed).getClass();
                // Only this branch passes 7 to b1.u_2.H; the other two pass 1.
                GlassConfigEditorsKt.BooleanSwitch(b1.u_2.H(7), (b1.n_2) composer, this.text, this.callback, this.enabled);
                return ka.z_2.a;
            case 1:
                ((Integer) changed).getClass();
                OrderComposablesKt.renderQuantityStepper(b1.u_2.H(1), (b1.n_2) composer, this.text, this.callback, this.enabled);
                return ka.z_2.a;
            default:
                ((Integer) changed).getClass();
                CommercialOfferScreensKt.DiscountSection(b1.u_2.H(1), (b1.n_2) composer, this.text, this.callback, this.enabled);
                return ka.z_2.a;
        }
    }
}

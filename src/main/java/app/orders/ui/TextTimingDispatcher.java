/*
 * Composes OrderText with a captured string, millisecond time, float ratio and two masks, then
 * returns z_2.a. Both step values make the same call, so step has no effect on what is composed.
 */
package app.orders.ui;

import app.flow.n_2;
import app.flow.u_2;
import ka.z_2;
import za.p_2;

/** Composes {@link OrderDetailComposablesKt#OrderText} with the captured text, time and ratio. */
public final class TextTimingDispatcher implements p_2 {
    public final int step;
    public final String text;
    public final long timeMillis;
    public final float ratio;
    /**
     * mask1 is OR-ed with 1 and passed through u_2.H, while mask2 is handed to OrderText as given.
     */
    public final int mask1;
    public final int mask2;

    public TextTimingDispatcher(String text, long timeMillis, float ratio,
                                int mask1, int mask2, int step) {
        this.step = step;
        this.text = text;
        this.timeMillis = timeMillis;
        this.ratio = ratio;
        this.mask1 = mask1;
        this.mask2 = mask2;
    }

    @Override
    public final Object invoke(Object composer, Object num) {
        // Each branch casts the composer to n_2 and checks num with an Integer cast, which throws
        // on null or a non-Integer.
        switch (this.step) {
            case 0: {
                n_2 composer2 = (n_2) composer;
                ((Integer) num).getClass();
                // A mask1 of 2 yields 3 before u_2.H; a mask1 of 3 stays 3.
                int changed = u_2.H(this.mask1 | 1);
                String text = this.text;
                long timeMillis = this.timeMillis;
                float ratio = this.ratio;
                OrderDetailComposablesKt.OrderText(text, timeMillis, ratio, composer2, changed, this.mask2);
                break;
            }
            default: {
                n_2 composer2 = (n_2) composer;
                ((Integer) num).getClass();
                int changed = u_2.H(this.mask1 | 1);
                String text = this.text;
                long timeMillis = this.timeMillis;
                float ratio = this.ratio;
                OrderDetailComposablesKt.OrderText(text, timeMillis, ratio, composer2, changed, this.mask2);
                break;
            }
        }
        return z_2.a;
    }
}

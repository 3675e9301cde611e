/*
 * Wraps one of three composable calls into a Function2 over a Composer and an Integer. Each call
 * takes text and a one-argument callback, and the first two also take an on/off flag. kind picks
 * the target. The incoming Integer is only checked for null and type, and the changed bits come
 * from constants rather than from the caller.
 */
package app.actions;

import app.documents.quotation.CommercialOfferScreensKt;
import app.orders.ui.OrderComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DelegatingLambda implements Function2 {
    public final int kind;
    public final boolean enabled;
    public final Function1 callback;
    public final String text;

    /**
     * The int parameter named dummy is accepted but never stored.
     */
    public DelegatingLambda(String text, boolean enabled, Function1 callback, int dummy, int kind) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.callback = callback;
    }

    /**
     * Always sets kind 2, so instances built here call DiscountField, which is not given enabled.
     */
    public DelegatingLambda(boolean enabled, String text, Function1 callback, int dummy) {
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
                // Kind 0 passes the constant 7 to updateChangedFlags, while kinds 1 and 2 pass 1.
                GlassConfigEditorsKt.BooleanSwitch(this.text, this.enabled, this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
            case 1:
                ((Integer) changed).getClass();
                OrderComposablesKt.renderQuantityStepper(this.text, this.enabled, this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                ((Integer) changed).getClass();
                CommercialOfferScreensKt.DiscountField(this.text, this.callback, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
        }
    }
}

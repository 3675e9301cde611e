/*
 * A Function2 that takes a Composer and an Integer and calls AbstractValueDecoder.toggleEffect
 * with the captured boolean, $changed with bit 1 set through u_2.H, and $changed1 unchanged.
 */
package app.order;

import androidx.compose.runtime.Composer;
import app.ui.util.AbstractValueDecoder;
import app.flow.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ToggleLambda implements Function2 {
    public final boolean $enabled;
    public final int $changed;
    public final int $changed1;

    /**
     * The first int precedes the boolean in the parameters. Fields are assigned by name, so
     * callers must follow this order, not the field order.
     */
    public ToggleLambda(int i, boolean z, int i2) {
        this.$enabled = z;
        this.$changed = i;
        this.$changed1 = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        AbstractValueDecoder.toggleEffect(this.$enabled, composer, u_2.H(this.$changed | 1), this.$changed1);
        return Unit.INSTANCE;
    }
}

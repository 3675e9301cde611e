/*
 * A no-argument action used by the quantity stepper. Kinds 0 and 1 pass the stored text with -1.0
 * or 1.0 to formatClampedAmount and send the resulting string to onResult. Any other kind sends
 * the stored value to onResult unchanged.
 */
package app.orders.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class QuantityStepAction implements Function0 {
    public final boolean enabled;
    public final Function1 onResult;
    public final Object value;
    public final int kind;

    public QuantityStepAction(boolean enabled, Function1 onResult, int kind, Object value) {
        this.kind = kind;
        this.enabled = enabled;
        this.onResult = onResult;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                String text = (String) this.value;
                // Kinds 0 and 1 act only when enabled is false, and the default kind acts only
                // when it is true. For example, kind 0 with text "3" calls
                // formatClampedAmount("3", -1.0) and forwards what it returns.
                if (!this.enabled) {
                    String clamped = OrderComposablesKt.formatClampedAmount(text, -1.0d);
                    this.onResult.invoke(clamped);
                }
                break;
            }
            case 1: {
                String text = (String) this.value;
                if (!this.enabled) {
                    String clamped = OrderComposablesKt.formatClampedAmount(text, 1.0d);
                    this.onResult.invoke(clamped);
                }
                break;
            }
            default: {
                if (this.enabled) {
                    this.onResult.invoke(this.value);
                    break;
                }
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

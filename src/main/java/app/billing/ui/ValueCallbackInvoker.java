/*
 * Calls a stored Function1 with an integer derived from value and mode: mode 0 passes value, mode
 * 1 passes value minus 1, and any other mode passes value plus 1, so a value of 5 gives 5, 4 or 6.
 */
package app.billing.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ValueCallbackInvoker implements Function0 {
    public final int mode;

    public final Function1 callback;
    public final int value;

    public ValueCallbackInvoker(int value, int mode, Function1 callback) {
        this.mode = mode;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                Integer val = value;
                callback.invoke(val);
                return Unit.INSTANCE;
            }
            case 1: {
                // At Integer.MIN_VALUE the subtraction wraps to Integer.MAX_VALUE before boxing.
                Integer val = value - 1;
                callback.invoke(val);
                return Unit.INSTANCE;
            }
            default: {
                // At Integer.MAX_VALUE the addition wraps to Integer.MIN_VALUE before boxing.
                Integer val = value + 1;
                callback.invoke(val);
                return Unit.INSTANCE;
            }
        }
    }
}

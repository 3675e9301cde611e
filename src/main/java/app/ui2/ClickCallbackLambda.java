/*
 * Adapts a SectionScreens to a no-argument callback: kind 0 calls onConfirm, every other kind
 * calls onCancel, and invoke returns Unit in both cases.
 */
package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ClickCallbackLambda implements Function0 {
    public final SectionScreens callback;
    public final int kind;

    @Override
    public final Object invoke() {
        // Only 0 is matched explicitly, so a kind of 1, -1 or 99 all reach onCancel.
        switch (this.kind) {
            default: {
                this.callback.onCancel();
                break;
            }
            case 0: {
                this.callback.onConfirm();
                break;
            }
        }
        return Unit.INSTANCE;
    }

    public ClickCallbackLambda(final SectionScreens callback, final int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}

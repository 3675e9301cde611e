/*
 * Packages a call to OrderScreensKt.PaymentDetails, with stored owner state and a boolean, as a
 * function of a Composer and a boxed int. Modes 0, 1 and any other value all make the same call,
 * so only owner, enabled and changedFlags shape what happens.
 */
package app.billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.formula.OrderScreensKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class FlagStepInvoker implements Function2 {
    public final int mode;

    public final BillingUiState owner;
    public final boolean enabled;
    public final int changedFlags;

    /**
     * The value of enabled is fixed here; showing a different value needs a new instance, because
     * every field is final.
     */
    public FlagStepInvoker(BillingUiState uiState, boolean enabled, int changedFlags, int mode) {
        this.mode = mode;
        this.owner = uiState;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object valueObj) {
        switch (this.mode) {
            case 0: {
                final Composer composer = (Composer) composerObj;
                ((Number) valueObj).intValue();
                // The stored flags, with bit 1 ORed in, go through updateChangedFlags: a stored 0
                // becomes 1, and a stored 3 stays 3.
                OrderScreensKt.PaymentDetails(this.owner, this.enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                OrderScreensKt.PaymentDetails(this.owner, this.enabled, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer3 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                OrderScreensKt.PaymentDetails(this.owner, this.enabled, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

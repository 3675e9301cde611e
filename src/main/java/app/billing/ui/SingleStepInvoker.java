/*
 * Packages a call to ComposeUiHelpers.PaymentInstructionsSection, with stored owner state, as a
 * function of a Composer and a boxed int. The mode 0 and default branches are identical, so mode
 * does not affect the call.
 */
package app.billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.formula.ComposeUiHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SingleStepInvoker implements Function2 {
    public final int mode;

    public final BillingUiState owner;

    public final int changedFlags;

    /**
     * All fields are final, so every invoke repeats the same call.
     */
    public SingleStepInvoker(BillingUiState uiState, int changedFlags, int mode) {
        this.mode = mode;
        this.owner = uiState;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object valueObj) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerObj;
                ((Number) valueObj).intValue();
                // The stored changedFlags, with bit 1 ORed in, go through updateChangedFlags; a
                // stored 2 becomes 3 before the call.
                ComposeUiHelpers.PaymentInstructionsSection(this.owner, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer2 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                ComposeUiHelpers.PaymentInstructionsSection(this.owner, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

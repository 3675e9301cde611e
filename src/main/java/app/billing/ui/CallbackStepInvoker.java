/*
 * Packages one of two composables that take a BillingUiState and a BillingBlocks as a function of
 * a Composer and a boxed int. Modes 0 and 1 both call PaymentsContent.showPlanMismatch, while mode
 * 2 and any other value, negatives included, call StockUiKt.planFeatures. The boxed int is unboxed
 * and dropped. On every call the stored changedFlags, with bit 1 set, go through
 * updateChangedFlags.
 */
package app.billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.billing.model.BillingBlocks;
import app.formula.StockUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CallbackStepInvoker implements Function2 {
    public final int mode;

    public final BillingUiState owner;
    public final BillingBlocks paymentContext;
    public final int changedFlags;

    /**
     * All fields are final, so invoking the same object again repeats the same call with the same
     * arguments.
     */
    public CallbackStepInvoker(BillingUiState uiState, BillingBlocks paymentContext, int changedFlags, int mode) {
        this.mode = mode;
        this.owner = uiState;
        this.paymentContext = paymentContext;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object valueObj) {
        switch (this.mode) {
            case 0: {
                final Composer composer = (Composer) composerObj;
                ((Number) valueObj).intValue();
                PaymentsContent.showPlanMismatch(this.owner, this.paymentContext, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                PaymentsContent.showPlanMismatch(this.owner, this.paymentContext, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Only whether mode is 0 or 1 matters. Case 2 and default share a body, so a new mode
            // needs its own case to reach a different callee.
            case 2: {
                final Composer composer3 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                StockUiKt.planFeatures(this.owner, this.paymentContext, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer4 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                StockUiKt.planFeatures(this.owner, this.paymentContext, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

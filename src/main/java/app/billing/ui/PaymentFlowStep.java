/*
 * Packages a claim-history composable call as a function of a Composer and a boxed int, using a
 * stored ClaimHistoryUiState, a BillingBlocks and a Function0. Mode 0 calls
 * OrderComposables.showClaimHistory, and mode 1 or any other value calls
 * OrderComposables.showLoadError with the same three arguments. No changed flags are kept, so each
 * call passes updateChangedFlags(1). The callback is handed on, not run.
 */
package app.billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.billing.model.BillingBlocks;
import app.formula.OrderComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PaymentFlowStep implements Function2 {
    public final int mode;

    public final ClaimHistoryUiState flowContext;
    public final BillingBlocks paymentContext;
    public final Function0 callback;

    /**
     * The fourth int is not stored; mode, the last parameter, alone picks the callee.
     */
    public PaymentFlowStep(ClaimHistoryUiState flowContext, BillingBlocks paymentContext, Function0 callback, int unused, int mode) {
        this.mode = mode;
        this.flowContext = flowContext;
        this.paymentContext = paymentContext;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object composerObj, Object valueObj) {
        switch (this.mode) {
            case 0: {
                final Composer composer = (Composer) composerObj;
                ((Number) valueObj).intValue();
                OrderComposables.showClaimHistory(this.flowContext, this.paymentContext, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                OrderComposables.showLoadError(this.flowContext, this.paymentContext, this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            // Every mode except 0 reaches showLoadError, so a negative or unexpected mode shows
            // the error composable rather than the history.
            default: {
                final Composer composer3 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                OrderComposables.showLoadError(this.flowContext, this.paymentContext, this.callback, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}

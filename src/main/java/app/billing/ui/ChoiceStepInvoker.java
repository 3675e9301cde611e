/*
 * Packages one of two composables that take owner state, a BillingBlocks and a Function0 as a
 * function of a Composer and a boxed int. Modes 0 and 1 call FormulaScreenKt.ErrorState, while
 * modes 2, 3 and any other value call StockUiKt.claimScreen. invoke never runs the callback
 * itself; it only hands it to the callee. Each call passes the stored changedFlags with bit 1 ORed
 * in through updateChangedFlags, so a stored 4 becomes 5.
 */
package app.billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.billing.model.BillingBlocks;
import app.formula.FormulaScreenKt;
import app.formula.StockUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ChoiceStepInvoker implements Function2 {
    public final int mode;

    public final BillingUiState owner;
    public final BillingBlocks paymentContext;
    public final Function0 callback;
    public final int changedFlags;

    /**
     * The parameter order differs from the field order: mode comes last, after changedFlags.
     * Swapping the two ints at a call site compiles but selects a different branch.
     */
    public ChoiceStepInvoker(BillingUiState uiState, BillingBlocks paymentContext, Function0 callback, int changedFlags, int mode) {
        this.mode = mode;
        this.owner = uiState;
        this.paymentContext = paymentContext;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object valueObj) {
        switch (this.mode) {
            case 0: {
                // A non-Composer first argument throws ClassCastException, and a null second
                // argument throws NullPointerException on unboxing, both before any callee runs.
                final Composer composer = (Composer) composerObj;
                ((Number) valueObj).intValue();
                FormulaScreenKt.ErrorState(this.owner, this.paymentContext, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                FormulaScreenKt.ErrorState(this.owner, this.paymentContext, this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            case 2: {
                final Composer composer3 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                StockUiKt.claimScreen(this.owner, this.paymentContext, this.callback, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            // Case 3 is identical to case 2 and to the default branch.
            case 3: {
                final Composer composer4 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                StockUiKt.claimScreen(this.owner, this.paymentContext, this.callback, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer5 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                StockUiKt.claimScreen(this.owner, this.paymentContext, this.callback, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

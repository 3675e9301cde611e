/*
 * Packages a call to one of three composables as a function of a Composer and a boxed int, so it
 * can be run later with only those two arguments. The stored mode picks the callee: 0 calls
 * FormulaScreenKt.ContactOwnerNotice, 1 calls OrderComposables.showContactOwnerNotice, and any
 * other value, negatives included, calls OrderComposables.showInfoMessage. Each callee gets the
 * same paymentContext. No changed flags are stored, so each call passes updateChangedFlags(1).
 */
package app.billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.billing.model.BillingBlocks;
import app.formula.FormulaScreenKt;
import app.formula.OrderComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AssetStepInvoker implements Function2 {
    public final int mode;

    public final BillingBlocks paymentContext;

    /**
     * The middle int parameter is not stored and has no effect on invoke.
     */
    public AssetStepInvoker(BillingBlocks paymentContext, int unused, int mode) {
        this.mode = mode;
        this.paymentContext = paymentContext;
    }

    @Override
    public final Object invoke(Object composerObj, Object valueObj) {
        switch (this.mode) {
            case 0: {
                // The cast throws ClassCastException if the first argument is not a Composer, and
                // the int is unboxed and then discarded.
                final Composer composer = (Composer) composerObj;
                ((Number) valueObj).intValue();
                FormulaScreenKt.ContactOwnerNotice(this.paymentContext, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            case 1: {
                final Composer composer2 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                OrderComposables.showContactOwnerNotice(this.paymentContext, composer2, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer3 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                OrderComposables.showInfoMessage(this.paymentContext, composer3, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            }
        }
    }
}

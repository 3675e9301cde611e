/*
 * Packages a call to PaymentsContent.paymentScreen, with stored owner state, a BillingBlocks and
 * two Function1 callbacks, as a function of a Composer and a boxed int. Mode 0 and every other
 * mode make the same call, so mode has no effect on the result. invoke never runs onSuccess or
 * onFailure; it only passes them on in that order.
 */
package app.billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.billing.model.BillingBlocks;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DualCallbackInvoker implements Function2 {
    public final int mode;

    public final BillingUiState owner;
    public final BillingBlocks paymentContext;
    public final Function1 onSuccess;
    public final Function1 onFailure;
    public final int changedFlags;

    /**
     * The two Function1 parameters share a type, so swapping them at a call site compiles but
     * reverses which callback paymentScreen receives in each position.
     */
    public DualCallbackInvoker(BillingUiState uiState, BillingBlocks paymentContext, Function1 onSuccess, Function1 onFailure, int changedFlags, int mode) {
        this.mode = mode;
        this.owner = uiState;
        this.paymentContext = paymentContext;
        this.onSuccess = onSuccess;
        this.onFailure = onFailure;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object valueObj) {
        switch (this.mode) {
            case 0: {
                final Composer composer = (Composer) composerObj;
                ((Number) valueObj).intValue();
                PaymentsContent.paymentScreen(this.owner, this.paymentContext, this.onSuccess, this.onFailure, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer2 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                PaymentsContent.paymentScreen(this.owner, this.paymentContext, this.onSuccess, this.onFailure, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

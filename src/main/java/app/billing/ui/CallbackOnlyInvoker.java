/*
 * Packages a call to StockUiKt.planSeatsInfo, with a stored BillingUiState and Function0, as a
 * function of a Composer and a boxed int. The mode 0 branch and the default branch make the
 * identical call, so mode does not change what runs.
 */
package app.billing.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.formula.StockUiKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CallbackOnlyInvoker implements Function2 {
    public final int mode;

    public final BillingUiState owner;
    /**
     * The callback is only passed on; invoke never calls it itself.
     */
    public final Function0 callback;
    /**
     * Each invocation ORs bit 1 into this value and passes it through updateChangedFlags; for
     * example, stored flags of 6 become 7 before that call.
     */
    public final int changedFlags;

    public CallbackOnlyInvoker(BillingUiState uiState, Function0 callback, int changedFlags, int mode) {
        this.mode = mode;
        this.owner = uiState;
        this.callback = callback;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerObj, Object valueObj) {
        switch (this.mode) {
            case 0: {
                final Composer composer = (Composer) composerObj;
                ((Number) valueObj).intValue();
                StockUiKt.planSeatsInfo(this.owner, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
            default: {
                final Composer composer2 = (Composer) composerObj;
                ((Number) valueObj).intValue();
                StockUiKt.planSeatsInfo(this.owner, this.callback, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            }
        }
    }
}

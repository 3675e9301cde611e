/*
 * Compose callback that draws CatalogScreens.ShowMoreFooter for an InventoryUiState with a submit
 * action. It uses the Compose runtime and kotlin function types directly and returns
 * kotlin.Unit.INSTANCE after the call.
 */
package app.remnants;

import androidx.compose.runtime.Composer;
import app.order.ui.CatalogScreens;

public final class ProductActionInvoker implements kotlin.jvm.functions.Function2 {
    public final int targetCase;
    public final InventoryUiState owner;
    public final kotlin.jvm.functions.Function0 action;
    public final int flags;

    public ProductActionInvoker(InventoryUiState state, kotlin.jvm.functions.Function0 onSubmit, int f, int targetCase) {
        super();
        this.targetCase = targetCase;
        this.owner = state;
        this.action = onSubmit;
        this.flags = f;
    }

    public Object invoke(Object arg1, Object arg2) {
        int i = this.targetCase;
        // arg1 must be a Composer and arg2 a Number, or the casts throw ClassCastException.
        Composer obj = (Composer) arg1;
        ((Number) arg2).intValue();
        switch (i) {
            case 0 -> {
                // updateChangedFlags receives flags with bit 0 set, so 0 becomes 1 and 6 becomes
                // 7. The default branch is identical, so any targetCase draws the same footer.
                CatalogScreens.ShowMoreFooter(
                    this.owner,
                    this.action,
                    obj,
                    androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
                );
                return kotlin.Unit.INSTANCE;
            }
            default -> {
                CatalogScreens.ShowMoreFooter(
                    this.owner,
                    this.action,
                    obj,
                    androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1)
                );
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}

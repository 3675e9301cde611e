/*
 * Composable callback that draws one of three small composables from a single long value. The int
 * passed as the second constructor argument picks the composable and stays fixed. Each invoke
 * receives the Composer and an Integer mask, ignores the mask and passes the stored long straight
 * through.
 */
package app.support2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.orders.ui.OrderDetailComposablesKt;
import app.pelvabex.ui.PelvaBexScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActionInvoker implements Function2 {
    public final int $r8$classId;
    public final long $uiState;

    // The first argument is not used.
    public ActionInvoker(int i, int i2, long j) {
        this.$r8$classId = i2;
        this.$uiState = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        int i = this.$r8$classId;
        long j = this.$uiState;
        // 0 selects OrdersCountBanner and 1 selects ColorBar, both with a flag mask of 1; any
        // other value falls to ColorSwatch with 7.
        switch (i) {
            case 0:
                app.support2.SupportListScreens.OrdersCountBanner(j, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            case 1:
                OrderDetailComposablesKt.ColorBar(j, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                PelvaBexScreens.ColorSwatch(j, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
    }
}

package app.support2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.orders.ui.OrderDetailComposablesKt;
import app.pelvabex.ui.PelvaBexScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The cases of {@link ActionInvoker} whose composables their parts don't build (the orders' colour bar and the
 * profile systems' colour swatch), moved out unchanged so that the rest of {@link ActionInvoker} builds. Left out
 * until those exist.
 */
final class ActionInvokerRest implements Function2 {
    public final int $r8$classId;
    public final long $uiState;

    ActionInvokerRest(int i, int i2, long j) {
        this.$r8$classId = i2;
        this.$uiState = j;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i = this.$r8$classId;
        long j = this.$uiState;
        switch (i) {
            case 1:
                OrderDetailComposablesKt.ColorBar(j, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
            default:
                // This branch passes 7 to updateChangedFlags where the others pass 1, so
                // ColorSwatch receives different changed bits.
                PelvaBexScreens.ColorSwatch(j, composer, RecomposeScopeImplKt.updateChangedFlags(7));
                return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}

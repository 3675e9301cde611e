package app.notifications.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.orders.ui.OrderPositionComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Case 1 of {@link ScreenContentLambda} (the restart of orders' position comment label), moved out unchanged: its
 * callee stands in app/orders/ui/OrderPositionComposablesKt.kt, which stays out of the build. Left out until it builds.
 */
final class ScreenContentLambdaRest implements Function2 {
    public final String title;
    public final boolean visible;
    public final int index;

    ScreenContentLambdaRest(String title, int flags, int index, boolean visible) {
        this.index = index;
        this.title = title;
        this.visible = visible;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 1: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                OrderPositionComposablesKt.renderCommentLabel(this.title, this.visible, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
        }
        return Unit.INSTANCE;
    }
}

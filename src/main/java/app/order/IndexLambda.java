/*
 * A Function2 that takes a Composer and an Integer and calls one of two composables with the
 * captured index. Id 0 calls StateViews.SkeletonPlaceholders and any other id calls
 * OrderScreensKt.IndexedItem. Both receive u_2.H(1) as flags.
 */
package app.order;

import androidx.compose.runtime.Composer;
import app.formula.OrderScreensKt;
import app.flow.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IndexLambda implements Function2 {
    public final int $r8$classId;
    public final int $index;

    public IndexLambda(int i, int i2, int i3) {
        this.$r8$classId = i3;
        this.$index = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int i3 = this.$index;
                int H = u_2.H(1);
                // Arguments go as index, flags, then composer, unlike the other lambdas here,
                // where the composer comes before the flags.
                StateViews.SkeletonPlaceholders(i3, H, composer);
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i4 = this.$index;
                int H2 = u_2.H(1);
                OrderScreensKt.IndexedItem(i4, H2, composer2);
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * A Function2 that takes a Composer and an Integer and re-invokes one of two composables with the
 * captured arguments. Id 0 calls StateViews.ExpandableSection and any other id calls
 * Dialogs.DialogScaffold. Both get the stored action, the d_2 value, and $updateFlags with bit 1
 * set, passed through u_2.H. The Integer argument is only null-checked by getClass and is
 * otherwise ignored.
 */
package app.order;

import androidx.compose.runtime.Composer;
import app.ui3.Dialogs;
import app.flow.u_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import m1.d_2;

public final class ActionLambda implements Function2 {
    public final int $r8$classId;
    public final Function0 $action;
    public final d_2 $modifier;
    public final int $updateFlags;

    public ActionLambda(Function0 function0, d_2 composableLambda, int i, int i2) {
        this.$r8$classId = i2;
        this.$action = function0;
        this.$modifier = composableLambda;
        this.$updateFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Every id other than 0, including negatives, takes the DialogScaffold branch.
        switch (this.$r8$classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                StateViews.ExpandableSection(this.$action, this.$modifier, composer, u_2.H(this.$updateFlags | 1));
                break;
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                Dialogs.DialogScaffold(this.$action, this.$modifier, composer2, u_2.H(this.$updateFlags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Re-invokes one of two button composables with a captured label, enabled flag and click action,
 * taking the Composer as its first argument and an unused Integer as its second; the stored index
 * picks which composable runs.
 */
package app.notifications.ui;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import app.ui3.ActionButtonsKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda implements Function2 {
    public final String label;
    public final boolean enabled;
    public final Function0 action;
    public final int flags;
    public final int index;

    public ActionLambda(String label, boolean enabled, Function0 action, int flags, int index) {
        this.index = index;
        this.label = label;
        this.enabled = enabled;
        this.action = action;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // OR-ing 1 sets the lowest bit of the stored flags before updateChangedFlags
                // adjusts them for the call, so stored flags of 0 go in as 1.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                NotificationScreens.ActionButton(this.label, this.enabled, this.action, composer, updateChangedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Any index other than 0 lands here; this call passes null as its fourth argument
                // and 8 as its last, which the ActionButton call does not take.
                ActionButtonsKt.FilledButton(this.label, this.enabled, this.action, null, composer, updateChangedFlags, 8);
                return Unit.INSTANCE;
            }
        }
    }
}

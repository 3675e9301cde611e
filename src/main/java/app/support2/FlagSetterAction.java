/*
 * No-argument action that writes a Boolean into a shared MutableState and then runs a follow-up
 * callback; $r8$classId 0 writes false and any other value writes true.
 */
package app.support2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FlagSetterAction implements Function0 {
    public final int $r8$classId;
    public final MutableState myAction;
    public final Function0 newWizard;

    public FlagSetterAction(int i, MutableState mutableState, Function0 function0) {
        this.$r8$classId = i;
        this.myAction = mutableState;
        this.newWizard = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.$r8$classId) {
            case 0:
                // The state is set before newWizard runs, so the callback already sees the new
                // flag.
                this.myAction.setValue(Boolean.FALSE);
                this.newWizard.invoke();
                return Unit.INSTANCE;
            default:
                this.myAction.setValue(Boolean.TRUE);
                this.newWizard.invoke();
                return Unit.INSTANCE;
        }
    }
}

/*
 * Replays one of two composables with a stored title, subtitle and click callback. switchId 0
 * calls Dialogs.DialogTitle, and any other value calls QuantityControlsKt.actionButton. Each
 * receives the composer from invoke's first argument.
 */
package app.ui3;

import app.selrevio.QuantityControlsKt;
import app.flow.Composer;
import ka.Unit;
import za.Function0;
import za.Function2;

public final class LabelLambda implements Function2 {
    public final int switchId;
    public final String title;
    public final Function0 onClick;
    public final String subtitle;

    /**
     * The fourth argument is not stored; only switchId chooses the target.
     */
    public LabelLambda(String title, String subtitle, Function0 Function0, int i, int switchId) {
        this.switchId = switchId;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = Function0;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (switchId) {
            case 0:
                Composer ComposerImpl3 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The branches pass different constants to b1.u_2.H: 1 here and 55 for
                // actionButton.
                int changedFlags = b1.u_2.H(1);
                Dialogs.DialogTitle(title, subtitle, onClick, ComposerImpl3, changedFlags);
                break;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags = b1.u_2.H(55);
                QuantityControlsKt.actionButton(title, subtitle, onClick, (Composer) obj, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Keeps every argument of one Dialogs.AlertDialog call so that the dialog can be composed again.
 * invoke casts its first argument to the composer, unboxes the second as an Integer and calls
 * AlertDialog with the stored title, label, action, modifier, slot, icon and text. Both switchId
 * branches do the same thing.
 */
package app.ui3;

import app.flow.Composer;
import ka.Unit;
import s1.Modifier;
import za.Function0;
import za.Function2;

public final class ActionWrapperLambda implements Function2 {
    public final int switchId;
    public final String title;
    public final Function0 action;
    public final String label;
    public final Modifier modifier;
    public final Function2 slot;
    public final Function2 icon;
    public final m1.d_2 text;
    /**
     * These are the changed flags of the first call; invoke sets their low bit before passing them
     * to b1.u_2.H.
     */
    public final int changedFlags;
    /**
     * Passed unchanged as AlertDialog's last argument.
     */
    public final int i;

    public ActionWrapperLambda(String title, String label, Function0 action, Modifier modifier, Function2 slot, Function2 icon, m1.d_2 text, int i, int i2, int switchId) {
        this.switchId = switchId;
        this.title = title;
        this.label = label;
        this.action = action;
        this.modifier = modifier;
        this.slot = slot;
        this.icon = icon;
        this.text = text;
        this.changedFlags = i;
        this.i = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (switchId) {
            case 0:
                Composer ComposerImpl2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Example: changedFlags 6 becomes 7, since 6 | 1 = 7.
                int flags = b1.u_2.H(changedFlags | 1);
                Dialogs.AlertDialog(title, label, action, modifier, slot, icon, text, ComposerImpl2, flags, i);
                break;
            default:
                Composer ComposerImpl = (Composer) obj;
                ((Integer) obj2).intValue();
                int flags2 = b1.u_2.H(changedFlags | 1);
                Dialogs.AlertDialog(title, label, action, modifier, slot, icon, text, ComposerImpl, flags2, i);
                break;
        }
        return Unit.INSTANCE;
    }
}

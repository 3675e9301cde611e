/*
 * Holds a content value and an enabled flag so a later recomposition can call
 * PreferenceItems.renderPreference again. invoke casts its first argument to the composer and
 * unboxes the second as an Integer, and both switchId branches make the same call.
 */
package app.ui3;

import app.flow.Composer;
import ka.Unit;
import za.Function2;

public final class ActionLambda implements Function2 {
    public final int switchId;
    public final DoorSpec content;
    public final boolean enabled;

    public ActionLambda(DoorSpec content, boolean enabled, int i, int switchId) {
        this.switchId = switchId;
        this.content = content;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (switchId) {
            case 0:
                Composer ComposerImpl2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The flags handed on are built from the constant 1, not from the Integer
                // argument.
                int updateChangedFlags2 = b1.u_2.H(1);
                PreferenceItems.renderPreference(content, enabled, ComposerImpl2, updateChangedFlags2);
                break;
            default:
                ((Integer) obj2).intValue();
                int updateChangedFlags = b1.u_2.H(1);
                PreferenceItems.renderPreference(content, enabled, (Composer) obj, updateChangedFlags);
                break;
        }
        return Unit.INSTANCE;
    }
}

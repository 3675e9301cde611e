/*
 * Holds the arguments of DatePickerComposables.AnimatedMarker so the call can be rerun with a
 * fresh Composer. invoke casts its first argument to Composer, ORs 1 into the stored changed
 * value, passes the result through Updater.updateChangedFlags and replays the call; the second
 * argument is only null-checked.
 */
package app.ui3;

import app.flow.Composer;

import app.flow.Updater;

import app.modifier.Modifier2;

import app.lang.Unit;

import app.functions.Function2;

public final class AnimatedPreview implements Function2 {
    public final boolean enabled;
    public final long duration;
    public final Modifier2 modifier;
    public final int changed;

    public AnimatedPreview(boolean enabled, long duration, Modifier2 modifier, int changed) {
        this.enabled = enabled;
        this.duration = duration;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int value = Updater.updateChangedFlags(this.changed | 1);
        DatePickerComposables.AnimatedMarker(this.enabled, this.duration, this.modifier, composer, value);
        return Unit.INSTANCE;
    }
}

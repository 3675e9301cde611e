/*
 * Replays LabelKt.MaterialLabel with a stored text, enabled state, modifier, read-only state and
 * single-line state once a Composer is supplied.
 */
package app.ui3;

import app.flow.Composer;

import app.flow.Updater;

import app.modifier.Modifier2;

import app.lang.Unit;

import app.functions.Function2;

public final class TextFieldPreview implements Function2 {
    public final String text;
    public final boolean enabled;
    public final Modifier2 modifier;
    public final boolean readOnly;
    public final boolean singleLine;
    public final int changed;

    public TextFieldPreview(String text, boolean enabled, Modifier2 modifier, boolean readOnly, boolean singleLine, int changed) {
        this.text = text;
        this.enabled = enabled;
        this.modifier = modifier;
        this.readOnly = readOnly;
        this.singleLine = singleLine;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // ORs 1 into the stored changed value before updateChangedFlags, so a stored 4 becomes 5;
        // the incoming integer is only null-checked, so a null one throws NullPointerException.
        int value = Updater.updateChangedFlags(this.changed | 1);
        LabelKt.MaterialLabel(this.text, this.enabled, this.modifier, this.readOnly, this.singleLine, composer, value);
        return Unit.INSTANCE;
    }
}

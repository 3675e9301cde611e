/*
 * Holds every argument of one DatePickerComposables.LabeledTextField call and passes them back
 * into it each time it is invoked with a composer. The stored changed and defaults flag words
 * travel with the other arguments.
 */
package app.ui3;

import app.flow.Composer;
import app.flow.Updater;
import ka.Unit;
import s1.Modifier2;
import za.Function0;
import za.Function1;
import za.Function2;

public final class ButtonContentWrapper implements Function2 {
    public final String title;
    public final Function1 onValueChange;
    public final String value;
    public final String placeholder;
    public final Modifier2 modifier;
    public final int minLines;
    public final int maxLines;
    public final boolean enabled;
    public final Function0 onDone;
    /**
     * Flag word handed back on each invoke, with its lowest bit forced on before it passes through
     * Updater.H.
     */
    public final int changed;
    public final int defaults;

    public ButtonContentWrapper(String title, Function1 onValueChange, String value, String placeholderText, Modifier2 modifier, int minLines, int maxLines, boolean enabledFlag, Function0 onDone, int changedFlags, int defaultFlags) {
        this.title = title;
        this.onValueChange = onValueChange;
        this.value = value;
        this.placeholder = placeholderText;
        this.modifier = modifier;
        this.minLines = minLines;
        this.maxLines = maxLines;
        this.enabled = enabledFlag;
        this.onDone = onDone;
        this.changed = changedFlags;
        this.defaults = defaultFlags;
    }

    @Override // za.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        // The second argument is only cast to Integer, so anything else fails with an exception;
        // its value is never used, and the stored changed word is used instead.
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updated = Updater.H(this.changed | 1);
        DatePickerComposables.LabeledTextField(this.title, this.onValueChange, this.value, this.placeholder, this.modifier, this.minLines, this.maxLines, this.enabled, this.onDone, composer, updated, this.defaults);
        return Unit.INSTANCE;
    }
}

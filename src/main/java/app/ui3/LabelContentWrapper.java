/*
 * Holds a title, color value, line height and label, and passes them into
 * DatePickerComposables.LabeledCaption when invoked with a composer.
 */
package app.ui3;

import app.flow.Composer;
import app.flow.Updater;
import app.mapping.ColorValue;
import ka.Unit;
import za.Function2;

public final class LabelContentWrapper implements Function2 {
    public final String title;
    public final ColorValue textStyle;
    public final long lineHeight;
    public final String label;

    /**
     * The flags argument is not stored, so invoke always sends Updater.H(1), whatever the caller
     * passed here.
     */
    public LabelContentWrapper(String title, ColorValue textStyle, long lineHeight, String label, int flags) {
        this.title = title;
        this.textStyle = textStyle;
        this.lineHeight = lineHeight;
        this.label = label;
    }

    @Override // za.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int updated = Updater.H(1);
        DatePickerComposables.LabeledCaption(this.title, this.textStyle, this.lineHeight, this.label, composer, updated);
        return Unit.INSTANCE;
    }
}

/*
 * Holds every argument of a labelled text field call and replays it through
 * ComponentsKt2.labelledTextField when invoked with a Composer. The field is redrawn with the
 * value captured at construction, so a newer value appears only through a new instance.
 */
package app.ui3;

import app.base.Unit;
import app.flow.Composer;
import app.flow.Updater;
import app.functions.Function0;
import app.functions.Function1;
import app.functions.Function2;
import app.mapping.ColorValue;
import app.modifier.Modifier2;

public final class PassportItemRow implements Function2 {
    public final String label, value;
    public final Function1 onValueChange;
    /**
     * minLines and maxLines are forwarded as given, without any check of their order.
     */
    public final int minLines, maxLines, changed, changed1;
    public final Modifier2 modifier;
    public final boolean enabled, readOnly;
    public final ColorValue colors;
    public final Function0 trailingAction;

    /**
     * The constructor takes label, onValueChange, value in that order, which differs from the
     * field declaration order. invoke forwards them in constructor order.
     */
    public PassportItemRow(String label, Function1 onValueChange, String value,
                          int minLines, int maxLines, Modifier2 modifier,
                          boolean enabled, boolean readOnly, ColorValue colors,
                          Function0 trailingAction, int changed, int changed1) {
        this.label = label; this.onValueChange = onValueChange; this.value = value;
        this.minLines = minLines; this.maxLines = maxLines; this.modifier = modifier;
        this.enabled = enabled; this.readOnly = readOnly; this.colors = colors;
        this.trailingAction = trailingAction; this.changed = changed; this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // The second argument is cast to Number only as a type check; its value is dropped.
        Composer $composer = (Composer) a; ((Number) b).intValue();
        // Bit 1 is forced on in the first change word, while changed1 goes through untouched.
        int $dirty = Updater.normalizeFlags(this.changed | 1);
        ComponentsKt2.labelledTextField(this.label, this.onValueChange, this.value, this.minLines, this.maxLines, this.modifier, this.enabled, this.readOnly, this.colors, this.trailingAction, $composer, $dirty, this.changed1); return Unit.INSTANCE;
    }
}

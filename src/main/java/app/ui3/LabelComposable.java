/*
 * Holds the arguments of a labelled button call. When the composition runtime invokes it with a
 * Composer, it draws the button again through DialogUi.drawLabeledButton. The three colours are
 * kept as raw long values and passed through unchanged.
 */
package app.ui3;

import app.base.Unit;
import app.flow.Composer;
import app.flow.Updater;
import app.functions.Function0;
import app.functions.Function2;

public final class LabelComposable implements Function2 {
    public final String label;
    public final Function0 onClick;
    public final float size;
    public final long containerColor, contentColor, borderColor;
    public final int changed;

    public LabelComposable(String label, Function0 onClick, float size,
                          long containerColor, long contentColor, long borderColor, int changed) {
        this.label = label; this.onClick = onClick; this.size = size;
        this.containerColor = containerColor; this.contentColor = contentColor;
        this.borderColor = borderColor; this.changed = changed;
    }

    @Override
    public Object invoke(Object a, Object b) {
        // The Number cast only checks the second argument's type; its value is unused.
        Composer $composer = (Composer) a; ((Number) b).intValue();
        // This class has a single change word. Bit 1 is forced on before normalising.
        int $dirty = Updater.normalizeFlags(this.changed | 1);
        DialogUi.drawLabeledButton(this.label, this.onClick, this.size, this.containerColor, this.contentColor, this.borderColor, $composer, $dirty); return Unit.INSTANCE;
    }
}

/*
 * Captures a labelled button's title, subtitle, click callback, modifier and its enabled and
 * selected flags. It redraws the button through ComponentsKt2.labelledButton when the runtime
 * invokes it with a Composer.
 */
package app.ui3;

import app.base.Unit;
import app.flow.Composer;
import app.flow.Updater;
import app.functions.Function0;
import app.functions.Function2;
import app.modifier.Modifier2;

public final class SectionComposable implements Function2 {
    public final String title, subtitle;
    public final Function0 onClick;
    public final Modifier2 modifier;
    public final boolean enabled, selected;
    public final int changed, changed1;

    /**
     * subtitle comes after the two flags, both here and in the forwarded call, rather than next to
     * title as in the field list.
     */
    public SectionComposable(String title, Function0 onClick, Modifier2 modifier,
                            boolean enabled, boolean selected, String subtitle, int changed, int changed1) {
        this.title = title; this.onClick = onClick; this.modifier = modifier;
        this.enabled = enabled; this.selected = selected; this.subtitle = subtitle;
        this.changed = changed; this.changed1 = changed1;
    }

    @Override
    public Object invoke(Object a, Object b) {
        Composer $composer = (Composer) a; ((Number) b).intValue();
        // Bit 1 is forced on in changed before normalising; changed1 is passed raw.
        int $dirty = Updater.normalizeFlags(this.changed | 1);
        ComponentsKt2.labelledButton(this.title, this.onClick, this.modifier, this.enabled, this.selected, this.subtitle, $composer, $dirty, this.changed1); return Unit.INSTANCE;
    }
}

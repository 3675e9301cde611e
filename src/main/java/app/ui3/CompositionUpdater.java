/*
 * Captures every argument of a confirm-dialog call so the composition runtime can run it again
 * later. invoke receives a Composer and forwards the stored values to DialogUi.drawConfirmDialog
 * in the same order. The only path is runtime, then invoke, then drawConfirmDialog. No state is
 * kept beyond the final fields the constructor sets once.
 */
package app.ui3;

import app.base.Unit;
import app.flow.Composer;
import app.flow.Updater;
import app.functions.Function0;
import app.functions.Function2;
import app.functions.Function3;
import app.modifier.Modifier2;

public final class CompositionUpdater implements Function2 {
    public final String $title;
    public final String $message;
    public final String $confirmLabel;
    public final boolean $destructive;
    public final Function0 $onConfirm;
    public final Function0 $onDismiss;
    public final Modifier2 $modifier;
    public final AlertStyle $colors;
    public final String $dismissLabel;
    public final String $supportingText;
    public final Function3 $content;
    /**
     * Raw change-flag words from the original call. They are normalised on each invoke rather than
     * stored in normalised form.
     */
    public final int $$changed;
    public final int $$changed1;
    /**
     * Passed to drawConfirmDialog untouched, unlike the two changed words.
     */
    public final int $$default;

    public CompositionUpdater(String title, String message, String confirmLabel, boolean destructive, Function0 onConfirm, Function0 onDismiss, Modifier2 modifier, AlertStyle colors, String dismissLabel, String supportingText, Function3 content, int changed, int changed1, int defaults) {
        this.$title = title;
        this.$message = message;
        this.$confirmLabel = confirmLabel;
        this.$destructive = destructive;
        this.$onConfirm = onConfirm;
        this.$onDismiss = onDismiss;
        this.$modifier = modifier;
        this.$colors = colors;
        this.$dismissLabel = dismissLabel;
        this.$supportingText = supportingText;
        this.$content = content;
        this.$$changed = changed;
        this.$$changed1 = changed1;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Number only so that a wrong type fails fast with
        // ClassCastException; its value is discarded.
        Composer $composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 1 is forced on in the first word before normalising. The second word is normalised
        // as given, without that bit.
        int $dirty = Updater.normalizeFlags(this.$$changed | 1);
        int $dirty1 = Updater.normalizeFlags(this.$$changed1);
        DialogUi.drawConfirmDialog(this.$title, this.$message, this.$confirmLabel, this.$destructive, this.$onConfirm, this.$onDismiss, this.$modifier, this.$colors, this.$dismissLabel, this.$supportingText, this.$content, $composer, $dirty, $dirty1, this.$$default);
        return Unit.INSTANCE;
    }
}

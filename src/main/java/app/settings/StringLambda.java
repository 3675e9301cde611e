/*
 * Restarts one of three button or row composables from captured text, enabled flag, modifier and
 * callback. Kind picks the callee, and the two constructors differ only in how kind is set.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.ui3.ActionButtonsKt;
import app.ui.compose.RowComponentsKt;

public final class StringLambda implements Function2 {
    public final String text;
    public final int kind;
    public final boolean enabled;
    public final Function0 options;
    public final Modifier format;

    /**
     * The first int is ignored and kind comes from the caller, so kind 0, kind 1 and the default
     * branch are all reachable through this form.
     */
    public StringLambda(int unused, int kind, String text, Modifier format, Function0 options, boolean enabled) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.format = format;
        this.options = options;
    }

    /**
     * This form fixes kind at 1, the FilledButton branch.
     */
    public StringLambda(String text, boolean enabled, Function0 options, Modifier format, int unused) {
        this.kind = 1;
        this.text = text;
        this.enabled = enabled;
        this.options = options;
        this.format = format;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: {
                Composer combinedComposer = (Composer) composer;
                int changedFlags = (Integer) changed;
                // This branch passes the constant 7 to updateChangedFlags, since the class keeps
                // no changed mask of its own.
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(7);
                TeamScreenKt.TeamTabItem(text, enabled, format, options, combinedComposer, newFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer combinedComposer = (Composer) composer;
                int changedFlags = (Integer) changed;
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // FilledButton takes options before format and a trailing 0, unlike TeamTabItem,
                // so the same fields are reordered for each callee.
                ActionButtonsKt.FilledButton(text, enabled, options, format, combinedComposer, newFlags, 0);
                return Unit.INSTANCE;
            }
            default: {
                Composer combinedComposer = (Composer) composer;
                int changedFlags = (Integer) changed;
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                // SelectableRow takes the flags and composer first and enabled last.
                RowComponentsKt.SelectableRow(newFlags, combinedComposer, text, format, options, enabled);
                return Unit.INSTANCE;
            }
        }
    }
}

package app.settings;

import app.ui3.ActionButtonsKt;
import app.ui.compose.RowComponentsKt;

/**
 * No changed mask is captured. The flags are fixed per kind: 7 for kind 0 and 1 otherwise.
 */
public final class StringLambda implements za.p_2 {
    public final String text;
    public final int kind;
    public final boolean enabled;
    public final za.a_2 options;
    public final s1.p_2 format;

    /**
     * The first int is not read. kind selects TeamTabItem for 0, FilledButton for 1, or
     * SelectableRow for anything else.
     */
    public StringLambda(int unused, int kind, String text, s1.p_2 format, za.a_2 options, boolean enabled) {
        this.kind = kind;
        this.text = text;
        this.enabled = enabled;
        this.format = format;
        this.options = options;
    }

    /**
     * This overload always yields kind 1, which is FilledButton. Its last argument is not read.
     */
    public StringLambda(String text, boolean enabled, za.a_2 options, s1.p_2 format, int unused) {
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
                b1.n_2 combinedComposer = (b1.n_2) composer;
                int changedFlags = (Integer) changed;
                int newFlags = b1.u_2.H(7);
                TeamScreenKt.TeamTabItem(newFlags, combinedComposer, text, format, options, enabled);
                return ka.z_2.a;
            }
            case 1: {
                b1.n_2 combinedComposer = (b1.n_2) composer;
                int changedFlags = (Integer) changed;
                int newFlags = b1.u_2.H(1);
                ActionButtonsKt.FilledButton(newFlags, combinedComposer, text, format, options, enabled);
                return ka.z_2.a;
            }
            default: {
                b1.n_2 combinedComposer = (b1.n_2) composer;
                int changedFlags = (Integer) changed;
                int newFlags = b1.u_2.H(1);
                RowComponentsKt.SelectableRow(newFlags, combinedComposer, text, format, options, enabled);
                return ka.z_2.a;
            }
        }
    }
}

/*
 * Defers one of four registration composables, chosen by kind. Each is called with the stored
 * RegisterUiState, the RegisterViewModel and flags built from changed.
 */
package app.legal2;

import app.actions.UiHelpers;
import app.actions.UiHelpers2;

public final class ScreenLambda implements za.p_2 {
    public final int kind;
    public final RegisterUiState owner;
    public final RegisterViewModel callback;
    public final int changed;

    public ScreenLambda(RegisterUiState owner, RegisterViewModel callback, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.callback = callback;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) composerValue;
        ((Integer) flagsValue).intValue();
        // Kind 0 draws the content and 1 the fields, both from UiHelpers; 2 draws the actions and
        // any other value the footer, both from UiHelpers2. The unboxed flags value is discarded
        // after the null and type check. Each branch passes changed with bit 0 set through
        // b1.u_2.H; for example, 8 becomes 9.
        switch (kind) {
            case 0: {
                int nextFlags = b1.u_2.H(this.changed | 1);
                UiHelpers.RegisterContent(this.owner, this.callback, composer, nextFlags);
                break;
            }
            case 1: {
                int nextFlags = b1.u_2.H(this.changed | 1);
                UiHelpers.RegisterFields(this.owner, this.callback, composer, nextFlags);
                break;
            }
            case 2: {
                int nextFlags = b1.u_2.H(this.changed | 1);
                UiHelpers2.RegisterActions(this.owner, this.callback, composer, nextFlags);
                break;
            }
            default: {
                int nextFlags = b1.u_2.H(this.changed | 1);
                UiHelpers2.RegisterFooter(this.owner, this.callback, composer, nextFlags);
                break;
            }
        }
        return ka.z_2.a;
    }
}

/*
 * Defers one of three password-reset composables, chosen by kind. Each is called with the stored
 * state, the LoginViewModel2 and flags derived from changed.
 */
package app.legal2;

import app.support.AbstractEncoder;

public final class NavActionLambda implements za.p_2 {
    public final int kind;
    public final PasswordResetUiState owner;
    public final LoginViewModel2 navigator;
    public final int changed;

    public NavActionLambda(PasswordResetUiState owner, LoginViewModel2 navigator, int changed, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.navigator = navigator;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) composerValue;
        ((Integer) flagsValue).intValue();
        // The unboxed flags value is discarded and only rules out null or a non-Integer. Kind 0
        // draws the content, 1 the fields, and any other value the actions. Each branch sets bit 0
        // of changed before b1.u_2.H.
        switch (kind) {
            case 0: {
                int nextFlags = b1.u_2.H(this.changed | 1);
                AbstractEncoder.PasswordResetContent(this.owner, this.navigator, composer, nextFlags);
                break;
            }
            case 1: {
                int nextFlags = b1.u_2.H(this.changed | 1);
                AbstractEncoder.PasswordResetFields(this.owner, this.navigator, composer, nextFlags);
                break;
            }
            default: {
                int nextFlags = b1.u_2.H(this.changed | 1);
                AbstractEncoder.PasswordResetActions(this.owner, this.navigator, composer, nextFlags);
                break;
            }
        }
        return ka.z_2.a;
    }
}

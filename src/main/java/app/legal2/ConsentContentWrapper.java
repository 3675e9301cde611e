/*
 * Defers a call to ComposeHelpers.LegalDocumentsScreen with a stored state, two callbacks and a
 * style, and runs it when invoked with a composer and a flags value.
 */
package app.legal2;

import c0.g1;

import app.shared.ComposeHelpers;

public final class ConsentContentWrapper implements za.p_2 {
    /**
     * Picks the branch in invoke. Both branches make the same call, so its value does not change
     * what is drawn.
     */
    public final int kind;
    public final CompanyLegalUiState state;
    public final za.a_2 onCancel;
    public final za.a_2 onConfirm;
    public final g1 style;
    /**
     * Base flags. invoke sets bit 0 on this value and passes the result through b1.u_2.H, so a
     * stored 6 goes in as 7.
     */
    public final int changed;

    public ConsentContentWrapper(
            CompanyLegalUiState state,
            za.a_2 onCancel,
            za.a_2 onConfirm,
            g1 style,
            int changed,
            int kind
    ) {
        this.kind = kind;
        this.state = state;
        this.onCancel = onCancel;
        this.onConfirm = onConfirm;
        this.style = style;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerValue, Object flagsValue) {
        switch (this.kind) {
            case 0: {
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                // flagsValue is only checked to be a non-null Integer; its value is never read.
                int nextFlags = b1.u_2.H(this.changed | 1);
                ComposeHelpers.LegalDocumentsScreen(
                        this.state,
                        this.onCancel,
                        this.onConfirm,
                        this.style,
                        composer,
                        nextFlags
                );
                break;
            }
            default: {
                b1.n_2 composer = (b1.n_2) composerValue;
                ((Integer) flagsValue).getClass();
                int nextFlags = b1.u_2.H(this.changed | 1);
                ComposeHelpers.LegalDocumentsScreen(
                        this.state,
                        this.onCancel,
                        this.onConfirm,
                        this.style,
                        composer,
                        nextFlags
                );
                break;
            }
        }
        return ka.z_2.a;
    }
}

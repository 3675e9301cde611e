package account;

import ka.z_2;

import screens.DeletionScreensHolder;

/**
 * Re-invokes AccountDeletionDialog with the captured UI state and view model. The changed argument
 * is unboxed but ignored, so a non-Integer there throws ClassCastException.
 */
public final class ActionCallback implements za.p_2 {
    public final int kind;
    public final AccountDeletionUiState owner;
    public final AccountDeletionViewModel state;
    public final int flags;

    public ActionCallback(AccountDeletionUiState owner, AccountDeletionViewModel state, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // The lowest bit of flags is always set before the call.
                DeletionScreensHolder.AccountDeletionDialog(this.owner, this.state, composer, b1.u_2.H(this.flags | 1));
                break;
            default:
                DeletionScreensHolder.AccountDeletionDialog(this.owner, this.state, composer, b1.u_2.H(this.flags | 1));
                break;
        }
        return z_2.a;
    }
}

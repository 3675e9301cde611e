package account;

import ka.z_2;

import app.mapping2.UserRole;

import screens.DeletionScreensHolder;

/**
 * Re-invokes DeletionRequestContent with the owner, view model, role and done-callback captured
 * here. Every kind takes the same path. The second invoke argument is unboxed, but its value is
 * never used.
 */
public final class ActionHandler implements za.p_2 {
    public final int kind;
    public final AccountDeletionUiState owner;
    public final AccountDeletionViewModel state;
    public final UserRole callback;
    public final za.a_2 onDone;
    public final int flags;

    public ActionHandler(AccountDeletionUiState owner, AccountDeletionViewModel state, UserRole callback, za.a_2 onDone, int flags, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
        this.callback = callback;
        this.onDone = onDone;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // The lowest bit of flags is always forced on before it goes through b1.u_2.H.
                DeletionScreensHolder.DeletionRequestContent(this.owner, this.state, this.callback, this.onDone, composer, b1.u_2.H(this.flags | 1));
                break;
            default:
                DeletionScreensHolder.DeletionRequestContent(this.owner, this.state, this.callback, this.onDone, composer, b1.u_2.H(this.flags | 1));
                break;
        }
        return z_2.a;
    }
}

/*
 * Re-runs the account deletion dialog for a given owner and state when Compose calls it with a
 * composer and a changed value; both kind branches make the same call.
 */
package account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import screens.DeletionScreensHolder;

public final class ActionCallback implements Function2 {
    public final int kind;
    public final AccountDeletionUiState owner;
    public final AccountDeletionViewModel state;
    /**
     * Changed flags saved from the first call; invoke sets bit 0 and passes them through
     * updateChangedFlags instead of the value it is handed.
     */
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                DeletionScreensHolder.INSTANCE.AccountDeletionDialog(this.owner, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                DeletionScreensHolder.INSTANCE.AccountDeletionDialog(this.owner, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

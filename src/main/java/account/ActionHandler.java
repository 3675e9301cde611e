/*
 * Re-runs the deletion request content with the same owner, state, role and completion callback
 * each time Compose invokes it, returning Unit; any kind value, zero or not, leads to the same
 * call.
 */
package account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import app.mapping2.UserRole;

import screens.DeletionScreensHolder;

public final class ActionHandler implements Function2 {
    public final int kind;
    public final AccountDeletionUiState owner;
    public final AccountDeletionViewModel state;
    public final UserRole callback;
    /**
     * Passed through untouched as the content's finish action; this class never calls it itself.
     */
    public final Function0<Unit> onDone;
    public final int flags;

    public ActionHandler(AccountDeletionUiState owner, AccountDeletionViewModel state, UserRole callback, Function0<Unit> onDone, int flags, int kind) {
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
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // The lowest bit of flags is always forced on before it goes through updateChangedFlags.
                DeletionScreensHolder.INSTANCE.DeletionRequestContent(this.owner, this.state, this.callback, this.onDone, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            // Any nonzero kind lands here, so kind 3 makes the same call as kind 0.
            default:
                DeletionScreensHolder.INSTANCE.DeletionRequestContent(this.owner, this.state, this.callback, this.onDone, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

/*
 * Starts account deletion from a click, but only when the owning UI state reports it can be
 * submitted; both kinds behave the same.
 */
package account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RefreshTrigger implements Function0<Unit> {
    public final int kind;
    public final AccountDeletionUiState owner;
    public final AccountDeletionViewModel state;

    public RefreshTrigger(AccountDeletionUiState owner, AccountDeletionViewModel state, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                // When isSubmittable is false the click does nothing and no error is raised.
                if (this.owner.isSubmittable()) {
                    this.state.startDeletion();
                }
                return Unit.INSTANCE;
            default:
                if (this.owner.isSubmittable()) {
                    this.state.startDeletion();
                }
                return Unit.INSTANCE;
        }
    }
}

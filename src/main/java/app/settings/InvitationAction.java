/*
 * Wraps an invitation, its UI state, a view model and a changed-flags mask so that Compose can
 * restart one of two invitation screens with the composer it supplies. The kind value fixed at
 * construction chooses the screen.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welnomex.mobile.feature.settings.data.Invitation;

public final class InvitationAction implements Function2 {
    public final int kind;
    public final Invitation invitation;
    public final TeamUiState owner;
    public final TeamManagementViewModel repository;
    public final int mask;

    public InvitationAction(Invitation invitation, TeamUiState owner, TeamManagementViewModel repository, int mask, int kind) {
        this.kind = kind;
        this.invitation = invitation;
        this.owner = owner;
        this.repository = repository;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int kind = this.kind;
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();
        // Only kind 0 selects the content screen. Every other value falls through to the status
        // screen, not just 1.
        switch (kind) {
            case 0:
                {
                    // The value given to updateChangedFlags always has bit 0 set, whatever the
                    // stored mask holds. For example, a stored mask of 4 becomes 5 before
                    // conversion.
                    int maskValue = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                    TenantSettingsScreens.showInvitationContent(this.invitation, this.owner, this.repository, comp, maskValue);
                    break;
                }
            default:
                {
                    int maskValue = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                    TenantSettingsScreens.showInvitationStatus(this.invitation, this.owner, this.repository, comp, maskValue);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

/*
 * Wraps a team member, a view model, an enabled flag, a long timestamp and a changed-flags mask so
 * that Compose can restart the access-toggle screen with the composer it supplies. invoke ignores
 * the changed argument, sets bit 0 of the stored mask and passes the captured values unchanged to
 * TenantSettingsScreens.showAccessToggle.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welnomex.mobile.feature.settings.data.TeamMember;

public final class TeamMemberAction2 implements Function2 {
    public final int kind;
    public final TeamMember member;
    public final TeamManagementViewModel owner;
    public final boolean enabled;
    public final long timestamp;
    public final int mask;

    public TeamMemberAction2(TeamMember member, TeamManagementViewModel owner, boolean enabled, long timestamp, int mask, int kind) {
        this.kind = kind;
        this.member = member;
        this.owner = owner;
        this.enabled = enabled;
        this.timestamp = timestamp;
        this.mask = mask;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Both branches make the same showAccessToggle call, so the value of kind does not change
        // what is drawn.
        switch (this.kind) {
            case 0:
                {
                    Composer comp = (Composer) composer;
                    ((Integer) changed).intValue();
                    // For a stored mask of 2, updateChangedFlags receives 3.
                    int maskValue = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                    TenantSettingsScreens.showAccessToggle(this.member, this.owner, this.enabled, this.timestamp, comp, maskValue);
                    break;
                }
            default:
                {
                    Composer comp = (Composer) composer;
                    ((Integer) changed).intValue();
                    int maskValue = RecomposeScopeImplKt.updateChangedFlags(this.mask | 1);
                    TenantSettingsScreens.showAccessToggle(this.member, this.owner, this.enabled, this.timestamp, comp, maskValue);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}

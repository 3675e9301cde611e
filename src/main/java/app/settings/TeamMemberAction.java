/*
 * Adapts the MemberAccessControl composable to Function2. It passes the stored member, view model
 * and enabled flag, the derived changed bits and the Composer from p1. Every mode reaches the same
 * call with the same arguments.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welnomex.mobile.feature.settings.data.TeamMember;

public final class TeamMemberAction implements Function2 {
    public final int mode;

    public final TeamMember member;

    public final TeamManagementViewModel callbacks;

    public final boolean enabled;

    public final int flags;

    public TeamMemberAction(TeamMember member, TeamManagementViewModel callbacks, boolean enabled, int flags, int mode) {
        this.mode = mode;

        this.member = member;
        this.callbacks = callbacks;
        this.enabled = enabled;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;

        // p2 must be a non-null Integer; its value is read and dropped.
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is always set: flags 6 gives updateChangedFlags(7), and flags 0 gives
        // updateChangedFlags(1).
        int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        switch (mode) {
            case 0: {
                TenantSettingsScreens.MemberAccessControl(member, callbacks, enabled, composer, changedBits);
                break;
            }
            default: {
                TenantSettingsScreens.MemberAccessControl(member, callbacks, enabled, composer, changedBits);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}

/*
 * Adapts a team-member row or role-change dialog to Function2. Each branch casts p1 to Composer,
 * checks that p2 is a non-null Integer, sets bit 0 of the stored flags, and passes member,
 * enabled, text and callbacks in that order. Modes 0 and 1 render MemberRow; any other mode calls
 * showRoleChangeDialog.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welnomex.mobile.feature.settings.data.TeamMember;

public final class TeamMemberTextAction implements Function2 {
    public final int mode;

    public final TeamMember member;

    public final boolean enabled;

    public final TeamMemberActionState text;

    public final TeamManagementViewModel callbacks;

    public final int flags;

    public TeamMemberTextAction(TeamMember member, boolean enabled, TeamMemberActionState text, TeamManagementViewModel callbacks, int flags, int mode) {
        this.mode = mode;

        this.member = member;
        this.enabled = enabled;
        this.text = text;
        this.callbacks = callbacks;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts sit inside each branch rather than before the switch. Every branch performs
        // them, though, so a bad p1 or p2 throws for any mode.
        switch (mode) {
            case 0: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TenantSettingsScreens.MemberRow(member, enabled, text, callbacks, composer, changedBits);
                break;
            }
            case 1: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TenantSettingsScreens.MemberRow(member, enabled, text, callbacks, composer, changedBits);
                break;
            }
            // Mode 2, or any value other than 0 and 1, comes here.
            default: {
                Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                int changedBits = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                TenantSettingsScreens.showRoleChangeDialog(member, enabled, text, callbacks, composer, changedBits);
                break;
            }
        }

        return Unit.INSTANCE;
    }
}

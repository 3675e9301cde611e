/*
 * Restarts MemberCard for one team member with the captured enabled and visible flags and view
 * model, passing updateChangedFlags(changedBits | 1) as its changed mask.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import com.welnomex.mobile.feature.settings.data.TeamMember;

public final class TeamMemberLambda implements Function2 {
    public final boolean enabled;
    public final TeamManagementViewModel callback;
    public final int changedBits;
    public final int kind;
    public final boolean visible;
    public final TeamMember member;

    /**
     * MemberCard receives these values in the order member, enabled, callback, visible, which is
     * not the order they are assigned here.
     */
    public TeamMemberLambda(TeamMember member, boolean enabled, TeamManagementViewModel callback, boolean visible, int changedBits, int kind) {
        this.kind = kind;
        this.member = member;
        this.enabled = enabled;
        this.callback = callback;
        this.visible = visible;
        this.changedBits = changedBits;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        // Kind 0 and every other kind run the same MemberCard call, so kind does not change what
        // is drawn.
        switch (kind) {
            case 0: {
                Composer combinedComposer = (Composer) composer;
                int changedFlags = ((Number) changed).intValue();
                // With changedBits 6 the callee gets updateChangedFlags(7); the added low bit
                // marks the restarted call as forced.
                int changedParam = changedBits | 1;
                int newFlags = RecomposeScopeImplKt.updateChangedFlags(changedParam);
                TenantSettingsScreens.MemberCard(member, enabled, callback, visible, combinedComposer, newFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer combinedComposer2 = (Composer) composer;
                int changedFlags2 = ((Number) changed).intValue();
                int changedParam2 = changedBits | 1;
                int newFlags2 = RecomposeScopeImplKt.updateChangedFlags(changedParam2);
                TenantSettingsScreens.MemberCard(member, enabled, callback, visible, combinedComposer2, newFlags2);
                return Unit.INSTANCE;
            }
        }
    }
}

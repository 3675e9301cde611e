package app.settings;

import com.welnomex.mobile.feature.settings.data.TeamMember;

/**
 * Restart lambda for MemberCard. Both kinds make the same call with the captured member, flags and
 * view model.
 */
public final class TeamMemberLambda implements za.p_2 {
    public final boolean enabled;
    public final TeamManagementViewModel callback;
    public final int changedBits;
    public final int kind;
    public final boolean visible;
    public final TeamMember member;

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
        switch (kind) {
            case 0: {
                b1.n_2 combinedComposer = (b1.n_2) composer;
                int changedFlags = ((Number) changed).intValue();
                // Bit 0 is always set on the captured mask. The incoming changed value is read but
                // never passed on.
                int changedParam = changedBits | 1;
                int newFlags = b1.u_2.H(changedParam);
                TenantSettingsScreens.MemberCard(member, enabled, callback, visible, combinedComposer, newFlags);
                return ka.z_2.a;
            }
            default: {
                b1.n_2 combinedComposer2 = (b1.n_2) composer;
                int changedFlags2 = ((Number) changed).intValue();
                int changedParam2 = changedBits | 1;
                int newFlags2 = b1.u_2.H(changedParam2);
                TenantSettingsScreens.MemberCard(member, enabled, callback, visible, combinedComposer2, newFlags2);
                return ka.z_2.a;
            }
        }
    }
}

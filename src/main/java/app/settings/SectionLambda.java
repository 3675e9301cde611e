package app.settings;

/**
 * Both kind branches draw PlanLimitNotice with the same arguments, so kind does not change what is
 * drawn.
 */
public final class SectionLambda implements za.p_2 {
    public final int kind;
    public final InviteMemberUiState state;
    public final za.a_2 callback;
    public final int flags;

    public SectionLambda(InviteMemberUiState inviteMemberUiState, za.a_2 callback, int flags, int kind) {
        this.kind = kind;
        this.state = inviteMemberUiState;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        b1.n_2 composer = (b1.n_2) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 0:
                // flags | 1 forces the low bit. For example, 2 becomes 3.
                TenantSettingsScreens.PlanLimitNotice(this.state, this.callback, composer, b1.u_2.H(this.flags | 1));
                break;
            default:
                TenantSettingsScreens.PlanLimitNotice(this.state, this.callback, composer, b1.u_2.H(this.flags | 1));
                break;
        }
        return ka.z_2.a;
    }
}

package app.settings;

import app.mapping2.UserRole;

/**
 * The two constructors share fields. Kind 0 stores a UserRole and a za.a_2 in role and onClick,
 * and kind 1 stores a za.l_2 and an s1.p_2 there. invoke casts them back according to kind.
 */
public final class PairLambda2 implements za.p_2 {
    public final int kind;
    public final Object role;
    public final boolean canEdit;
    public final boolean canDelete;
    public final Object onClick;

    public PairLambda2(UserRole userRole, boolean canEdit, boolean canDelete, za.a_2 onClick, int changed) {
        this.kind = 0;
        this.role = userRole;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        this.onClick = onClick;
    }

    /**
     * canEdit comes first and the callback second, the reverse of the first constructor's order.
     * Both constructors ignore changed.
     */
    public PairLambda2(boolean canEdit, za.l_2 onChange, boolean canDelete, s1.p_2 modifier, int changed) {
        this.kind = 1;
        this.canEdit = canEdit;
        this.role = onChange;
        this.canDelete = canDelete;
        this.onClick = modifier;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        switch (this.kind) {
            case 0: {
                // These casts hold only because the matching constructor set kind to 0.
                UserRole role = (UserRole) this.role;
                za.a_2 onClick = (za.a_2) this.onClick;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).intValue();
                TenantSettingsScreens.RoleRow(role, this.canEdit, this.canDelete, onClick, composer, b1.u_2.H(1));
                break;
            }
            default: {
                za.l_2 onChange = (za.l_2) this.role;
                s1.p_2 modifier = (s1.p_2) this.onClick;
                b1.n_2 composer = (b1.n_2) object;
                ((Integer) object2).intValue();
                InviteMemberComponents.CheckboxRow(this.canEdit, onChange, this.canDelete, modifier, composer, b1.u_2.H(1));
                break;
            }
        }
        return ka.z_2.a;
    }
}

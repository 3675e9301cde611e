package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.mapping2.UserRole;

/**
 * The two constructors share fields. Kind 0 stores a UserRole and a Function0 in role and onClick,
 * and kind 1 stores a Function1 and an Modifier there. invoke casts them back according to kind.
 */
/* PairLambda2's kind 0 (a role row, TenantSettingsScreens.RoleRow, which no built file declares; the invite form lists roles in RoleSelector), moved out unchanged so the rest builds; left out until it exists */
final class PairLambda2Rest implements Function2 {
    public final int kind;
    public final Object role;
    public final boolean canEdit;
    public final boolean canDelete;
    public final Object onClick;

    PairLambda2Rest(UserRole userRole, boolean canEdit, boolean canDelete, Function0 onClick, int changed) {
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
    PairLambda2Rest(boolean canEdit, Function1 onChange, boolean canDelete, Modifier modifier, int changed) {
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
                Function0 onClick = (Function0) this.onClick;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                TenantSettingsScreens.RoleRow(role, this.canEdit, this.canDelete, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

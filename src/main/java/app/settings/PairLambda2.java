/*
 * Renders either a role row or a checkbox row in Compose, depending on which constructor built the
 * object. invoke casts the shared fields back by kind, so the object must come from the matching
 * constructor for the casts to succeed. Both branches unbox and drop the incoming Integer and pass
 * updateChangedFlags(1).
 */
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
public final class PairLambda2 implements Function2 {
    public final int kind;
    public final Object role;
    /**
     * Kind 0 passes it to RoleRow as its second argument, and kind 1 passes it to CheckboxRow as
     * its first.
     */
    public final boolean canEdit;
    /**
     * Third argument of RoleRow for kind 0, and third of CheckboxRow for kind 1.
     */
    public final boolean canDelete;
    public final Object onClick;

    /**
     * The changed argument is not stored, and kind is fixed at 0.
     */
    public PairLambda2(UserRole userRole, boolean canEdit, boolean canDelete, Function0 onClick, int changed) {
        this.kind = 0;
        this.role = userRole;
        this.canEdit = canEdit;
        this.canDelete = canDelete;
        this.onClick = onClick;
    }

    /**
     * Also drops changed. kind is fixed at 1, the Function1 goes into role, and the Modifier goes
     * into onClick.
     */
    public PairLambda2(boolean canEdit, Function1 onChange, boolean canDelete, Modifier modifier, int changed) {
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
                UserRole role = (UserRole) this.role;
                Function0 onClick = (Function0) this.onClick;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                TenantSettingsScreens.RoleRow(role, this.canEdit, this.canDelete, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
            // Only kind 1 reaches here, since the two constructors set kind to 0 or 1.
            default: {
                Function1 onChange = (Function1) this.role;
                Modifier modifier = (Modifier) this.onClick;
                Composer composer = (Composer) object;
                ((Integer) object2).intValue();
                InviteMemberComponents.CheckboxRow(this.canEdit, onChange, this.canDelete, modifier, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            }
        }
        return Unit.INSTANCE;
    }
}

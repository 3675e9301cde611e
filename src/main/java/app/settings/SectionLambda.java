/*
 * Shows a plan-limit notice in Compose from an InviteMemberUiState and a callback. Kind 0 and
 * every other kind make the same PlanLimitNotice call, so kind does not change the output. The
 * incoming Integer is unboxed and dropped, and the stored flags with bit 0 set are used as the
 * flag word.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SectionLambda implements Function2 {
    public final int kind;
    public final InviteMemberUiState state;
    /**
     * Passed to PlanLimitNotice unchanged; invoke never calls it.
     */
    public final Function0 callback;
    public final int flags;

    public SectionLambda(InviteMemberUiState inviteMemberUiState, Function0 callback, int flags, int kind) {
        this.kind = kind;
        this.state = inviteMemberUiState;
        this.callback = callback;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 0:
                TenantSettingsScreens.PlanLimitNotice(this.state, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                TenantSettingsScreens.PlanLimitNotice(this.state, this.callback, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

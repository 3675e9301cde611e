/*
 * Draws one of two empty-state views for a team screen. Kind 0 shows MembersEmptyState and every
 * other kind shows InvitesEmptyState, and both get the same TeamUiState and
 * TeamManagementViewModel. The incoming Integer is unboxed and dropped, and the stored flags with
 * bit 0 set become the flag word.
 */
package app.settings;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class MemberListLambda implements Function2 {
    public final int kind;
    public final TeamUiState items;
    public final TeamManagementViewModel state;
    /**
     * Flag word for the call. ORing 1 turns, for example, 4 into 5 before updateChangedFlags.
     */
    public final int flags;

    public MemberListLambda(TeamUiState teamUiState, TeamManagementViewModel teamManagementViewModel, int flags, int kind) {
        this.kind = kind;
        this.items = teamUiState;
        this.state = teamManagementViewModel;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        int kind = this.kind;
        Composer composer = (Composer) object;
        ((Integer) object2).intValue();
        switch (kind) {
            case 0:
                TeamScreenKt.MembersEmptyState(this.items, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
            default:
                TeamScreenKt.InvitesEmptyState(this.items, this.state, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
                break;
        }
        return Unit.INSTANCE;
    }
}

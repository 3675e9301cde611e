/*
 * Builds the content of one row in a Compose lazy list from the item scope, the row index, a
 * Composer and a changed-flag word. Kind 0 treats members as a list of Invitation and draws
 * showInvitationContent. Every other kind treats it as a list of TeamMember and draws
 * showMemberState. Both get the same TeamUiState and TeamManagementViewModel. Each branch works
 * out dirty flags, lets the composer decide whether to redraw, and otherwise skips the row's
 * group.
 */
package app.settings;

import kotlin.jvm.functions.Function4;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import kotlin.Unit;

import com.welnomex.mobile.feature.settings.data.Invitation;
import com.welnomex.mobile.feature.settings.data.TeamMember;

import java.util.List;

public final class MemberRowLambda implements Function4 {
    public final int kind;
    /**
     * Raw list read at the row index. Its elements must match the kind, Invitation for 0 and
     * TeamMember otherwise, or the cast in invoke throws.
     */
    public final List members;
    public final TeamUiState actions;
    public final TeamManagementViewModel state;

    public MemberRowLambda(List list, TeamUiState teamUiState, TeamManagementViewModel teamManagementViewModel, int kind) {
        this.kind = kind;
        this.members = list;
        this.actions = teamUiState;
        this.state = teamManagementViewModel;
    }

    @Override
    public final Object invoke(Object object, Object object2, Object object3, Object object4) {
        switch (this.kind) {
            case 0: {
                LazyItemScope itemScope = (LazyItemScope) object;
                // The index may arrive as any Number and is converted with intValue.
                int index = ((Number) object2).intValue();
                Composer composer = (Composer) object3;
                int changed = ((Number) object4).intValue();
                // Builds the dirty flags from the scope and index changes
                int dirty;
                // When bits 1 and 2 of changed are both zero, the caller gave no scope state, so
                // the composer is asked. It stores 4 if the scope changed and 2 if not.
                if ((changed & 6) == 0) {
                    dirty = (((Composer) composer).changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                // Bits 0x30 are filled for the index the same way bits 6 are filled for the scope:
                // 32 or 16, chosen by composerImpl.changed(index).
                if ((changed & 0x30) == 0) {
                    dirty |= ((Composer) composer).changed(index) ? 32 : 16;
                }
                // Example: with changed 0 and both scope and index unchanged, dirty is 2 | 16 =
                // 18. Then 18 & 0x93 is 18, not 146, so parametersChanged is true. It is false
                // only when bits 1, 4 and 7 are set and bit 0 is clear.
                boolean parametersChanged = (dirty & 0x93) != 146;
                int flags = dirty & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    // get throws IndexOutOfBoundsException when index is outside the list, and the
                    // cast throws if the element is not an Invitation.
                    Invitation invitation = (Invitation) this.members.get(index);
                    // startReplaceGroup is called before the content and endReplaceGroup after it, so keep the two paired
                    // when editing the body.
                    composerImpl.startReplaceGroup(-131884541);
                    // Invitation.$stable ORed with 0x200 is the flag word for the content call.
                    int itemFlags = Invitation.$stable | 0x200;
                    TenantSettingsScreens.showInvitationContent(invitation, this.actions, this.state, composer, itemFlags);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                // Returns from inside the case, so there is no shared return after the switch.
                return Unit.INSTANCE;
            }
            default: {
                LazyItemScope itemScope = (LazyItemScope) object;
                int index = ((Number) object2).intValue();
                Composer composer = (Composer) object3;
                int changed = ((Number) object4).intValue();
                // Builds the dirty flags from the scope and index changes
                int dirty;
                if ((changed & 6) == 0) {
                    dirty = (((Composer) composer).changed(itemScope) ? 4 : 2) | changed;
                } else {
                    dirty = changed;
                }
                if ((changed & 0x30) == 0) {
                    dirty |= ((Composer) composer).changed(index) ? 32 : 16;
                }
                boolean parametersChanged = (dirty & 0x93) != 146;
                int flags = dirty & 1;
                Composer composerImpl = (Composer) composer;
                if (composerImpl.shouldExecute(parametersChanged, flags)) {
                    // Same bounds and type rules as kind 0, except that each element must be a
                    // TeamMember.
                    TeamMember member = (TeamMember) this.members.get(index);
                    // This group uses its own key, different from kind 0's, and must stay paired
                    // with the endReplaceGroup below.
                    composerImpl.startReplaceGroup(459030158);
                    int itemFlags = TeamMember.$stable | 0x200;
                    TenantSettingsScreens.showMemberState(member, this.actions, this.state, composer, itemFlags);
                    composerImpl.endReplaceGroup();
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}

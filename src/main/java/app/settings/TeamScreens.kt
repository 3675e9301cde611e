@file:JvmMultifileClass
@file:JvmName("TenantSettingsScreens")

package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.mapping2.UserRole
import app.ui.util.roleTitle
import app.ui3.AlertStyle
import app.ui3.AppCard
import app.ui3.AppText
import app.ui3.ConfirmDialog
import app.ui3.ErrorText
import app.ui3.LocalAppColors
import app.ui3.SectionHeader
import app.ui3.TextStyles
import app.ui3.linkText
import com.welnomex.mobile.feature.settings.data.Invitation
import com.welnomex.mobile.feature.settings.data.TeamMember
import org.koin.compose.viewmodel.koinViewModel

// The team screen's member and invitation cards: thin entries over the first commit's row bodies (TeamRows.kt)
// with the confirmations they open.

/** The team destination: [onInvite] opens the invite form with the plan's seats. */
@Composable
fun SettingsSubScreens(onInvite: (SeatUsage?) -> Unit, viewModel: TeamManagementViewModel?, onPlanClick: () -> Unit) {
    TeamScreen(
        onInviteClick = { state -> onInvite(state.seats) },
        viewModel = viewModel ?: koinViewModel(),
        onPlanClick = onPlanClick,
    )
}

/** The closing note of the invitations list. */
@Composable
internal fun AcceptNote() {
    Caption("Приглашённый появится среди сотрудников, когда примет приглашение по ссылке из письма")
}

/** A member's card with whatever action is open on it. */
@Composable
internal fun showMemberState(member: TeamMember, state: TeamUiState, viewModel: TeamManagementViewModel) {
    val action = state.memberAction?.takeIf { it.memberId == member.id }
    // Acting needs management rights, and nothing else may be running.
    val enabled = state.canManage && member.id != state.currentUserId && state.memberAction !is Working
    MemberRow(member, enabled, action, viewModel)
    when (action) {
        is PickingRole, is RoleConfirmation -> showRoleChangeDialog(member, enabled, action, viewModel)
        is DeactivationConfirmation -> ConfirmDialog(
            "Отключить доступ?",
            "${member.getDisplayName()} не сможет войти, место в тарифе освободится.",
            "Отключить",
            false,
            { ActionDispatcher2(0, viewModel, TeamManagementViewModel::class.java, "confirmDeactivation", "confirmDeactivation()V", 0, 6).invoke() },
            viewModel::clearProgress,
            style = AlertStyle.ERROR,
        )
        else -> Unit
    }
}

/** A member's card, then the running action or its failure. */
@Composable
internal fun MemberRow(member: TeamMember, enabled: Boolean, action: TeamMemberActionState?, viewModel: TeamManagementViewModel) {
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        MemberCard(member, enabled, viewModel, member.id == viewModel.uiState.value.currentUserId)
        when (action) {
            is Working -> Caption(action.text)
            is Failed -> {
                ErrorText(action.text)
                linkText("Понятно", viewModel::clearProgress)
            }
            else -> Unit
        }
    }
}

/** The card of a member: settings/ScreenContentLambda case 0 ([memberRowContent]). */
@Composable
internal fun MemberCard(member: TeamMember, enabled: Boolean, viewModel: TeamManagementViewModel, isSelf: Boolean) {
    val state by viewModel.uiState.collectAsState()
    AppCard { memberRowContent(member, state, viewModel, currentComposer, 0) }
}

/** Name, e-mail, role and access of a member. */
@Composable
internal fun memberCard(member: TeamMember) {
    val colors = LocalAppColors.current
    AppText(member.getDisplayName(), TextStyles.title, maxLines = 1)
    AppText(
        listOf(member.email, roleTitle(UserRole.fromValue(member.role))).filter { it.isNotBlank() }.joinToString(" · "),
        TextStyles.caption,
        color = colors.muted,
    )
    if (member.status == "INACTIVE") {
        AppText("Доступ отключён", TextStyles.caption, color = colors.error)
    }
}

/**
 * The owner's actions on a member: the role change ([SettingsActionContent], a plain label while it can't
 * be used) with the "это вы" mark, and the access switch for anyone but oneself.
 */
@Composable
internal fun memberActions(member: TeamMember, isSelf: Boolean, roster: Any?, viewModel: TeamManagementViewModel) {
    val state by viewModel.uiState.collectAsState()
    val plain = isSelf || member.status == "INACTIVE" || state.memberAction is Working
    Row(Modifier.fillMaxWidth().padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
        if (!isSelf) MemberAccessControl(member, viewModel, state.memberAction !is Working)
        SettingsActionContent(plain, viewModel, member, isSelf, LocalAppColors.current)(this)
    }
}

/** Switches a member's access off, or back on for an inactive one. */
@Composable
internal fun MemberAccessControl(member: TeamMember, viewModel: TeamManagementViewModel, enabled: Boolean) {
    val colors = LocalAppColors.current
    val tint = if (member.status == "INACTIVE") colors.accent else colors.error
    showAccessToggle(member, viewModel, enabled, tint)
}

/** The access action of a member in [tint]. */
@Composable
@JvmName("showAccessToggle")
internal fun showAccessToggle(member: TeamMember, viewModel: TeamManagementViewModel, enabled: Boolean, tint: Color) {
    val label = if (member.status == "INACTIVE") "Вернуть доступ" else "Отключить доступ"
    if (!enabled) {
        AppText(label, TextStyles.body, color = LocalAppColors.current.muted)
    } else if (member.status == "INACTIVE") {
        linkText(label, { viewModel.reactivate(member) }, color = tint)
    } else {
        linkText(label, { viewModel.startDeactivation(member) }, color = tint)
    }
}

/** Picking a member's new role, then confirming it. */
@Composable
internal fun showRoleChangeDialog(member: TeamMember, enabled: Boolean, action: TeamMemberActionState?, viewModel: TeamManagementViewModel) {
    val confirmation = action as? RoleConfirmation
    if (confirmation == null) {
        MemberRoleEditor(member, viewModel)
    } else {
        ConfirmDialog(
            "Сменить роль?",
            "${member.getDisplayName()}: ${roleTitle(confirmation.role)}",
            "Сменить",
            false,
            { ActionDispatcher2(0, viewModel, TeamManagementViewModel::class.java, "confirmRoleChange", "confirmRoleChange()V", 0, 4).invoke() },
            viewModel::clearProgress,
        )
    }
}

/** Picking a member's new role. */
@Composable
fun MemberRoleEditor(member: TeamMember, viewModel: TeamManagementViewModel) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        SectionHeader("Роль сотрудника")
        RoleSelector(UserRole.fromValue(member.role) ?: UserRole.SALES_MANAGER) { viewModel.pickRole(member, it) }
        linkText("Отмена", viewModel::clearProgress)
    }
}

/** An invitation's card: ComposableLambdaImpl.invitationRow ([invitationRow]). */
@Composable
internal fun showInvitationContent(invitation: Invitation, state: TeamUiState, viewModel: TeamManagementViewModel) {
    val colors = LocalAppColors.current
    Column(Modifier.fillMaxWidth().padding(vertical = 4.dp)) {
        AppCard { invitationRow(invitation, colors, state, viewModel, currentComposer, 0) }
    }
}

/**
 * What is going on with an invitation, or its actions when nothing is: resend ([resendAction]) and revoke
 * ([revokeAction]), plain labels while another invitation action runs.
 */
@Composable
internal fun showInvitationStatus(invitation: Invitation, state: TeamUiState, viewModel: TeamManagementViewModel) {
    val action = state.invitationAction?.takeIf { it.invitationId == invitation.id }
    when (action) {
        is WorkingState -> Caption(action.text)
        is InvitationFailed -> {
            ErrorText(action.text)
            linkText("Понятно", viewModel::clearNotice)
        }
        is ConfirmingRevoke -> ConfirmDialog(
            "Отозвать приглашение?",
            "Ссылка из письма для ${invitation.email} перестанет работать.",
            "Отозвать",
            false,
            { ActionDispatcher2(0, viewModel, TeamManagementViewModel::class.java, "confirmRevoke", "confirmRevoke()V", 0, 1).invoke() },
            viewModel::clearNotice,
            style = AlertStyle.ERROR,
        )
        null -> if (state.canManage) {
            val busy = state.invitationAction is WorkingState
            Row(horizontalArrangement = Arrangement.spacedBy(16.dp), verticalAlignment = Alignment.CenterVertically) {
                resendAction(state, invitation, busy, viewModel, currentComposer, 0)
                revokeAction(viewModel, invitation, busy, currentComposer, 0)
            }
        }
    }
}

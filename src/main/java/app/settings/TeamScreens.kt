@file:JvmMultifileClass
@file:JvmName("TenantSettingsScreens")

package app.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.date.IsoDateFormatter
import app.mapping2.UserRole
import com.welnomex.mobile.feature.settings.data.Invitation
import com.welnomex.mobile.feature.settings.data.TeamMember
import org.koin.compose.viewmodel.koinViewModel

// The team screen's member and invitation rows with their actions and dialogs.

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

/** A member's row with whatever action is open or running on it. */
@Composable
internal fun showMemberState(member: TeamMember, state: TeamUiState, viewModel: TeamManagementViewModel) {
    val action = state.memberAction?.takeIf { it.memberId == member.id }
    // Acting needs management rights, and nothing else may be running.
    val enabled = state.canManage && member.id != state.currentUserId && state.memberAction !is Working
    MemberRow(member, enabled, action, viewModel)
    when (action) {
        is PickingRole, is RoleConfirmation -> showRoleChangeDialog(member, enabled, action, viewModel)
        is DeactivationConfirmation -> AlertDialog(
            onDismissRequest = viewModel::clearProgress,
            title = { Text("Отключить доступ?") },
            text = { Text("${member.getDisplayName()} не сможет войти, место в тарифе освободится.") },
            confirmButton = { TextButton(onClick = viewModel::confirmDeactivation) { Text("Отключить") } },
            dismissButton = { TextButton(onClick = viewModel::clearProgress) { Text("Отмена") } },
        )
        else -> Unit
    }
}

/** A member's row: the card, then the running action, its failure or the owner's actions. */
@Composable
internal fun MemberRow(member: TeamMember, enabled: Boolean, action: TeamMemberActionState?, viewModel: TeamManagementViewModel) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        MemberCard(member, enabled, viewModel, member.id == viewModel.uiState.value.currentUserId)
        when (action) {
            is Working -> Text(action.text, style = MaterialTheme.typography.bodySmall)
            is Failed -> {
                Text(action.text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
                TextButton(onClick = viewModel::clearProgress) { Text("Понятно") }
            }
            else -> if (enabled) {
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    if (member.status != "INACTIVE") {
                        TextButton(onClick = { viewModel.startRoleChange(member) }) { Text("Сменить роль") }
                    }
                    MemberAccessControl(member, viewModel, enabled)
                }
            }
        }
    }
}

/** Name, e-mail, role and access of a member; [isSelf] marks the signed-in user. */
@Composable
internal fun MemberCard(member: TeamMember, enabled: Boolean, viewModel: TeamManagementViewModel, isSelf: Boolean) {
    Text(member.getDisplayName() + if (isSelf) " (это вы)" else "", style = MaterialTheme.typography.titleSmall)
    Text(
        listOf(member.email, roleLabel(UserRole.fromValue(member.role))).filter { it.isNotBlank() }.joinToString(" · "),
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
    if (member.status == "INACTIVE") {
        Text("Доступ отключён", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
    }
}

/** Switches a member's access off, or back on for an inactive one. */
@Composable
internal fun MemberAccessControl(member: TeamMember, viewModel: TeamManagementViewModel, enabled: Boolean) {
    val tint = if (member.status == "INACTIVE") MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.error
    showAccessToggle(member, viewModel, enabled, tint)
}

/** The access action of a member in [tint]. */
@Composable
@JvmName("showAccessToggle")
internal fun showAccessToggle(member: TeamMember, viewModel: TeamManagementViewModel, enabled: Boolean, tint: Color) {
    if (member.status == "INACTIVE") {
        TextButton(onClick = { viewModel.reactivate(member) }, enabled = enabled) { Text("Вернуть доступ", color = tint) }
    } else {
        TextButton(onClick = { viewModel.startDeactivation(member) }, enabled = enabled) { Text("Отключить доступ", color = tint) }
    }
}

/** Picking a member's new role, then confirming it. */
@Composable
internal fun showRoleChangeDialog(member: TeamMember, enabled: Boolean, action: TeamMemberActionState?, viewModel: TeamManagementViewModel) {
    val confirmation = action as? RoleConfirmation
    AlertDialog(
        onDismissRequest = viewModel::clearProgress,
        title = { Text(if (confirmation == null) "Роль сотрудника" else "Сменить роль?") },
        text = {
            if (confirmation == null) {
                RoleSelector(UserRole.fromValue(member.role) ?: UserRole.SALES_MANAGER) { viewModel.pickRole(member, it) }
            } else {
                Text("${member.getDisplayName()}: ${roleLabel(confirmation.role)}")
            }
        },
        confirmButton = {
            if (confirmation != null) TextButton(onClick = viewModel::confirmRoleChange, enabled = enabled) { Text("Сменить") }
        },
        dismissButton = { TextButton(onClick = viewModel::clearProgress) { Text("Отмена") } },
    )
}

/** An invitation's row: e-mail, role, expiry, its link and actions. */
@Composable
internal fun showInvitationContent(invitation: Invitation, state: TeamUiState, viewModel: TeamManagementViewModel) {
    Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
        Text(invitation.email, style = MaterialTheme.typography.titleSmall)
        Text(
            roleLabel(UserRole.fromValue(invitation.role)) +
                (invitation.expiresAt?.let { " · до " + IsoDateFormatter.isoToDotted(it.toString()) } ?: ""),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        invitation.lastDeliveryError?.let {
            Text("Письмо не доставлено: $it", style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
        }
        state.links[invitation.id]?.let { LinkCopyBlock(it) }
        showInvitationStatus(invitation, state, viewModel)
    }
}

/** What is going on with an invitation, or its actions when nothing is. */
@Composable
internal fun showInvitationStatus(invitation: Invitation, state: TeamUiState, viewModel: TeamManagementViewModel) {
    val action = state.invitationAction?.takeIf { it.invitationId == invitation.id }
    when (action) {
        is WorkingState -> Text(action.text, style = MaterialTheme.typography.bodySmall)
        is InvitationFailed -> {
            Text(action.text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error)
            TextButton(onClick = viewModel::clearNotice) { Text("Понятно") }
        }
        is ConfirmingRevoke -> AlertDialog(
            onDismissRequest = viewModel::clearNotice,
            title = { Text("Отозвать приглашение?") },
            text = { Text("Ссылка из письма для ${invitation.email} перестанет работать.") },
            confirmButton = { TextButton(onClick = viewModel::confirmRevoke) { Text("Отозвать") } },
            dismissButton = { TextButton(onClick = viewModel::clearNotice) { Text("Отмена") } },
        )
        null -> if (state.canManage) {
            FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                val cooldown = state.cooldowns[invitation.id]
                TextButton(onClick = InvitationUpdateAction(viewModel, invitation, 1), enabled = cooldown == null) {
                    Text(if (cooldown == null) "Отправить повторно" else "Повторно через $cooldown с")
                }
                TextButton(onClick = InvitationUpdateAction(viewModel, invitation, 0)) { Text("Отозвать") }
            }
        }
    }
}

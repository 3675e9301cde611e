/*
 * Builds the team-management screen in Compose. TeamScreen collects the view model's uiState, asks
 * it to refresh through RefreshEffect, and shows a plan subtitle and an optional seat-usage bar.
 * Managers also get the add-member bar and tabs. state.tab picks the roster or the invitations
 * list, and each list is wrapped in StateView, which routes retry back to viewModel.refresh. Tab
 * taps go to viewModel.selectTab, so the visible list always follows view-model state. A full seat
 * count (used >= max) disables inviting, shows a warning and can offer a plan link.
 */
@file:JvmName("TeamScreenKt")

package app.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.effects.RefreshEffect
import app.platform.Platform
import app.platform.platform
import app.order.ContentState
import app.order.StateView
import app.ui3.LocalColorScheme
import app.ui3.SpacingDefaults
import app.ui3.StyledText
import app.ui3.TextStyles
import app.ui3.labelledButton
import app.ui3.linkText
import org.koin.compose.viewmodel.koinViewModel

/**
 * Serves as both the gap above the seat bar and the bar's height, in dp.
 */
private const val spacing = 6

@Composable
internal fun InvitesEmptyState(
    state: TeamUiState,
    viewModel: TeamManagementViewModel
) {
    // Each list gets the whole TeamUiState as presets and the view model as callback, so rows can
    // read shared state and report actions.
    StateView(
        state = state.invitations,
        emptyTitle = "Ожидающих приглашений нет. Приглашённые появятся здесь до того, как примут приглашение в браузере",
        onRetry = viewModel::refresh,
        expanded = false,
    ) { invites ->
        InvitationsList(invitations = invites, presets = state, callback = viewModel)
    }
}

@Composable
internal fun AddMemberBar(
    state: TeamUiState,
    onInviteClick: (TeamUiState) -> Unit,
    onPlanClick: (() -> Unit)?
) {
    val seats = state.seats
    // If seats is null, no limit applies: the button stays enabled and no warning or link appears.
    // With used 5 and max 5 the seats count as full, and so do used 6 and max 5.
    val seatsFull = seats != null && seats.used >= seats.max
    if (seatsFull) {
        // The iOS text leaves out the suggestion to move to a plan with more seats.
        StyledText(
            text = if (platform == Platform.IOS)
                "Мест больше нет. Освободите место, отключив сотрудника"
            else
                "Мест больше нет. Освободите место, отключив сотрудника, или перейдите на тариф с бóльшим числом мест",
            style = TextStyles.headlineSmall,
            color = LocalColorScheme.current.warning,
            modifier = Modifier.fillMaxWidth().padding(top = 10.dp)
        )
    }
    labelledButton(
        label = "Добавить сотрудника",
        onClick = { onInviteClick(state) },
        modifier = Modifier.padding(top = 12.dp),
        enabled = !seatsFull,
    )
    // The plan link is offered only once all seats are taken
    if (onPlanClick != null && seats != null && seats.used >= seats.max) {
        // On iOS the link label is shortened to the plan name alone, without billing.
        val cta = if (platform == Platform.IOS) "Тариф" else "Тариф и оплата"
        linkText(
            label = "$cta ›",
            onClick = onPlanClick
        )
    }
}

@Composable
internal fun MembersEmptyState(
    state: TeamUiState,
    viewModel: TeamManagementViewModel
) {
    StateView(
        state = state.roster,
        emptyTitle = "Список сотрудников пуст",
        onRetry = viewModel::refresh,
        expanded = false,
    ) { roster ->
        MembersList(members = roster, presets = state, callback = viewModel)
    }
}

@Composable
fun SeatUsageSection(seats: SeatUsage) {
    val colors = LocalColorScheme.current
    Column(modifier = Modifier.fillMaxWidth().padding(top = 14.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            StyledText(
                text = "Места в тарифе",
                style = TextStyles.headlineSmall,
                color = colors.graphite,
                modifier = Modifier.weight(1f)
            )
            StyledText(
                text = "${seats.used} из ${seats.max}",
                style = TextStyles.subtitleMedium
            )
        }
        Row(
            Modifier.fillMaxWidth().padding(top = spacing.dp)
                .height(spacing.dp)
        ) {
            // Clamping keeps both weights non-negative when usage exceeds the limit. For example,
            // used 7 and max 5 give filled 5, so only the accent box is drawn. Used 2 and max 5
            // give weights 2 and 3.
            val filled = seats.used.coerceIn(0, seats.max)
            // Compose's weight must be positive, so a zero-width segment is skipped rather than
            // given weight 0. With max 0, neither box is drawn.
            if (filled > 0) {
                Box(
                    Modifier.weight(filled.toFloat())
                        .fillMaxSize()
                        .background(colors.accent)
                )
            }
            if (filled < seats.max) {
                Box(
                    Modifier.weight((seats.max - filled).toFloat())
                        .fillMaxSize()
                        .background(colors.line)
                )
            }
        }
    }
}

@Composable
internal fun MembersFooter(state: TeamUiState, count: Int) {
    Column(Modifier.padding(top = 8.dp, bottom = 24.dp)) {
        val roster = state.roster
        // The truncation note appears only after the roster has loaded and the server reports more
        // members than were received. Its text uses the caller's count, not items.size.
        if (roster is ContentState<*> && state.totalOnServer > roster.items.size) {
            Caption(
                text = "Показаны первые $count из ${state.totalOnServer} — остальные в веб-версии"
            )
        }
        // Non-managers see why TeamScreen hides the invite bar and tabs from them.
        if (!state.canManage) {
            Caption(
                text = "Приглашать сотрудников, менять роли и отключать доступ может владелец компании"
            )
        }
    }
}

@Composable
internal fun TeamScreen(
    onInviteClick: (TeamUiState) -> Unit,
    viewModel: TeamManagementViewModel = koinViewModel(),
    onPlanClick: (() -> Unit)?,
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    RefreshEffect(viewModel::refresh)
    val colors = LocalColorScheme.current
    Column(
        Modifier.fillMaxSize().background(colors.paper).padding(horizontal = SpacingDefaults.defaultSpacing)
    ) {
        // The subtitle stays hidden until the plan has loaded, so "not assigned" never flashes
        // before the real plan name arrives.
        val subtitle = when {
            !state.planLoaded -> null
            state.planName != null -> "Тариф ${state.planName}"
            else -> "Тариф не назначен"
        }
        if (subtitle != null) {
            StyledText(text = subtitle, style = TextStyles.subtitleMedium, color = colors.graphite, modifier = Modifier.padding(top = 12.dp))
        }
        state.seats?.let { SeatUsageSection(it) }
        // Without tabs, non-managers stay on whichever tab the view model holds.
        if (state.canManage) {
            AddMemberBar(state, onInviteClick = onInviteClick, onPlanClick)
            TeamTabs(state.tab, viewModel::selectTab)
        }
        // The when is exhaustive over TeamTab's two values, so adding a tab forces a branch here.
        when (state.tab) {
            TeamTab.MEMBERS -> MembersEmptyState(state, viewModel)
            TeamTab.INVITATIONS -> InvitesEmptyState(state, viewModel)
        }
    }
}

@Composable
fun TeamTabItem(
    text: String,
    selected: Boolean,
    modifier: Modifier,
    onClick: () -> Unit
) {
    val colors = LocalColorScheme.current
    Column(modifier.clickable(onClick = onClick)) {
        StyledText(
            text = text,
            style = TextStyles.headlineSmall,
            modifier = Modifier.padding(vertical = 8.dp),
            color = if (selected) colors.ink else colors.graphite,
            maxLines = 1
        )
        // The selected tab's underline is thicker (2dp) and uses the accent colour. Other tabs get
        // a 1dp line.
        Box(
            Modifier.fillMaxWidth().height(if (selected) 2.dp else 1.dp)
                .background(if (selected) colors.accent else colors.line)
        )
    }
}

@Composable
fun TeamTabs(selected: TeamTab, onTabSelected: (TeamTab) -> Unit) {
    Row(Modifier.fillMaxWidth().padding(top = 12.dp)) {
        // Equal weights split the row in half, and maxLines = 1 keeps the longer label from
        // wrapping.
        TeamTabItem(
            text = "Сотрудники",
            modifier = Modifier.weight(1f),
            onClick = { onTabSelected(TeamTab.MEMBERS) },
            selected = selected == TeamTab.MEMBERS
        )
        TeamTabItem(
            text = "Ожидающие приглашения",
            modifier = Modifier.weight(1f),
            onClick = { onTabSelected(TeamTab.INVITATIONS) },
            selected = selected == TeamTab.INVITATIONS
        )
    }
}

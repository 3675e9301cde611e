package app.settings

import app.order.ApiClient
import com.welnomex.mobile.feature.settings.data.Invitation
import com.welnomex.mobile.feature.settings.data.TeamMember

/**
 * State of the team screen. seats is null unless the plan has a positive seat limit. planLoaded is
 * false, with planName and seats null, after the plan fails to load.
 */
internal data class TeamUiState(
    val roster: ApiClient<TeamMember>,
    /** Название тарифа компании. */
    val planName: String?,
    val planLoaded: Boolean,
    val seats: SeatUsage?,
    /** Общее число сотрудников на сервере. */
    val totalOnServer: Long,
    /** Право на управление командой. */
    val canManage: Boolean,
    val currentUserId: String?,
    /** Активная вкладка экрана. */
    val tab: TeamTab,
    val invitations: ApiClient<Invitation>,
    /** Текущее действие над сотрудником. */
    val memberAction: TeamMemberActionState?,
    val invitationAction: InvitationActionState?,
    /** Ссылки приглашений по id приглашения. */
    val links: Map<String, String>,
    /** Секунды до повторной отправки по id приглашения. */
    val cooldowns: Map<String, Int>,
)

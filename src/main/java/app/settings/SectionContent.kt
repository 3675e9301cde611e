/*
 * Builds two lazy lists for team settings, one with a row per member and one with a row per
 * invitation. Each list ends with a fixed footer item. Rows and footers read the shared
 * TeamUiState and get the view model as the target for their callbacks.
 */
package app.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.welnomex.mobile.feature.settings.data.Invitation
import com.welnomex.mobile.feature.settings.data.TeamMember

@Composable
internal fun MembersList(
    members: List<TeamMember>,
    presets: TeamUiState,
    callback: TeamManagementViewModel,
) {
    LazyColumn(modifier = Modifier.padding(top = 12.dp)) {
        // LazyColumn keys must be unique, so a duplicate id, or an id equal to the footer key,
        // throws; stable keys keep each row's state when the list changes.
        items(members, key = { it.id }) { member ->
            showMemberState(member, presets, callback)
        }
        item(key = "team-note") {
            MembersFooter(presets, members.size)
        }
    }
}

@Composable
internal fun InvitationsList(
    invitations: List<Invitation>,
    presets: TeamUiState,
    callback: TeamManagementViewModel,
) {
    LazyColumn(modifier = Modifier.padding(top = 12.dp)) {
        // Keyed by id for the same reason as the members list.
        items(invitations, key = { it.id }) { invitation ->
            showInvitationContent(invitation, presets, callback)
        }
        item(key = "accept-note") {
            AcceptNote()
        }
    }
}

package app.settings

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun MembersList(
    members: List<TeamMember>,
    presets: DoorSpec,
    callback: CacheHolder,
) {
    LazyColumn(modifier = Modifier.padding(top = 12.dp)) {
        // Rows are keyed by id so they keep their state when the list changes.
        items(members, key = { it.id }) { member ->
            MemberRow(member, presets, callback)
        }
        // LazyColumn keys must be unique, so no member id may equal this fixed key.
        item(key = "team-note") {
            TeamNote(presets, members)
        }
    }
}

@Composable
internal fun InvitationsList(
    invitations: List<TeamInvitation>,
    presets: DoorSpec,
    callback: CacheHolder,
) {
    LazyColumn(modifier = Modifier.padding(top = 12.dp)) {
        // Each invitation row is keyed by its id.
        items(invitations, key = { it.id }) { invitation ->
            InvitationRow(invitation, presets, callback)
        }
        // Must not equal any invitation id, or the duplicate key throws.
        item(key = "accept-note") {
            AcceptNote()
        }
    }
}

package app.support2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.date.IsoDateFormatter
import app.order.ContentState
import app.order.EmptyMembers
import app.order.ErrorState

/** The tickets with their status filter; [onTicketClick] gets a ticket's id. */
@Composable
fun ticketListScreen(onTicketClick: (String) -> Unit, onNewTicket: () -> Unit, viewModel: TicketListViewModel) {
    val tickets by viewModel.ticketsState.collectAsState()
    val filter by viewModel.statusFilter.collectAsState()
    val hidden by viewModel.hiddenCount.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            FilterChip(selected = filter == null, onClick = { viewModel.onStatusFilterChange(null) }, label = { Text("Все") })
            for (key in SupportLabels.statusKeys) {
                FilterChip(selected = filter == key, onClick = { viewModel.onStatusFilterChange(key) }, label = { Text(SupportLabels.statusLabel(key)) })
            }
        }
        Column(Modifier.weight(1f)) {
            when (val state = tickets) {
                is ContentState -> LazyColumn {
                    items(state.items, key = { it.id }) { ticket ->
                        Column(Modifier.fillMaxWidth().clickable { onTicketClick(ticket.id) }.padding(vertical = 10.dp)) {
                            Text(ticket.subject, style = MaterialTheme.typography.titleSmall)
                            Text(
                                SupportLabels.statusLabel(ticket.status) + " · " + SupportLabels.categoryLabel(ticket.category) +
                                    " · " + IsoDateFormatter.isoToDotted((ticket.lastMessageAt ?: ticket.createdAt).toString()),
                                style = MaterialTheme.typography.bodySmall,
                                color = MaterialTheme.colorScheme.onSurfaceVariant,
                            )
                        }
                        HorizontalDivider()
                    }
                }
                is EmptyMembers -> Text(
                    if (filter == null) "Обращений пока нет. Напишите, если возникла проблема"
                    else "В статусе «" + SupportLabels.statusLabel(filter!!) + "» обращений нет",
                    Modifier.padding(vertical = 16.dp),
                )
                is ErrorState -> Column(Modifier.padding(vertical = 16.dp)) {
                    Text("Не удалось загрузить обращения")
                    TextButton(onClick = viewModel::refresh) { Text("Повторить") }
                }
                else -> CircularProgressIndicator(Modifier.padding(16.dp))
            }
        }
        if (hidden > 0) {
            Text("Ещё $hidden — в веб-версии", style = MaterialTheme.typography.bodySmall)
        }
        Button(onClick = onNewTicket, modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp)) { Text("Новое обращение") }
    }
}

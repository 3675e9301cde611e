@file:JvmName("NotificationScreens")

package app.notifications.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import api.result.AuthFailure
import api.result.NetworkFailure
import api.result.ServerFailure
import app.date.IsoDateFormatter
import app.order.ContentState
import app.order.EmptyMembers
import app.order.ErrorState
import com.welnomex.mobile.feature.notifications.data.NotificationItem
import org.koin.compose.viewmodel.koinViewModel

// The notifications feed: the all/unread filter, the cards with read and dismiss, and paging.

/** The notifications destination. */
@Composable
fun NotificationsScreen(viewModel: NotificationsViewModel?) {
    val vm = viewModel ?: koinViewModel<NotificationsViewModel>()
    val state by vm.notifications.collectAsState()
    val unreadOnly by vm.unreadOnlyState.collectAsState()
    val hasMore by vm.hasMoreState.collectAsState()
    val loadingMore by vm.loadingMoreState.collectAsState()
    val pending by vm.pendingIdsState.collectAsState()
    val event by vm.eventsState.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        UnreadFilterChip(unreadOnly, vm::setUnreadOnly)
        event?.let { Text(actionFailureText(it), color = MaterialTheme.colorScheme.error, style = MaterialTheme.typography.bodySmall) }
        when (val current = state) {
            is ContentState -> LazyColumn(Modifier.fillMaxSize()) {
                items(current.items, key = { it.id }) { item ->
                    NotificationCard(item, item.id in pending, { vm.markRead(item) }, { vm.markRead(item) }, { vm.dismiss(item) })
                    HorizontalDivider()
                }
                if (current.items.isEmpty()) {
                    item { Text(if (unreadOnly) "Непрочитанных уведомлений нет" else "Уведомлений пока нет", Modifier.padding(vertical = 16.dp)) }
                }
                if (hasMore) {
                    item {
                        ActionButton(if (loadingMore) "Загружаем…" else "Показать ещё", !loadingMore, vm::loadMore)
                    }
                }
            }
            is ErrorState -> Column(Modifier.fillMaxWidth().padding(vertical = 16.dp)) {
                Text(
                    when (current.failure) {
                        is NetworkFailure -> "Нет связи. Проверьте интернет и повторите"
                        is AuthFailure -> "Не удалось подтвердить вход. Проверьте связь и повторите"
                        is ServerFailure -> "Не удалось загрузить уведомления"
                    },
                )
                ActionButton("Повторить", true, vm::reload)
            }
            is EmptyMembers -> Text("Уведомлений пока нет", Modifier.padding(vertical = 16.dp))
            else -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        }
    }
}

private fun actionFailureText(failure: NotificationActionFailure): String = when (failure.action) {
    LoadAction.READ -> "Не удалось отметить уведомление прочитанным"
    LoadAction.DISMISS -> "Не удалось скрыть уведомление"
    LoadAction.LOAD_MORE -> "Не удалось загрузить следующие уведомления"
}

/** The all/unread switch of the feed. */
@Composable
fun UnreadFilterChip(unread: Boolean, onChange: (Boolean) -> Unit) {
    Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        FilterChip(selected = !unread, onClick = { onChange(false) }, label = { Text("Все") })
        FilterChip(selected = unread, onClick = { onChange(true) }, label = { Text("Непрочитанные") })
    }
}

/** One notification: type, date, title and text; unread ones are marked and offer «Прочитано». */
@Composable
fun NotificationCard(
    item: NotificationItem,
    busy: Boolean,
    onClick: () -> Unit,
    onRead: () -> Unit,
    onDismiss: () -> Unit,
) {
    Column(Modifier.fillMaxWidth().clickable(enabled = item.isUnread && !busy, onClick = onClick).padding(vertical = 10.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            NotificationTypeLabel(item.type, item.isUnread)
            Text(
                item.createdAt?.let { IsoDateFormatter.isoToDotted(it.toString()) }.orEmpty(),
                Modifier.weight(1f).padding(start = 8.dp),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        if (item.title.isNotBlank()) {
            Text(item.title, style = MaterialTheme.typography.titleSmall, fontWeight = if (item.isUnread) FontWeight.Bold else FontWeight.Normal)
        }
        RichText(item.body, Modifier.padding(top = 4.dp))
        NotificationActions(item, !busy, onRead, onDismiss)
    }
}

/** The type of a notification in Russian, with a dot while it is unread. */
@Composable
fun NotificationTypeLabel(type: String, unread: Boolean) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (unread) {
            Box(Modifier.size(8.dp).background(MaterialTheme.colorScheme.primary, CircleShape))
        }
        Text(
            NotificationTypeLabels.LABELS[type] ?: type,
            Modifier.padding(start = if (unread) 6.dp else 0.dp),
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/** «Прочитано» for an unread notification and «Скрыть». */
@Composable
fun NotificationActions(item: NotificationItem, enabled: Boolean, onRead: () -> Unit, onDismiss: () -> Unit) {
    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        if (item.isUnread) ActionButton("Прочитано", enabled, onRead)
        ActionButton("Скрыть", enabled, onDismiss)
    }
}

/** A text button of the feed. */
@Composable
fun ActionButton(label: String, enabled: Boolean, action: () -> Unit) {
    TextButton(onClick = action, enabled = enabled) { Text(label) }
}

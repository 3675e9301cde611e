/*
 * Builds the notifications destination from one NotificationsViewModel. The screen collects the
 * view model's list, filter, paging, pending and failure flows and shows the current failure's
 * message above the list. It hands the list state to StateView, which draws either the empty text
 * or a LazyColumn of rows keyed by notification id. Rows come from NotificationItemContent, which
 * gets the view model and the pending state, and cards disable their actions while busy. The
 * JvmName makes these functions reachable from Java under the class name NotificationScreens.
 */
@file:JvmName("NotificationScreens")
@file:Suppress("UNCHECKED_CAST")

package app.notifications.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.order.StateView
import app.ui3.AppCard
import app.ui3.AppText
import app.ui3.ErrorText
import app.ui3.LocalAppColors
import app.ui3.TextStyles
import app.ui3.ToolbarRow
import app.ui3.linkText
import com.welnomex.mobile.feature.notifications.data.NotificationItem
import org.koin.compose.viewmodel.koinViewModel

// The notifications feed: the all/unread filter, the cards (NotificationItemContent rows drawing
// NotificationCardContent) with read and dismiss, and paging.

/** The notifications destination. */
@Composable
fun NotificationsScreen(viewModel: NotificationsViewModel?) {
    // A view model passed in is used as is; only a null argument makes the screen resolve one from
    // Koin.
    val vm = viewModel ?: koinViewModel<NotificationsViewModel>()
    val state by vm.notifications.collectAsState()
    val unreadOnly by vm.unreadOnlyState.collectAsState()
    val hasMore by vm.hasMoreState.collectAsState()
    val loadingMore by vm.loadingMoreState.collectAsState()
    // Pending ids stay a State object rather than a delegated value, and that State is handed to
    // NotificationItemContent as is.
    val pending = vm.pendingIdsState.collectAsState()
    val event by vm.eventsState.collectAsState()
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        UnreadFilterChip(unreadOnly, vm::setUnreadOnly)
        // A null event means no failure, so nothing is drawn here; otherwise the message for the
        // failed action sits above the list.
        event?.let { ErrorText(actionFailureText(it)) }
        // The empty message follows the filter: with unreadOnly set, an empty list reads as "no
        // unread notifications" rather than "no notifications yet".
        StateView(
            state,
            if (unreadOnly) "Непрочитанных уведомлений нет" else "Уведомлений пока нет",
            vm::reload,
            Modifier.weight(1f),
        ) { items ->
            // A click on an unread notification marks it read.
            val row = NotificationItemContent(items, { item: NotificationItem -> NotificationItemAction(vm, item, 0).invoke() }, vm, pending)
            LazyColumn(Modifier.fillMaxSize()) {
                // Keying by id lets each row keep its state with its notification when one above
                // it is dismissed; LazyColumn throws if two items share an id. The cast is
                // unchecked, which the file-level suppression covers.
                items(items.size, key = { items[it].id }, itemContent = row as @Composable LazyItemScope.(Int) -> Unit)
                // The load-more row exists only while hasMore is true. While a page loads, it
                // shows "Загружаем…" as plain text, so a second tap cannot start another load.
                if (hasMore) {
                    item { ActionButton(if (loadingMore) "Загружаем…" else "Показать ещё", !loadingMore, vm::loadMore) }
                }
            }
        }
    }
}

/**
 * The when covers all three LoadAction values with no else, so a new value needs its own message
 * here before this compiles.
 */
internal fun actionFailureText(failure: NotificationActionFailure): String = when (failure.action) {
    LoadAction.READ -> "Не удалось отметить уведомление прочитанным"
    LoadAction.DISMISS -> "Не удалось скрыть уведомление"
    LoadAction.LOAD_MORE -> "Не удалось загрузить следующие уведомления"
}

/** The all/unread switch of the feed: the chips of [UnreadMessagesLambda]. */
@Composable
fun UnreadFilterChip(unread: Boolean, onChange: (Boolean) -> Unit) {
    // The chips lambda is invoked directly inside the toolbar row with the current composer and no
    // changed flags.
    ToolbarRow(Modifier.padding(vertical = 8.dp)) { UnreadMessagesLambda(onChange, unread).invoke(currentComposer, 0) }
}

/** One notification's card: [NotificationCardContent]; [busy] while an action on it runs. */
@Composable
fun NotificationCard(item: NotificationItem, busy: Boolean, onClick: () -> Unit, onRead: () -> Unit, onDismiss: () -> Unit) {
    // The actions receive !busy as enabled, so "Прочитано" and "Скрыть" turn into plain labels
    // while an action on this item runs.
    val content = NotificationCardContent(item, LocalAppColors.current, !busy, onRead, onDismiss)
    // Only an unread card that is not busy gets the click handler; read or busy cards receive null
    // instead.
    AppCard(Modifier.fillMaxWidth().padding(vertical = 4.dp), if (item.isUnread && !busy) onClick else null) {
        content.invoke(this, currentComposer, 0)
    }
}

/** The type of a notification in Russian, with a dot while it is unread. */
@Composable
fun NotificationTypeLabel(type: String, unread: Boolean) {
    val colors = LocalAppColors.current
    Row(verticalAlignment = Alignment.CenterVertically) {
        if (unread) {
            // The unread marker is an 8 dp accent circle, and the label's start padding of 6 dp
            // exists only when it is drawn.
            Box(Modifier.size(8.dp).background(colors.accent, CircleShape))
        }
        // An unknown type falls back to its raw string: a type missing from LABELS, say "X", is
        // shown as "X".
        AppText(
            NotificationTypeLabels.LABELS[type] ?: type,
            TextStyles.captionMedium,
            Modifier.padding(start = if (unread) 6.dp else 0.dp),
        )
    }
}

/** «Прочитано» for an unread notification and «Скрыть». */
@Composable
fun NotificationActions(item: NotificationItem, enabled: Boolean, onRead: () -> Unit, onDismiss: () -> Unit) {
    Row(Modifier.padding(top = 4.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // The read action appears only for unread items, while "Скрыть" is always present.
        if (item.isUnread) ActionButton("Прочитано", enabled, onRead)
        ActionButton("Скрыть", enabled, onDismiss)
    }
}

/** A small action of the feed: a link, or its plain label while it can't be used. */
@Composable
fun ActionButton(label: String, enabled: Boolean, action: () -> Unit) {
    // A disabled action is muted body text with 8 dp vertical padding and no click handler.
    if (enabled) linkText(label, action) else AppText(label, TextStyles.body, Modifier.padding(vertical = 8.dp), LocalAppColors.current.muted)
}

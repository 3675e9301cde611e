@file:Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")

package feedlist

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import app.notifications.ui.ActionButton
import app.notifications.ui.NotificationItemContent
import app.ui3.emit
import com.welnomex.mobile.feature.notifications.data.NotificationItem
import feed.FeedViewModel

/** The notifications feed's list and its footer, under the names ScreenLambda kinds 7 and 8 call (explicit form). */
object FeedViews {
    /** «Показать ещё», or «Загружаем…» while the next page comes. */
    fun LoadMoreFooter(loading: Boolean, onLoadMore: () -> Unit, composer: Composer, changed: Int) = emit(composer) {
        ActionButton(if (loading) "Загружаем…" else "Показать ещё", !loading, onLoadMore)
    }

    /** The feed's rows; a tap on one hands it to [onOpen]. */
    fun FeedList(items: List<*>, viewModel: FeedViewModel, onOpen: Function1<*, *>, composer: Composer, changed: Int) = emit(composer) {
        val notifications = items as List<NotificationItem>
        val row = NotificationItemContent(notifications, onOpen, viewModel, viewModel.pendingIdsState.collectAsState())
        LazyColumn(Modifier.fillMaxSize()) {
            items(notifications.size, key = { notifications[it].id }, itemContent = row as @Composable LazyItemScope.(Int) -> Unit)
        }
    }
}

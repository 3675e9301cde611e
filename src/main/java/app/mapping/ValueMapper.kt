package app.mapping

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavDestination
import androidx.navigation.NavOptionsBuilder
import app.navigation2.SavedStateViewModel
import app.notifications.data.NotificationRepository
import app.notifications.ui.NotificationsViewModel
import app.settings.DeactivationConfirmation
import app.settings.ParamsSection
import app.settings.PickingRole
import app.settings.UsdRateSection
import app.state.IndexState
import app.state.IntValue
import app.support.api.SupportApi
import app.support2.NewTicketViewModel
import app.support2.SupportViewModel
import app.support2.TicketListViewModel
import com.welnomex.mobile.feature.notifications.data.NotificationItem
import com.welnomex.mobile.feature.settings.data.CachedPaymentRate
import com.welnomex.mobile.feature.settings.data.Invitation
import com.welnomex.mobile.feature.settings.data.TeamMember
import com.welnomex.mobile.feature.support.data.SupportMessageView
import com.welnomex.mobile.feature.support.data.SupportTicketListItem
import kotlinx.serialization.json.JsonBuilder
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

// Single-argument function whose behaviour is selected by [id].
class ValueMapper(val id: Int) : (Any?) -> Any? {

    /**
     * Any id outside 0..28, negatives included, falls to the last branch and must receive a
     * SupportMessageView.
     */
    override fun invoke(o: Any?): Any? {
        return when (id) {
            0 -> IntValue(o as Int)
            1 -> {
                val list = o as List<Any?>
                val first = list[0]
                // A stored `false` marks a missing value, as does null
                val index = if (first == false || first == null) null else StateSavers.indexSaver.restore(first)
                // Both entries must be present: a missing index or a null flag makes this throw.
                IndexState(index!!.value, (list[1] as Boolean?)!!)
            }
            2 -> app.state.Index(o as Int)
            3 -> (o as CachedPaymentRate).id
            4 -> (o as Invitation).id
            5 -> (o as TeamMember).id
            6 -> DeactivationConfirmation(o as String)
            7 -> PickingRole(o as String)
            // A restored section always comes back collapsed.
            8 -> (o as ParamsSection).copy(isExpanded = false)
            9 -> (o as UsdRateSection).copy()
            10 -> null
            11 -> {
                val list = o as List<*>
                // Entry 0 is the first visible item index and entry 1 its scroll offset; Number
                // allows Int or Long.
                LazyListState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            12 -> Unit
            13 -> SavedStateViewModel((o as CreationExtras).createSavedStateHandle())
            14 -> {
                val destination = o as NavDestination
                // Yields the parent graph only when this destination is that graph's start
                // destination, and null otherwise or at the root.
                destination.parent?.takeIf { it.startDestinationId == destination.id }
            }
            15 -> {
                val destination = o as NavDestination
                destination.parent?.takeIf { it.startDestinationId == destination.id }
            }
            16 -> (o as NavDestination).id
            17 -> {
                (o as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            18 -> {
                val list = o as List<*>
                LazyGridState((list[0] as Number).toInt(), (list[1] as Number).toInt())
            }
            19 -> emptyList<Any>()
            20 -> -1
            21 -> {
                (o as JsonBuilder).ignoreUnknownKeys = false
                Unit
            }
            // Lowercase hex, last two digits only, unpadded: 0x1AB gives "ab", 255 gives "ff", and
            // 10 gives just "a".
            22 -> (o as Int).toString(16).takeLast(2)
            23 -> {
                val module = o as Module
                // One repository is shared while each view model request builds a new instance.
                module.singleOf(::NotificationRepository)
                module.factory { NotificationsViewModel(get()) }
                Unit
            }
            24 -> {
                val module = o as Module
                module.singleOf(::SupportApi)
                module.factory { TicketListViewModel(get()) }
                module.factory { NewTicketViewModel(get()) }
                module.factory { SupportViewModel(get()) }
                Unit
            }
            25 -> Unit
            26 -> 1.0
            27 -> (o as NotificationItem).id
            28 -> (o as SupportTicketListItem).id
            else -> (o as SupportMessageView).id
        }
    }
}

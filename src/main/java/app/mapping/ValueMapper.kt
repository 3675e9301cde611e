/*
 * Maps one argument to a result chosen by the fixed id: some ids read an id or code from a typed
 * record, others wrap a string, copy a section or return a constant, and ids 23 and 24 register
 * Koin bindings on the Module passed in. Each cast is unchecked, so an argument whose type does
 * not match its id throws ClassCastException.
 */
package app.mapping

import app.notifications.data.NotificationRepository
import app.notifications.ui.NotificationsViewModel
import app.settings.DeactivationConfirmation
import app.settings.ParamsSection
import app.settings.PickingRole
import app.settings.RateSection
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
import org.koin.core.module.Module
import org.koin.core.module.dsl.singleOf

// Single-argument function whose behaviour is selected by [id].
class ValueMapper(val id: Int) : (Any?) -> Any? {

    /**
     * Any id outside 3..28, negatives included, falls to the last branch and must receive a
     * SupportMessageView. (The library ids of the merged class are the real libraries'; ids 23 and
     * 24 are the notifications and support Koin module bodies.)
     */
    override fun invoke(o: Any?): Any? {
        // Ids 11, 13–18, 21 and 22 have no branch, so they also reach the else branch.
        return when (id) {
            3 -> (o as CachedPaymentRate).code
            4 -> (o as Invitation).id
            5 -> (o as TeamMember).id
            6 -> DeactivationConfirmation(o as String)
            7 -> PickingRole(o as String)
            8 -> (o as ParamsSection).copy()
            9 -> (o as RateSection).copy()
            10 -> null
            12 -> Unit
            19 -> emptyList<Any>()
            20 -> -1
            // The repository is registered as one shared instance, and factory builds a new view
            // model on each request, resolving its constructor argument with get().
            23 -> {
                val module = o as Module
                module.singleOf(::NotificationRepository)
                module.factory { NotificationsViewModel(get()) }
                Unit
            }
            24 -> {
                val module = o as Module
                module.singleOf(::SupportApi)
                module.factory { TicketListViewModel(get()) }
                module.factory { NewTicketViewModel(get()) }
                // SupportViewModel takes ticketId as a parameter supplied at resolution time,
                // while its other two arguments come from get().
                module.factory { (ticketId: String) -> SupportViewModel(get(), get(), ticketId) }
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

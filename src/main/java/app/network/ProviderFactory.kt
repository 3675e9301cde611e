/*
 * Maps an integer [kind] to a kotlinx.serialization list serializer for one data item type,
 * returned from a no-argument function so that callers get it only when they invoke it. Each
 * invocation builds a new ListSerializer around the element type's generated serializer, and
 * nothing is cached between calls.
 */
package app.network

import com.welnomex.mobile.feature.calculations.data.CalculationListItem
import com.welnomex.mobile.feature.customers.data.CustomerListItem
import com.welnomex.mobile.feature.customers.data.CustomerSuggestItem
import com.welnomex.mobile.feature.notifications.data.NotificationItem
import com.welnomex.mobile.feature.settings.data.CachedPaymentRate
import com.welnomex.mobile.feature.settings.data.Invitation
import com.welnomex.mobile.feature.settings.data.TeamMember
import com.welnomex.mobile.feature.support.data.SupportAttachmentView
import com.welnomex.mobile.feature.support.data.SupportMessageView
import com.welnomex.mobile.feature.support.data.SupportTicketListItem
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.builtins.ListSerializer

/** Value providers; [kind] selects which value [invoke] returns. */
@OptIn(InternalSerializationApi::class)
class ProviderFactory(val kind: Int) : () -> Any? {
    /**
     * Although the return type is Any?, every branch returns a non-null list serializer, so
     * callers must cast the result to the list type that matches the kind they passed.
     */
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                ListSerializer(Invitation.serializer())
            }
            1 -> {
                ListSerializer(CachedPaymentRate.serializer())
            }
            2 -> {
                ListSerializer(TeamMember.serializer())
            }
            20 -> {
                ListSerializer(NotificationItem.serializer())
            }
            21 -> {
                ListSerializer(SupportMessageView.serializer())
            }
            22 -> {
                ListSerializer(SupportAttachmentView.serializer())
            }
            23 -> {
                ListSerializer(SupportTicketListItem.serializer())
            }
            27 -> {
                ListSerializer(CalculationListItem.serializer())
            }
            28 -> {
                ListSerializer(CustomerSuggestItem.serializer())
            }
            else -> {
                // Any kind not matched above falls through to the customer list serializer rather
                // than failing, including negative values and the gaps 3 to 19 and 24 to 26.
                ListSerializer(CustomerListItem.serializer())
            }
        }
    }
}

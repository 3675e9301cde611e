package app.settings

import app.customers.CustomerSuggestViewModel
import app.customers.CustomersViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.notifications.ui.NotificationsViewModel
import app.support2.NewTicketViewModel
import app.support2.SupportViewModel
import app.support2.TicketListViewModel

/**
 * 多個函式參考的共用實作，依 [callbackId] 分派至對應的接收者。
 */
class CalculatorCallbackAdapter(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    @JvmField val callbackId: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), Function1<Any?, Any?> {
    /**
     * Each branch casts receiver to the type that callbackId implies, and p to the argument type,
     * so a mismatched pair throws ClassCastException. Every id not listed, 29 and above or
     * negative, falls to the last branch. Ids 1 to 16, 23 and 24 stand unchanged in
     * CalculatorCallbackAdapterRest.kt (left out); 25 was compose-foundation's (src/lib-halves).
     */
    override fun invoke(p: Any?): Any? {
        return when (callbackId) {
            0 -> {
                val saving = p as Boolean
                val st = (receiver as TenantSettingsViewModel).state
                // Setting the saving flag always clears isLoading too.
                st.value = st.value.copy(isLoading = false, saving = saving)
                Unit
            }
            17 -> {
                val unreadOnly = p as Boolean
                (receiver as NotificationsViewModel).setUnreadOnly(unreadOnly)
                Unit
            }
            18 -> {
                val subject = p as String
                val st = (receiver as NewTicketViewModel).state
                st.value = st.value.copy(subject = subject)
                Unit
            }
            19 -> {
                val description = p as String
                val st = (receiver as NewTicketViewModel).state
                st.value = st.value.copy(description = description)
                Unit
            }
            20 -> {
                val category = p as String
                val st = (receiver as NewTicketViewModel).state
                val current = st.value
                // Choosing the category that is already selected clears it to null, so the same
                // call selects and deselects.
                st.value = current.copy(category = if (current.category == category) null else category)
                Unit
            }
            21 -> {
                val token = p as String
                // Tickets reload only when the value differs from the stored one. Repeating the
                // same token does nothing.
                (receiver as TicketListViewModel).onStatusFilterChange(token)
                Unit
            }
            22 -> {
                val categoryKey = p as String
                (receiver as SupportViewModel).onReplyChange(categoryKey)
                Unit
            }
            26 -> {
                val query = p as String
                (receiver as CustomersViewModel).searchQueryState.value = query
                Unit
            }
            27 -> {
                val firstName = p as String
                val st = (receiver as CustomerSuggestViewModel).state
                st.value = st.value.copy(firstName = firstName)
                Unit
            }
            28 -> {
                val lastName = p as String
                val st = (receiver as CustomerSuggestViewModel).state
                st.value = st.value.copy(lastName = lastName)
                Unit
            }
            else -> {
                // This branch is reached by every callbackId that no earlier branch matches.
                val email = p as String
                val st = (receiver as CustomerSuggestViewModel).state
                st.value = st.value.copy(phone = email)
                Unit
            }
        }
    }
}

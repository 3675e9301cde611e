/*
 * Routes one-argument callbacks from many screens through a single function reference. invoke
 * switches on callbackId, casts the stored receiver to the view model or placement that id
 * expects, and casts the argument to match. Most branches either call a method on the receiver or
 * replace its state value with a copy that changes one field, then return Unit. Ids 1 to 3 instead
 * return a computed Double, and ids 8, 9, 11 and 23 return whatever the called method returns. The
 * receiver and callbackId are both fixed at construction, so each instance always runs the same
 * branch.
 */
package app.settings

import app.calculation.CalculationEditViewModel
import app.customers.CustomerSuggestViewModel
import app.customers.CustomersViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import app.layout.BarStyle
import app.sketch.FocusField
import app.sketch.ProductConfiguratorViewModel
import sketch.ProductPlacement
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
     * negative, falls to the last branch. Ids 8, 9, 11 and 23 call the view models' own edits; their bodies and ids 4,
     * 5, 10, 12 and 24 stand unchanged in CalculatorCallbackAdapterRest.kt (left out); 25 was compose-foundation's
     * (src/lib-halves).
     */
    override fun invoke(p: Any?): Any? {
        return when (callbackId) {
            0 -> {
                val saving = p as Boolean
                val st = (receiver as TenantSettingsViewModel).state
                // Clears isLoading in the same copy that stores the saving flag, so one state
                // write updates both fields together.
                st.value = st.value.copy(isLoading = false, saving = saving)
                Unit
            }
            // Maps a dp value to a scaled vertical position. With scale 2.0 and topDp 5.0, an
            // input of 10 gives 10 * 2.0 + 5.0 = 25.0, which is returned as a Double rather than
            // Unit.
            1 -> { val dp = (p as Number).toDouble(); dp * (receiver as ProductPlacement).scale + (receiver as ProductPlacement).topDp }
            // Computes exactly the same formula as id 1, also offset by topDp.
            2 -> { val dp = (p as Number).toDouble(); dp * (receiver as ProductPlacement).scale + (receiver as ProductPlacement).topDp }
            // Uses the same scaling but offsets by leftDp, which yields a horizontal position.
            3 -> { val dp = (p as Number).toDouble(); dp * (receiver as ProductPlacement).scale + (receiver as ProductPlacement).leftDp }
            6 -> {
                // The nullable cast lets a null cell reach onDimensionInput, while any non-Int
                // value throws.
                val cell = p as Int?
                (receiver as ProductConfiguratorViewModel).onDimensionInput(cell)
                Unit
            }
            7 -> {
                val path = p as String
                (receiver as ProductConfiguratorViewModel).setDimensionDraft(path)
                Unit
            }
            // Unlike the branches around them, these return the called method's result instead of
            // forcing Unit.
            8 -> (receiver as ProductConfiguratorViewModel).setFill(p as BarStyle)
            9 -> (receiver as ProductConfiguratorViewModel).setVoid(p as Boolean)
            // Any Number is accepted and truncated toward zero, so 2.7 removes field 2.
            11 -> (receiver as ProductConfiguratorViewModel).removeField((p as Number).toInt())
            13 -> {
                val dp = (p as Number).toDouble()
                (receiver as ProductConfiguratorViewModel).pinchZoom(dp)
                Unit
            }
            14 -> {
                val view = p as FocusField
                (receiver as ProductConfiguratorViewModel).setSelectedView(view)
                Unit
            }
            15 -> {
                val width = (p as Number).toDouble()
                val st = (receiver as ProductConfiguratorViewModel).state
                val hc = st.value
                // Writes only when the width actually changed. If cellWindowDp is already 320.0
                // and p is 320, the existing state object is kept.
                if (hc.cellWindowDp != width) {
                    st.value = hc.copy(cellWindowDp = width)
                }
                Unit
            }
            16 -> {
                val shelfY = (p as Number).toDouble()
                val st = (receiver as ProductConfiguratorViewModel).state
                val sc = st.value
                // Uses the same guard as id 15, so an unchanged shelfY causes no state write.
                if (sc.shelfDp != shelfY) {
                    st.value = sc.copy(shelfDp = shelfY)
                }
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
                // Toggles the selection. Passing the category that is already selected clears it
                // to null, while any other value replaces it.
                st.value = current.copy(category = if (current.category == category) null else category)
                Unit
            }
            21 -> {
                val token = p as String
                (receiver as TicketListViewModel).onStatusFilterChange(token)
                Unit
            }
            22 -> {
                val categoryKey = p as String
                (receiver as SupportViewModel).onReplyChange(categoryKey)
                Unit
            }
            23 -> (receiver as CalculationEditViewModel).edit(p as String)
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
                // Every callbackId without its own branch lands here, including 4, 5, 10, 12, 24
                // and 25 as well as out-of-range ids. The string is copied into the phone field of
                // CustomerSuggestViewModel state.
                val email = p as String
                val st = (receiver as CustomerSuggestViewModel).state
                st.value = st.value.copy(phone = email)
                Unit
            }
        }
    }
}

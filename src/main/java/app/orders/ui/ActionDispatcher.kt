/*
 * Routes one UI callback argument to a view model, choosing the branch by the integer kind fixed
 * at construction. Each branch casts the bound receiver to the view model it expects and the
 * argument to the value type it needs, so a kind paired with the wrong receiver or argument throws
 * ClassCastException. Most branches write into a view model's state flow or forward a wrapped
 * edit, then return Unit. Kinds 20 and 22 ignore the receiver and return a computed value instead.
 * Several branches drop edits while a submit or save flag is set, and several form edits also
 * clear that field's error.
 */
package app.orders.ui

import account.AccountFormViewModel
import account.AccountListViewModel
import availability.CategoryRestrictions
import callbacks.IndexedAction
import checkout.CheckoutViewModel
import checkout.CountEdit
import com.welnomex.mobile.core.entitlements.ProductCategoriesResponse
import com.welnomex.mobile.feature.orders.data.OrderPaymentEntry
import common.IndexEdit
import delivery.DeliveryOption
import edits.TextEdit
import export.ExportViewModel
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import options.OptionEdit
import periods.Period
import reducers.NestedEdit
import reports.ReportViewModel
import storage.SaveError
import uikit.Loading
import app.billing.ui.PlanDetailsViewModel
import app.billing.ui.setChannel

// Bound function reference whose target is chosen by [kind].
class ActionDispatcher(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val kind: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?) -> Any? {
    override fun invoke(argument: Any?): Any? {
        when (kind) {
            0 -> { val id = argument as String
                val viewModel = this.receiver as PlanDetailsViewModel
                val state = viewModel.state
                // Edits are ignored while submitting. Setting the payer also clears payerError,
                // so a stale validation message disappears as the user types.
                if (!state.value.isSubmitting) {
                    state.value = state.value.copy(payerReference = id, payerError = null)
                }
            }

            // Kinds 1 and 4 both choose the channel the transfer came from.
            1 -> { val id = argument as String
                (this.receiver as PlanDetailsViewModel).setChannel(id)
            }

            // Kind 2 makes the same setChannel call as kinds 1 and 4.
            2 -> { val providerId = argument as String
                val viewModel = this.receiver as PlanDetailsViewModel
                viewModel.setChannel(providerId)
            }

            // Passes the chosen payment entry straight to selectEntry; no state check happens
            // here.
            3 -> { val order = argument as OrderPaymentEntry
                (this.receiver as OrderPaymentViewModel).selectEntry(order)
            }

            4 -> { val id = argument as String
                (this.receiver as PlanDetailsViewModel).setChannel(id)
            }

            // The argument is cast only to List<*>, so the element types are not checked at this
            // point.
            5 -> { val transactions = argument as List<*>
                (this.receiver as TransactionsViewModel).setTransactions(transactions)
            }

            6 -> { val address = argument as String
                val viewModel = this.receiver as AddressViewModel
                val state = viewModel.state
                // Like kind 0, address edits are dropped while saving, but no error field is reset
                // here.
                if (!state.value.isSaving) {
                    state.value = state.value.copy(address = address)
                }
            }

            // A null query clears the filter. filterOrders then re-filters the already loaded
            // orders in memory by exact productionStatus match, so no request is made; e.g. query
            // "ready" keeps only items whose status is exactly "ready".
            7 -> { val query = argument as String?
                val viewModel = this.receiver as OrdersViewModel
                viewModel._searchQuery.value = query
                viewModel.filterOrders()
            }

            8 -> { val enabled = argument as Boolean
                val viewModel = this.receiver as OrdersViewModel
                val flag = viewModel._isLoadingSubmitOrder
                // Passing the current value again does nothing. A real switch clears the search,
                // drops the cached orders and shows Loading before launching a new load task, so
                // the previous list and its filter are not left on screen while the new load runs.
                // Unlike refresh(), this resets even when content is already displayed.
                if (flag.value != enabled) {
                    flag.value = enabled
                    viewModel._searchQuery.value = null
                    viewModel.loadedOrders = emptyList()
                    viewModel._orders.value = Loading
                    val action = IndexedAction(5)
                    viewModel.scope.launch(block = OrdersLoadTask(viewModel, action, null, 2))
                }
            }

            // Any Number is accepted and narrowed with toInt(), so a Double such as 2.9 becomes 2.
            // If another writer changes the state at the same time, update runs the lambda again.
            11 -> { val count = (argument as Number).toInt()
                (this.receiver as AccountListViewModel)._uiState.update { it.copy(count = count) }
            }

            12 -> {
                val value = argument as String
                with(this.receiver as AccountListViewModel) {
                    // Choosing the current value again clears it.
                    _uiState.update { it.copy(searchQuery = if (value != it.searchQuery) value else null) }
                }
            }

            // Kinds 13–15 clear the matching field's error as the value changes; kinds 16 and 17
            // store their value without touching any error.
            13 -> {
                val value = argument as String
                with(this.receiver as AccountFormViewModel) {
                    _form.update { it.copy(name = value, nameError = null) }
                }
            }

            14 -> {
                val value = argument as String
                with(this.receiver as AccountFormViewModel) {
                    _form.update { it.copy(email = value, emailError = null) }
                }
            }

            15 -> {
                val value = argument as String
                with(this.receiver as AccountFormViewModel) {
                    _form.update { it.copy(password = value, passwordError = null) }
                }
            }

            16 -> {
                val value = argument as String
                with(this.receiver as AccountFormViewModel) {
                    _form.update { it.copy(confirmation = value) }
                }
            }

            17 -> {
                val value = argument as String
                with(this.receiver as AccountFormViewModel) {
                    _form.update { it.copy(resetCode = value) }
                }
            }

            18 -> { val it = argument as String
                // Marks the file name as user-edited before writing it. The state is cast to
                // MutableStateFlow, which fails if the field exposes a read-only flow.
                val field = (this.receiver as ExportViewModel).fileName
                field.edited = true
                (field.state as MutableStateFlow<String>).value = it
            }


            // Same effect as kind 18.
            19 -> { val element = argument as String
                val field = (this.receiver as ExportViewModel).fileName
                field.edited = true
                (field.state as MutableStateFlow<String>).value = element
            }


            // Maps each SaveError to a fixed message and returns it instead of Unit. Because this
            // when is used as a value over an enum, adding a SaveError constant stops compilation
            // until it gets a message here.
            20 -> { val error = argument as SaveError
                return when (error) {
                    SaveError.WRITE_FAILED -> "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u043f\u0438\u0441\u0430\u0442\u044c \u0444\u0430\u0439\u043b. \u0412\u044b\u0431\u0435\u0440\u0438\u0442\u0435 \u0434\u0440\u0443\u0433\u043e\u0435 \u043c\u0435\u0441\u0442\u043e \u0438 \u043f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043d\u043e\u0432\u0430"
                    SaveError.FOLDER_PICK_FAILED -> "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0432\u044b\u0431\u0440\u0430\u0442\u044c \u043f\u0430\u043f\u043a\u0443. \u041f\u0440\u043e\u0432\u0435\u0440\u044c\u0442\u0435, \u0432\u043a\u043b\u044e\u0447\u0435\u043d\u043e \u043b\u0438 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u0435 \u00ab\u0424\u0430\u0439\u043b\u044b\u00bb"
                    SaveError.SAVE_INCOMPLETE -> "\u041d\u0435 \u0443\u0434\u0430\u043b\u043e\u0441\u044c \u0437\u0430\u0432\u0435\u0440\u0448\u0438\u0442\u044c \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u0435. \u041f\u043e\u043f\u0440\u043e\u0431\u0443\u0439\u0442\u0435 \u0441\u043e\u0445\u0440\u0430\u043d\u0438\u0442\u044c \u0435\u0449\u0451 \u0440\u0430\u0437"
                    SaveError.UNSUPPORTED -> "\u041d\u0430 \u044d\u0442\u043e\u043c \u0443\u0441\u0442\u0440\u043e\u0439\u0441\u0442\u0432\u0435 \u0441\u043e\u0445\u0440\u0430\u043d\u0435\u043d\u0438\u0435 \u0444\u0430\u0439\u043b\u043e\u0432 \u0438\u0437 \u043f\u0440\u0438\u043b\u043e\u0436\u0435\u043d\u0438\u044f \u043d\u0435\u0434\u043e\u0441\u0442\u0443\u043f\u043d\u043e"
                }
            }

            21 -> { val selected = argument as Period
                val viewModel = this.receiver as ReportViewModel
                val state = viewModel._state
                // Reloads when a different Period object is picked, or when the same one is picked
                // while an error is shown, so re-selecting acts as a retry. Periods are compared
                // by identity (!==), not equals. Content, error and details are reset before
                // load() is called.
                if (selected !== state.value.period || state.value.error != null) {
                    state.update { it.copy(period = selected, content = Loading, error = null, details = null) }
                    viewModel.load()
                }
            }

            22 -> { val data = argument as ProductCategoriesResponse
                // Only entries whose available is exactly false count; true and null both mean
                // unrestricted. E.g. [(a,false,"m1"),(b,true,"m2"),(c,null,"m3")] yields {a="m1"}.
                // When a category repeats, associate keeps the last message.
                val restricted = data.data
                    .filter { it.available == false }
                    .associate { it.category to it.message }
                // An empty result returns the shared EMPTY instance rather than a new wrapper.
                return if (restricted.isEmpty()) CategoryRestrictions.EMPTY else CategoryRestrictions(restricted)
            }


            // Kinds 23 and 28 both wrap the text in a TextEdit with different tags. Kind 23 sends
            // it through applyEdit and kind 28 through applyDraftEdit.
            23 -> { val orderId = argument as String
                (this.receiver as CheckoutViewModel).applyEdit(TextEdit(orderId, 18))
            }

            // Kinds 24–26 pass a nullable Int through unchanged, so null reaches CountEdit as is.
            // All three share the outer NestedEdit(13, …) and differ only in the CountEdit tag.
            24 -> { val result = argument as Int?
                (this.receiver as CheckoutViewModel).applyEdit(NestedEdit(13, CountEdit(6, result)))
            }

            25 -> { val id = argument as Int?
                (this.receiver as CheckoutViewModel).applyEdit(NestedEdit(13, CountEdit(5, id)))
            }

            26 -> { val driverId = argument as Int?
                (this.receiver as CheckoutViewModel).applyEdit(NestedEdit(13, CountEdit(4, driverId)))
            }

            27 -> { val option = argument as DeliveryOption
                val viewModel = this.receiver as CheckoutViewModel
                val state = viewModel.state
                // The option picker is hidden by a direct state write before the draft edit is
                // applied, whatever that edit then does.
                state.value = state.value.copy(isOptionPickerVisible = false)
                viewModel.applyDraftEdit(OptionEdit(19, option))
            }

            28 -> { val orderId = argument as String
                (this.receiver as CheckoutViewModel).applyDraftEdit(TextEdit(orderId, 17))
            }

            else -> { val id = (argument as Number).toInt()
                (this.receiver as CheckoutViewModel).applyEdit(IndexEdit(id, 6))
            }
        }
        // Kinds with no branch of their own, 9 and 10 included, take the else path above: it casts
        // the argument to Number and sends an IndexEdit to CheckoutViewModel. Every branch except
        // 20 and 22 ends here.
        return Unit
    }
}

package checkout

import kotlinx.coroutines.flow.MutableStateFlow

// The checkout ActionDispatcher's kinds 23 to 28 and its other kinds edit, written from those cases.

/** A checkout form that takes edits of the order and of its draft. */
interface CheckoutViewModel {
    val state: MutableStateFlow<CheckoutState>
    fun applyEdit(edit: Any)
    fun applyDraftEdit(edit: Any)
}

/** Whether the option picker shows. */
data class CheckoutState(val isOptionPickerVisible: Boolean)

/** A count (null when cleared) for the field [kind]. */
class CountEdit(val kind: Int, val count: Int?)

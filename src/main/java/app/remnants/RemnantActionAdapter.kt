/*
 * Routes one String argument to a setter on a view model chosen by kind, so a single class can
 * serve as several text-change callbacks. The receiver and the argument are cast without checks,
 * so a kind paired with the wrong view model throws ClassCastException.
 */
package app.remnants

import app.pelvabex.ui.ProfileDetailViewModel
import app.pelvabex.ui.SystemSearchViewModel
import kotlinx.coroutines.flow.update

class RemnantActionAdapter(private val kind: Int, private val receiver: Any) : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = when(kind) {
        0 -> (receiver as RemnantReceiptViewModel).let { vm ->
            val query = it as String
            // The search text goes both into the UI state and into searchQuery, so both consumers
            // see it.
            vm.state.update { s -> s.copy(materialSearch = query) }
            vm.searchQuery.value = query
        }
        1 -> (receiver as RemnantReceiptViewModel).updateState { copy(note = it as String) }
        2 -> (receiver as RemnantReceiptViewModel).updateState { copy(lengthMm = it as String) }
        3 -> (receiver as RemnantReceiptViewModel).updateState { copy(quantity = it as String) }
        4 -> (receiver as ProfileDetailViewModel).let { vm ->
            val input = it as String
            // Editing the input also clears any earlier message.
            vm.statusState.value = vm.statusState.value.copy(input = input, message = null)
        }
        // Kinds 6 to 11 were library lambdas (src/lib-halves); kind 5 is the last app case.
        else -> (receiver as SystemSearchViewModel).let { vm ->
            vm.queryState.value = it as String
            // The filter reruns only once systems are loaded. Before that, only the query is
            // stored.
            if (vm.allSystems.isNotEmpty()) vm.applyFilter()
        }
    }
}

/*
 * Adapts a downstream collector by mode: mode 0 turns each NewCustomerUiState into the normalized
 * contact built from its last name, first name and phone, while any other mode expects Boolean
 * values.
 */
package app.customers

import kotlinx.coroutines.flow.FlowCollector

internal class MappingCollector(
    private val downstream: FlowCollector<Any?>,
    private val mode: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                val state = value as NewCustomerUiState
                downstream.emit(ContactNormalizer.normalizeContact(state.lastName, state.firstName, state.phone))
            }
            // Only false values are passed on.
            else -> if (!(value as Boolean)) downstream.emit(value)
        }
    }
}

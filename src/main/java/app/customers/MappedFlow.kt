package app.customers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Mode 0 maps each [NewCustomerUiState] of the source to its normalized contact;
 * other modes pass the source's values on as distinct changes.
 */
internal class MappedFlow(
    private val source: StateFlow<Any?>,
    private val mode: Int,
) : Flow<Any?> {
    /**
     * Never completes on its own, since collecting a StateFlow only ends by cancellation.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (mode) {
            // Emits one normalized contact per source state, starting with the current value.
            0 -> source.collect(MappingCollector(collector, 0))
            else -> (source as Flow<Any?>).distinctUntilChanged().collect(collector)
        }
    }
}

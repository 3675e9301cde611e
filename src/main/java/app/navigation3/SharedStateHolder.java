package app.navigation3;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Holds a shared state flow, initially null, and its read-only view.
 */
public abstract class SharedStateHolder {
    public static final MutableStateFlow<String> mutableState = StateFlowKt.MutableStateFlow(null);
    /**
     * A read-only view over mutableState. Only mutableState can be written.
     */
    public static final StateFlow<String> state = FlowKt.asStateFlow(SharedStateHolder.mutableState);
}

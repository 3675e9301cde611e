/*
 * Holds the exchange-rate loading state in a MutableStateFlow and exposes it read-only. A load is
 * started through ExchangeRates.loadExchangeRates, which is handed this holder with its public
 * repository, scope and state fields.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class LinkStateHolder {
    public final app.network.ApiClient repository;

    public final CoroutineScope scope;

    public final MutableStateFlow<OrderExchangeRatesState> state;

    public final StateFlow<OrderExchangeRatesState> stateFlow;

    public LinkStateHolder(app.network.ApiClient repository, CoroutineScope scope) {
        this.repository = repository;
        this.scope = scope;

        // Starts idle, with busy false and a null result.
        MutableStateFlow<OrderExchangeRatesState> stateFlow = StateFlowKt.MutableStateFlow(new OrderExchangeRatesState(false, null));

        this.state = stateFlow;
        this.stateFlow = FlowKt.asStateFlow(stateFlow);
    }

    public final void startLoading() {
        MutableStateFlow<OrderExchangeRatesState> mutableFlow = this.state;
        // A load is already running
        if (mutableFlow.getValue().getBusy()) {
            return;
        }

        // Busy is set before the load call and the previous result is kept in place. Any call made
        // before busy is cleared again returns at the guard.
        mutableFlow.setValue(new OrderExchangeRatesState(true, mutableFlow.getValue().getResult()));

        ExchangeRates.loadExchangeRates(this);
    }
}

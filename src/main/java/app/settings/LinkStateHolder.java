package app.settings;

/**
 * Holds exchange-rate load state. state stays writable in this class, and stateFlow is built from
 * that same state.
 */
public final class LinkStateHolder {
    public final app.network.ApiClient repository;

    public final lb.a0_2 scope;

    public final ob.t0_2 state;

    public final ob.f0_2 stateFlow;

    public LinkStateHolder(app.network.ApiClient repository, lb.a0_2 scope) {
        this.repository = repository;
        this.scope = scope;

        ob.t0_2 stateFlow = ob.k0_2.b(new OrderExchangeRatesState(null, 7));

        this.state = stateFlow;
        this.stateFlow = ob.k0_2.e(stateFlow);
    }

    public final void startLoading() {
        // Built before the busy check, so it is created even when the call returns early.
        app.actions.ApiFetchCoroutine cb = new app.actions.ApiFetchCoroutine(this, null, 2);

        ob.t0_2 mutableFlow = this.state;
        // A load is already running
        if (((OrderExchangeRatesState) mutableFlow.getValue()).busy) {
            return;
        }

        // busy is set before the launch, so calls made meanwhile return at the check above.
        mutableFlow.i(null,
                OrderExchangeRatesState.copy((OrderExchangeRatesState) mutableFlow.getValue(), true, null));

        app.actions.AppActionCoroutine launcher = new app.actions.AppActionCoroutine(cb, this, null, 14);
        lb.d0_2.w(scope, null, launcher, 3);
    }
}

/*
 * Holds a state flow of CalculationViewState plus the clients a catalog calculation screen uses,
 * and changes that state in response to actions. Each action first writes a copied view state into
 * state, then hands a job to scope through lb.d0_2.w. submitDraft starts a CategoryRefresh, while
 * refresh and reload start a CatalogLoadCoroutine with variant 1 or 2. applyStatus is static and
 * takes the view model as an argument, so statuses can be fed into the same state from outside the
 * instance.
 */
package app.calculation2;

import app.catalog.remote.ApiClient;
import app.network2.ClientHolder;
import app.order.ContentState;
import app.order.EmptyMembers;
import app.orders.api.OrderApiClient;
import app.pricing2.ActionInvoker;
import app.serializers.CalculationsClient;
import app.sliding.DoorLeafCatalog;
import app.sliding.SystemOpeningCapabilities;
import app.sliding.SystemSlidingCapability;

public final class CatalogViewModel {

    public boolean started;
    public boolean loaded;
    public boolean refreshed;
    public boolean reloaded;
    public boolean submitted;
    public final lb.a0_2 scope;
    public final CalculationsClient repository;
    public final ApiClient navigator;
    public final OrderApiClient analytics;
    public final ClientHolder resources;
    public final ActionInvoker dispatcher;
    /**
     * Every method reads this with getValue and casts the result, so it must always hold a
     * CalculationViewState.
     */
    public final ob.t0_2 state;

    public CatalogViewModel(ob.t0_2 state, lb.a0_2 scope, CalculationsClient repository, ApiClient navigator, OrderApiClient analytics, ClientHolder resources, ActionInvoker dispatcher) {
        this.scope = scope;
        this.repository = repository;
        this.navigator = navigator;
        this.analytics = analytics;
        this.resources = resources;
        this.dispatcher = dispatcher;
        this.state = state;
    }

    /**
     * Each pass reads a fresh value and repeats while g rejects the current/next pair, so the
     * guard below is always judged against the latest state. Example: catalogStatus is a
     * ContentState and status is EmptyMembers, so next stays the very object read and g receives
     * that object twice.
     */
    public static final void applyStatus(CatalogViewModel viewModel, app.order.ApiClient status) {
        ob.t0_2 stateFlow = viewModel.state;
        Object current;
        CalculationViewState next;
        do {
            Object value;
            current = value = stateFlow.getValue();
            next = (CalculationViewState) value;
            // Loaded content is only replaced by another loaded result.
            if (!(next.catalogStatus instanceof ContentState) || status instanceof ContentState) {
                // Only argument slot nine after the source state gets a value here; refresh writes
                // EmptyMembers into that same slot with the same mask.
                next = CalculationViewState.copy(next, null, null, null, null, false, null, null, null, status, null, null, null, null, null,
                        null, null, false, null, null, null, null, null, null, null, null, false, 268435199);
            }
        } while (!stateFlow.g(current, next));
    }

    /**
     * Does nothing when the draft has no code or when ib.s_2.b1 accepts the code. Otherwise it
     * builds four catalog objects from the same code, each with 2, and stores them in one write.
     */
    public final void submitDraft() {
        ob.t0_2 stateFlow = this.state;
        String code = ((CalculationViewState) stateFlow.getValue()).draft.code;
        if (code != null) {
            if (ib.s_2.b1(code)) {
                code = null;
            }

            if (code != null) {
                stateFlow.i(null, CalculationViewState.copy((CalculationViewState) stateFlow.getValue(), null, null, null, null, false, null, null, null, null, null, null,
                        new ConnectorCatalog(code, 2), new SystemOpeningCapabilities(code, 2), new DoorLeafCatalog(code, 2), new SystemSlidingCapability(code, 2), null, false, null, null,
                        null, null, null, null, null, null, false, 268339199));
                // The state is written before the job is created and handed to scope, so the four
                // new objects are already in state when the job is launched.
                CategoryRefresh job = new CategoryRefresh(this, code, null, 1);
                lb.d0_2.w(this.scope, null, job, 3);
            }
        }

    }

    /**
     * Writes EmptyMembers into the slot applyStatus uses for the status, but without the
     * loaded-content check that applyStatus makes, then launches the load with variant 1.
     */
    public final void refresh() {
        ob.t0_2 stateFlow = this.state;
        stateFlow.i(null, CalculationViewState.copy((CalculationViewState) stateFlow.getValue(), null, null, null, null, false, null, null, null, EmptyMembers.INSTANCE, null, null, null,
                null, null, null, null, false, null, null, null, null, null, null, null, null, false, 268435199));
        CatalogLoadCoroutine job = new CatalogLoadCoroutine(this, null, 1);
        lb.d0_2.w(this.scope, null, job, 3);
    }

    /**
     * Same pattern as refresh, but EmptyMembers goes into a later copy slot (eleven after the
     * source state) under a different mask, and the coroutine gets variant 2.
     */
    public final void reload() {
        ob.t0_2 stateFlow = this.state;
        stateFlow.i(null, CalculationViewState.copy((CalculationViewState) stateFlow.getValue(), null, null, null, null, false, null, null, null, null, null, EmptyMembers.INSTANCE, null,
                null, null, null, null, false, null, null, null, null, null, null, null, null, false, 268434431));
        CatalogLoadCoroutine job = new CatalogLoadCoroutine(this, null, 2);
        lb.d0_2.w(this.scope, null, job, 3);
    }
}

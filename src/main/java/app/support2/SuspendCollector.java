/*
 * Coroutine body, in four variants chosen by switching_field, that reads a Compose state once and
 * hands a single String from it to a callback when one is present. create copies the shared
 * callback and state into a fresh instance with the new continuation. invoke builds that copy and
 * runs its body at once with Unit. The body never suspends, so invoke returns Unit after the
 * callback has run, and nothing happens when the chosen field is null.
 */
package app.support2;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.calculation2.WizardPhase;
import app.calculation2.CalcWizardUiState;
import app.legal2.RegisterUiState;
import app.orders.ui.NewOrderUiState;


import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SuspendCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * 0 reads a ticket state, 1 a register state and 2 a new-order state; any other value reads a
     * calculation wizard state.
     */
    public final int switching_field;
    public final Function1 $onValue;
    public final MutableState $state;

    public SuspendCollector(Function1 function1, MutableState mutableState, Continuation continuation, int i) {
        super(2, continuation);
        this.switching_field = i;
        this.$onValue = function1;
        this.$state = mutableState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        switch (this.switching_field) {
            case 0:
                return new SuspendCollector(this.$onValue, this.$state, continuation, 0);
            case 1:
                return new SuspendCollector(this.$onValue, this.$state, continuation, 1);
            case 2:
                return new SuspendCollector(this.$onValue, this.$state, continuation, 2);
            default:
                return new SuspendCollector(this.$onValue, this.$state, continuation, 3);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.switching_field;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        switch (i) {
            case 0:
                // Runs on a fresh copy rather than on this instance, so the stored callback and
                // state are reused; the return value of invokeSuspend is dropped.
                SuspendCollector suspendCollector = (SuspendCollector) create(coroutineScope, continuation);
                Unit unit = Unit.INSTANCE;
                suspendCollector.invokeSuspend(unit);
                return unit;
            case 1:
                SuspendCollector suspendCollector2 = (SuspendCollector) create(coroutineScope, continuation);
                Unit unit2 = Unit.INSTANCE;
                suspendCollector2.invokeSuspend(unit2);
                return unit2;
            case 2:
                SuspendCollector suspendCollector3 = (SuspendCollector) create(coroutineScope, continuation);
                Unit unit3 = Unit.INSTANCE;
                suspendCollector3.invokeSuspend(unit3);
                return unit3;
            default:
                SuspendCollector suspendCollector4 = (SuspendCollector) create(coroutineScope, continuation);
                Unit unit4 = Unit.INSTANCE;
                suspendCollector4.invokeSuspend(unit4);
                return unit4;
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String str4;
        int i2 = this.switching_field;
        Unit unit = Unit.INSTANCE;
        Function1 function1 = this.$onValue;
        State state = this.$state;
        switch (i2) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Rethrows if the resumed value is a failed Result, before the state is read.
                kotlin.ResultKt.throwOnFailure(obj);
                // The state is read once per run; a createdId set later is only seen by a new run
                // of this body.
                String str = ((NewTicketUiState) state.getValue()).getCreatedId();
                if (str != null) {
                    function1.invoke(str);
                }
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                String str2 = ((RegisterUiState) state.getValue()).getRegisteredEmail();
                if (str2 != null) {
                    function1.invoke(str2);
                }
                return unit;
            case 2:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                String str3 = ((NewOrderUiState) state.getValue()).getPendingError();
                if (str3 != null) {
                    function1.invoke(str3);
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons4 = CoroutineSingletons.COROUTINE_SUSPENDED;
                kotlin.ResultKt.throwOnFailure(obj);
                CalcWizardUiState calcWizardUiState = (CalcWizardUiState) state.getValue();
                // All three conditions must hold: phase CALCULATED, no pending move and a non-null
                // calculationId. For example, a CALCULATED state with a pending move set skips the
                // callback even when an id exists. The id comes from a second read of the state,
                // not from the snapshot held in calcWizardUiState.
                if (calcWizardUiState.getPhase() == WizardPhase.CALCULATED && calcWizardUiState.getPendingMove() == null && (str4 = ((CalcWizardUiState) state.getValue()).getWizard().getCalculationId()) != null) {
                    function1.invoke(str4);
                }
                return unit;
        }
    }
}

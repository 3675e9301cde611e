/*
 * Suspend lambda that moves data between a ProductConfiguratorViewModel and a
 * CalculationWizardViewModel, with $kind choosing the direction. Kind 0 takes a pending config
 * from the configurator and applies it to the wizard draft. Kind 1 takes an undo state and writes
 * each dimension entry into the draft as an int field update. Any other kind reads the wizard's
 * selected preset layout and sets it as the configurator config, or null when no preset is
 * selected. The shown bodies contain no suspension point; each runs to the end and returns Unit.
 */
package app.calculation2;

import api.result.CustomerScreensKt;
import app.geometry.Axis;
import app.render.DispatchLambda;
import app.sketch.OverallEdit;
import app.sketch.ProductConfiguratorViewModel;
import app.sliding.LayoutPreset;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.Map;
import java.util.Set;

public final class LoadRowsCoroutine extends SuspendLambda implements Function2 {
    public final int $kind;
    public final ProductConfiguratorViewModel $controller;
    public final CalculationWizardViewModel $onEdit;

    public LoadRowsCoroutine(ProductConfiguratorViewModel controller, CalculationWizardViewModel onEdit, Continuation continuation, int kind) {
        // Arity 2 matches the two-argument invoke below.
        super(2, continuation);
        this.$kind = kind;
        this.$controller = controller;
        this.$onEdit = onEdit;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each branch builds a fresh instance carrying the same kind and both view models, bound
        // to the given continuation.
        switch (this.$kind) {
            case 0:
                return new LoadRowsCoroutine(this.$controller, this.$onEdit, continuation, 0);
            case 1:
                return new LoadRowsCoroutine(this.$controller, this.$onEdit, continuation, 1);
            default:
                return new LoadRowsCoroutine(this.$controller, this.$onEdit, continuation, 2);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$kind) {
            case 0:
                // Every branch does the same: it creates a new instance for the given continuation
                // and runs its body with Unit as the incoming result. The running instance
                // therefore never carries state from an earlier call.
                return ((LoadRowsCoroutine) create((lb.a0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            case 1:
                return ((LoadRowsCoroutine) create((lb.a0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
            default:
                return ((LoadRowsCoroutine) create((lb.a0_2) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Unit unit = Unit.INSTANCE;
        String str = null;
        CalculationWizardViewModel calculationWizardViewModel = this.$onEdit;
        ProductConfiguratorViewModel productConfiguratorViewModel = this.$controller;
        switch (this.$kind) {
            case 0:
                CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
                // Each branch hands the incoming result to unwrapFailure before doing any other
                // work.
                CustomerScreensKt.unwrapFailure(obj);
                // Only a non-null value leads to a draft update; it is wrapped in a DispatchLambda
                // constructed with 18 and that value.
                kotlinx.serialization.json.b_2 consumePendingConfig = productConfiguratorViewModel.consumePendingConfig();
                if (consumePendingConfig != null) {
                    calculationWizardViewModel.updateDraft(new DispatchLambda(18, consumePendingConfig));
                }
                return unit;
            case 1:
                CoroutineSingletons coroutineSingletons2 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CustomerScreensKt.unwrapFailure(obj);
                OverallEdit consumeUndoState = productConfiguratorViewModel.consumeUndoState();
                if (consumeUndoState != null) {
                    // Each map entry produces one updateDraft call, in the map's iteration order.
                    // An empty map changes nothing.
                    for (Map.Entry entry : (Set<Map.Entry>) consumeUndoState.dimensions.entrySet()) {
                        Axis axis = (Axis) entry.getKey();
                        int intValue = ((Number) entry.getValue()).intValue();
                        // Only Axis.COLS maps to IntFieldUpdate 0; every other axis goes to
                        // IntFieldUpdate 3. For entries COLS → 3 and another axis → 2, the draft
                        // receives update 0 with 3 and update 3 with 2.
                        if (axis == Axis.COLS) {
                            Integer num = new Integer(intValue);
                            calculationWizardViewModel.updateDraft(new IntFieldUpdate(0, num));
                        } else {
                            Integer num2 = new Integer(intValue);
                            calculationWizardViewModel.updateDraft(new IntFieldUpdate(3, num2));
                        }
                    }
                }
                return unit;
            default:
                CoroutineSingletons coroutineSingletons3 = CoroutineSingletons.COROUTINE_SUSPENDED;
                CustomerScreensKt.unwrapFailure(obj);
                // Reads the selected preset from the wizard state that is current when this body
                // runs, not when the lambda was created.
                LayoutPreset layoutPreset = ((CalcWizardUiState) ((ob.t0_2) calculationWizardViewModel.state.stateFlow).getValue()).wizard.selectedPreset;
                if (layoutPreset != null) {
                    str = layoutPreset.layout;
                }
                // str stays null when no preset is selected, so setConfig is still called, and
                // receives null, rather than being skipped.
                productConfiguratorViewModel.setConfig(str);
                return unit;
        }
    }
}

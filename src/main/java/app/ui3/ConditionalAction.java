package app.ui3;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ConditionalAction implements Function0 {
    public final int kind;
    public final float threshold;
    public final Function0 action;
    public final MutableState state;

    public ConditionalAction(float thresholdValue, Function0 actionValue, MutableState stateValue, int kindValue) {
        this.kind = kindValue;
        this.threshold = thresholdValue;
        this.action = actionValue;
        this.state = stateValue;
    }

    @Override // za.Function0
    public final Object invoke() {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;
        State state = this.state;
        Function0 action = this.action;
        float threshold = this.threshold;
        // Both branches do the same thing: action runs only when the state's value is strictly
        // above threshold, so equal values do nothing. Only kind 1 first reads the Dialogs local,
        // which initializes that class.
        switch (kind) {
            case 0:
                // The state must hold a Number, or this throws ClassCastException.
                if (((Number) state.getValue()).floatValue() > threshold) {
                    action.invoke();
                }
                return unit;
            default:
                androidx.compose.runtime.ProvidableCompositionLocal dialogShape = Dialogs.getDialogShapeLocal();
                if (((Number) state.getValue()).floatValue() > threshold) {
                    action.invoke();
                }
                return unit;
        }
    }
}

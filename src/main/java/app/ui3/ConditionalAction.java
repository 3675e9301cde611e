package app.ui3;

import app.flow.MutableState;
import app.flow.State;
import ka.Unit;
import za.Function0;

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
        // above threshold, so equal values do nothing. kind only decides whether Sheets or Dialogs
        // is read first, which initializes that class.
        switch (kind) {
            case 0:
                float sheetOffset = Sheets.SheetOffset;
                // The state must hold a Number, or this throws ClassCastException.
                if (((Number) state.getValue()).floatValue() > threshold) {
                    action.invoke();
                }
                return unit;
            default:
                app.flow.DialogShapeLocal dialogShape = Dialogs.DialogShape;
                if (((Number) state.getValue()).floatValue() > threshold) {
                    action.invoke();
                }
                return unit;
        }
    }
}

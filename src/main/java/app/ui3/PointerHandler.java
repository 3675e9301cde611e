/*
 * Installs one of two drag-settling gesture detectors on a pointer input area. For either index it
 * scales the area's width by a factor to get a threshold. It then builds a GestureSettleLambda
 * from four handlers sharing one MutableState, with the threshold and callback in a
 * ConditionalAction, and awaits SettleGestures.settle$default. The two indexes differ only in the
 * factor and the selector numbers given to each handler.
 */
package app.ui3;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.pointer.PointerInputScope;

import app.coroutines.Continuation;

import app.lang.Unit;

import app.functions.Function0;

import app.flow.MutableState;

import app.sketch.StateUpdateAction;

import app.navigation3.StateSetter;

import app.orders.ui.OrderActionHandler;

import app.order.GestureSettleLambda;

import app.order.ui.CoroutineSingletons;

import app.collect.FloatDefaults;

import app.collect.SettleGestures;

import app.pointer.SizedPointerScope;

public final class PointerHandler implements PointerInputEventHandler {
    public final int index;
    public final MutableState state;
    public final Function0 callback;

    public PointerHandler(int index, MutableState state, Function0 callback) {
        this.index = index;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        int index = this.index;
        Object unit = Unit.INSTANCE;
        final Function0 callback = this.callback;
        final MutableState state = this.state;
        switch (index) {
            case 0:
                float value = FloatZero.DragThreshold;
                // The scope must be a SizedPointerScope, or the cast throws ClassCastException.
                // Its width times DragThreshold gives the threshold; for instance, a width of 400
                // and a factor of 0.25 give 100.
                final SizedPointerScope sized = (SizedPointerScope) scope;
                float width = sized.getWidth() * value;
                StateUpdateAction handleEnd = new StateUpdateAction(11, state);
                final float threshold = width;
                float defaultValue = FloatDefaults.DEFAULT;
                Object tap = SettleGestures.settle$default(sized, new GestureSettleLambda(handleEnd, new OrderActionHandler(2, state), new ConditionalAction(threshold, callback, state, 0), new StateSetter(7, state), null, 1), continuation);
                // A suspended settle hands the COROUTINE_SUSPENDED marker back so the caller
                // suspends too; otherwise the method ends with Unit.
                if (tap == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return tap;
                }
                break;
            default:
                // Same flow as case 0, but the factor is Dialogs.MaxDialogWidth and the handlers
                // get selectors 12, 3, 1 and 8.
                float value2 = Dialogs.MaxDialogWidth;
                final SizedPointerScope sized2 = (SizedPointerScope) scope;
                float width2 = sized2.getWidth() * value2;
                StateUpdateAction handleEnd2 = new StateUpdateAction(12, state);
                final float threshold2 = width2;
                float defaultValue2 = FloatDefaults.DEFAULT;
                Object tap2 = SettleGestures.settle$default(sized2, new GestureSettleLambda(handleEnd2, new OrderActionHandler(3, state), new ConditionalAction(threshold2, callback, state, 1), new StateSetter(8, state), null, 1), continuation);
                if (tap2 == CoroutineSingletons.COROUTINE_SUSPENDED) {
                    return tap2;
                }
                break;
        }
        return unit;
    }
}

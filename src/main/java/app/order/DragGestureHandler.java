/*
 * A pointer input handler that converts SwipeDecisionKt thresholds into pixels for the current
 * density and then runs a GestureSettleLambda for each gesture. The scaled thresholds and the
 * captured screen height are bundled into one ApiClientHolder. The three State objects are passed
 * on unchanged to the gesture code.
 */
package app.order;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import androidx.compose.foundation.gestures.ForEachGestureKt;
import androidx.compose.runtime.State;
import app.ui3.ComposeBridges;
import kotlin.coroutines.Continuation;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final State $offsetX;
    public final State $offsetY;
    public final State $pressed;
    public final float $screenHeight;

    public DragGestureHandler(float f, State mutableState, State mutableState2, State mutableState3) {
        this.$screenHeight = f;
        this.$offsetX = mutableState;
        this.$offsetY = mutableState2;
        this.$pressed = mutableState3;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        float f = SwipeDecisionKt.minOffset;
        PointerInputScope pointerScopeImpl = pointerInputScope;
        // SwipeDecisionKt constants are scaled by density. For example, a value of 8 at density
        // 2.5 becomes 20.
        float b = pointerScopeImpl.getDensity() * f;
        // Upper 32 bits of the packed size hold the width.
        int i = ComposeBridges.pointerWidth(pointerScopeImpl);
        // This threshold is 30% of the width and is not density-scaled, so a width of 1080 gives
        // 324.
        float f2 = i * 0.3f;
        float f3 = SwipeDecisionKt.minFlingDistance;
        float b2 = pointerScopeImpl.getDensity() * f3;
        float f4 = SwipeDecisionKt.flingVelocity;
        float b3 = pointerScopeImpl.getDensity() * f4;
        float f5 = this.$screenHeight;
        // awaitEachGesture repeats the block for every gesture. The holder is built once per
        // invoke, so all gestures handled by this call share the same thresholds.
        return ForEachGestureKt.awaitEachGesture(pointerScopeImpl, new GestureSettleLambda(new ApiClientHolder(b, f2, b2, b3, f5), this.$offsetX, this.$offsetY, this.$pressed, null, 0), continuation);
    }
}

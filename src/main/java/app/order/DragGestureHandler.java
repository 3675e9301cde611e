package app.order;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;

import app.flow.f1_2;
import kotlin.coroutines.Continuation;
import m2.k0_2;
import app.collect.r2_2;

public final class DragGestureHandler implements PointerInputEventHandler {
    public final f1_2 $offsetX;
    public final f1_2 $offsetY;
    public final f1_2 $pressed;
    public final float $screenHeight;

    public DragGestureHandler(float f, f1_2 mutableState, f1_2 mutableState2, f1_2 mutableState3) {
        this.$screenHeight = f;
        this.$offsetX = mutableState;
        this.$offsetY = mutableState2;
        this.$pressed = mutableState3;
    }

    @Override
    public final Object invoke(PointerInputScope pointerInputScope, Continuation continuation) {
        float f = SwipeDecisionKt.minOffset;
        k0_2 pointerScopeImpl = (k0_2) pointerInputScope;
        // minOffset, minFlingDistance and flingVelocity are each multiplied by b() before use.
        float b = pointerScopeImpl.b() * f;
        // Upper 32 bits of the packed size hold the width.
        int i = (int) (pointerScopeImpl.F >> 32);
        // The horizontal threshold is 30% of the width, so a width of 1080 gives 324.
        float f2 = i * 0.3f;
        float f3 = SwipeDecisionKt.minFlingDistance;
        float b2 = pointerScopeImpl.b() * f3;
        float f4 = SwipeDecisionKt.flingVelocity;
        float b3 = pointerScopeImpl.b() * f4;
        float f5 = this.$screenHeight;
        // $screenHeight goes into the holder as given, unlike the three scaled constants.
        return r2_2.j(pointerScopeImpl, new Frame(new ApiClientHolder(b, f2, b2, b3, f5), this.$offsetX, this.$offsetY, this.$pressed, null, 0), continuation);
    }
}

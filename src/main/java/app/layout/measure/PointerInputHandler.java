/*
 * Starts pointer handling for a scope. It builds a GlazingLayeredPricingItemCompanion from the two
 * offsets and a scaled velocity threshold, wraps that together with the scroll state in a
 * HitResult, and passes both to r2_2.j, whose result it returns unchanged.
 */
package app.layout.measure;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;

import app.flow.HitResult;

import app.flow.f1_2;

import m2.a0_2;
import m2.k0_2;

import app.collect.r2_2;

public final class PointerInputHandler implements PointerInputEventHandler {
    public final float offsetX;
    public final float offsetY;
    public final f1_2 scrollState;

    public PointerInputHandler(float offsetX, float offsetY, f1_2 scrollState) {
        this.offsetX = offsetX;
        this.offsetY = offsetY;
        this.scrollState = scrollState;
    }

    @Override
    public final Object invoke(a0_2 pointerScope, oa.c_2 continuation) {
        float threshold = SwipeGestureUtils.VELOCITY_THRESHOLD;
        // The cast requires the scope to be a k0_2; any other a0_2 throws ClassCastException.
        k0_2 node = (k0_2) pointerScope;
        // Threshold scaled by the scope's density
        float scaledThreshold = node.b() * threshold;
        GlazingLayeredPricingItemCompanion divide = new GlazingLayeredPricingItemCompanion(offsetX, offsetY, scaledThreshold);
        HitResult params = new HitResult(divide, scrollState, null, 2);
        return r2_2.j(node, params, continuation);
    }
}

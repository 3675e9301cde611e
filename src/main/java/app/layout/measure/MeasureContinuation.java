/*
 * Holds the saved locals of a suspended SwipeGestureUtils.runDragLoop call. invokeSuspend stores
 * the resumed value, sets the sign bit of resultFlags, and calls runDragLoop again with this
 * object as the only non-null argument, so the saved state travels inside it.
 */
package app.layout.measure;

import m2.j0_2;
import m2.w_2;

public final class MeasureContinuation extends qa.c_2 {
    public Object result;
    public int resultFlags;
    public GlazingLayeredPricingItemCompanion state;
    public ContentHolder content;
    public j0_2 measurer;
    public n2.d_2 density;
    public w_2 constraints;
    public int labelIndex;

    public MeasureContinuation(oa.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        resultFlags = resultFlags | Integer.MIN_VALUE;
        return SwipeGestureUtils.runDragLoop(null, null, null, null, null, this);
    }
}

/*
 * Holds the saved locals of a suspended SwipeGestureUtils.awaitSettle call. On resume,
 * invokeSuspend stores the value, sets the sign bit of resultFlags and re-enters awaitSettle,
 * passing only this object and zero placeholders.
 */
package app.layout.measure;

import m2.j0_2;
import m2.w_2;

public final class MeasureContinuationFloat extends qa.c_2 {
    public Object result;
    public int resultFlags;
    public j0_2 measurer;
    public w_2 state;
    public float value;
    public za.a_2 bounds;

    public MeasureContinuationFloat(oa.c_2 completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        result = $result;
        resultFlags = resultFlags | Integer.MIN_VALUE;
        return SwipeGestureUtils.awaitSettle(null, null, 0.0f, null, this);
    }
}

/*
 * Mutable measurement state: a density lambda fixed at construction, plus writable constraints, a
 * last-measure holder and a fraction.
 */
package app.layout2;

import app.actions.ComposeDispatchLambda;
import app.flow.TaggedHolder;
import app.formula.SizeUtils;

public final class MeasureState {
    public final ComposeDispatchLambda density;
    public long constraints;
    public TaggedHolder lastMeasure;
    public float fraction;

    public MeasureState(ComposeDispatchLambda density) {
        this.density = density;
        this.constraints = SizeUtils.createDefault(0, 0, 15);
    }
}

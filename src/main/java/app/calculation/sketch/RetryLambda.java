/*
 * Composable lambda that calls SketchViewKt.retryWhileNotReady with a captured state, flags value
 * and callback.
 */
package app.calculation.sketch;

import app.flow.n_2;
import app.flow.u_2;

import ka.Unit;

import za.Function2;

public final class RetryLambda implements Function2 {
    public final int caseId;
    public final IdleContent state;
    public final int flags;
    public final za.Function0 callback;

    /**
     * caseId comes from the last argument and flags from the second.
     */
    public RetryLambda(IdleContent idleContent, int i, za.Function0 function0, int i2, int i3) {
        this.caseId = i3;
        this.state = idleContent;
        this.flags = i;
        this.callback = function0;
    }

    @Override // za.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.caseId;
        n_2 composer = (n_2) obj;
        ((Integer) obj2).getClass();
        // Every caseId, listed or not, makes the same call with the same arguments, so the branch
        // taken never changes the result; the incoming Integer is only cast.
        switch (i) {
            case 0:
                SketchViewKt.retryWhileNotReady(this.state, this.flags, this.callback, composer, u_2.H(1));
                return Unit.a;
            case 1:
                SketchViewKt.retryWhileNotReady(this.state, this.flags, this.callback, composer, u_2.H(1));
                return Unit.a;
            default:
                SketchViewKt.retryWhileNotReady(this.state, this.flags, this.callback, composer, u_2.H(1));
                return Unit.a;
        }
    }
}

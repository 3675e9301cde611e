/*
 * Keeps decideSwipe's scope, state, down change and velocity tracker across its suspensions, and
 * re-enters decideSwipe with itself as the continuation when resumed.
 */
package app.order;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerInputChange;
import androidx.compose.ui.input.pointer.util.VelocityTracker;

// Continuation state for SwipeDecisionKt.decideSwipe.
public final class IdleContent extends ContinuationImpl {
    public AwaitPointerEventScope scope;
    public ApiClientHolder state;
    public PointerInputChange down;
    public VelocityTracker tracker;
    /**
     * The value this continuation was resumed with, stored by invokeSuspend.
     */
    public Object result;
    public int label;

    public IdleContent(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label is set before decideSwipe is called again. Because the call passes
        // nulls for its arguments, it gets its data only through this object.
        this.label |= Integer.MIN_VALUE;
        return SwipeDecisionKt.decideSwipe(null, null, null, null, this);
    }
}

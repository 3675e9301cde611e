package app.order;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import m2.j0_2;
import m2.w_2;
import app.session.state.d_2;

// Continuation state for SwipeDecisionKt.decideSwipe.
public final class IdleContent extends ContinuationImpl {
    public j0_2 scope;
    public ApiClientHolder holder;
    public w_2 input;
    public d_2 tracker;
    public Object result;
    public int label;

    public IdleContent(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the top bit of label flags a resumption. decideSwipe is then re-entered with
        // null arguments and reads its state from here.
        this.label |= Integer.MIN_VALUE;
        return SwipeDecisionKt.decideSwipe(null, null, null, null, this);
    }
}

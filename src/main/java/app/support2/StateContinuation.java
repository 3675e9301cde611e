/*
 * Resume point for SupportViewModel.updateState. On resume it records the incoming result in data,
 * sets the top bit of owner while keeping its other bits, and calls updateState again with itself.
 * The stateFlow field is not touched in this class.
 */
package app.support2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class StateContinuation extends ContinuationImpl {
    public MutableStateFlow stateFlow;
    public Object data;
    public int owner;
    public final SupportViewModel this$0;

    public StateContinuation(SupportViewModel supportViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = supportViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.owner |= Integer.MIN_VALUE;
        return SupportViewModel.updateState(this.this$0, this);
    }
}

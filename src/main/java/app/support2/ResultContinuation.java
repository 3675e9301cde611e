/*
 * Resume point for the suspended SupportViewModel.loadResult call. When resumed, it stores the
 * result in data, sets the top bit of owner and re-enters loadResult with itself and a null second
 * argument.
 */
package app.support2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
    public Object data;
    public int owner;
    public final SupportViewModel this$0;

    public ResultContinuation(SupportViewModel supportViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = supportViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.data = obj;
        this.owner |= Integer.MIN_VALUE;
        return SupportViewModel.loadResult(this.this$0, null, this);
    }
}

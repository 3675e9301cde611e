/*
 * Continuation object for PassportSheetViewModel.loadPrices. When resumed, it stores the incoming
 * result, sets the top bit of label and calls loadPrices again, passing itself as the
 * continuation.
 */
package app.calculation2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
    public int I$0;
    public int I$1;
    public Object result;
    public int label;
    /**
     * The view model on which loadPrices is re-entered.
     */
    public final PassportSheetViewModel this$0;

    public StateContinuation(PassportSheetViewModel passportSheetViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = passportSheetViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets bit 31 and keeps the lower bits; label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return PassportSheetViewModel.loadPrices(this.this$0, 0, 0, this);
    }
}

/*
 * Resuming this object stores the incoming result, sets the sign bit of state and re-enters
 * QuotationUnlockViewModel.unlockQuotations on the captured view model, with null as the first
 * argument and this object as the second.
 */
package app.calculation;

import java.util.List;

// Корутина unlockQuotations
public final class CalcContinuation extends qa.c_2 {
    public List list;
    public Object result;
    public int state;
    public final QuotationUnlockViewModel this$0;

    public CalcContinuation(QuotationUnlockViewModel viewModel, qa.c_2 completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing with Integer.MIN_VALUE sets only the sign bit, so any lower bits already in state
        // are kept.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.unlockQuotations(null, this);
    }
}

/*
 * Resuming stores the incoming result, sets the sign bit of state and re-enters the static
 * QuotationUnlockViewModel.unlockQuotation with the captured view model, null and this object, in
 * that order.
 */
package app.calculation;

// Корутина unlockQuotation
public final class CalcStateContinuation extends qa.c_2 {
    public Object result;
    public int state;
    public final QuotationUnlockViewModel this$0;

    public CalcStateContinuation(QuotationUnlockViewModel viewModel, qa.c_2 completion) {
        super(completion);
        this.this$0 = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.state |= Integer.MIN_VALUE;
        return QuotationUnlockViewModel.unlockQuotation(this.this$0, null, this);
    }
}

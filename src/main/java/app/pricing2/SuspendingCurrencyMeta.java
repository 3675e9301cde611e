/*
 * Holds the suspended state of SurchargeEditViewModel.saveSurcharge. It keeps a code, a currency
 * and a failure between resumptions, and resumes by calling the static method with this object.
 */
package app.pricing2;

import app.coroutines.InterceptableContinuation;
import api.result.Failure;
import com.welnomex.mobile.core.money.CurrencyMeta;

/** Continuation for {@link SurchargeEditViewModel#saveSurcharge}. */
public final class SuspendingCurrencyMeta extends InterceptableContinuation {
    public int label;
    public String code;
    public CurrencyMeta currency;
    public Failure failure;
    public Object result;
    public final SurchargeEditViewModel this$0;

    public SuspendingCurrencyMeta(SurchargeEditViewModel surchargeEditViewModel, InterceptableContinuation interceptableContinuation) {
        super(interceptableContinuation);
        this.this$0 = surchargeEditViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set. For example, label 2 becomes 0x80000002.
        this.label |= Integer.MIN_VALUE;
        // Both ordinary arguments are null. Result is stored before this call so the re-entered
        // method sees the resumed value.
        return SurchargeEditViewModel.saveSurcharge(this.this$0, null, null, this);
    }
}

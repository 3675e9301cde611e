/*
 * Holds the suspended state of BillingViewModel.applyInstructions and re-enters it when resumed.
 */
package app.billing.ui;

import app.coroutines.InterceptableContinuation;
import com.welnomex.mobile.feature.billing.data.PaymentInstructionsResponse;

public final class InstructionsContinuation extends InterceptableContinuation {
    public int labelBits;
    public PaymentInstructionsResponse instructions;
    public final BillingViewModel owner;

    public Object result;

    public InstructionsContinuation(BillingViewModel owner, InterceptableContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.labelBits |= Integer.MIN_VALUE;
        // The sign bit is set on labelBits, and then applyInstructions is re-entered with null as
        // its middle argument. The instructions field is not touched here.
        Object coroutine = BillingViewModel.applyInstructions(owner, null, this);
        return coroutine;
    }
}

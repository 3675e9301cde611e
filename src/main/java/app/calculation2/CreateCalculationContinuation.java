/*
 * Keeps the saved state of one pending CalculationClient.createCalculation call and enters that
 * method again when resumed.
 */
package app.calculation2;

import com.welnomex.mobile.feature.calculations.data.CreateCalculationRequest;

public final class CreateCalculationContinuation extends qa.c_2 {
    public CreateCalculationRequest request;
    public Object result;
    public int label;
    public final CalculationClient owner;

    public CreateCalculationContinuation(CalculationClient owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the top bit of label marks the re-entry; the call then gets null as its request
        // and this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.owner.createCalculation(null, this);
    }
}

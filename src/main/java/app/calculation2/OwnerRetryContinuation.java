/*
 * Holds the result and label for a suspended CalculationClient.loadCalculation call; resuming
 * flags label's top bit and re-enters loadCalculation with null and this continuation.
 */
package app.calculation2;

public final class OwnerRetryContinuation extends qa.c_2 {
    public Object result;
    public int label;
    public final CalculationClient owner;

    public OwnerRetryContinuation(CalculationClient owner, qa.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCalculation(null, this);
    }
}
